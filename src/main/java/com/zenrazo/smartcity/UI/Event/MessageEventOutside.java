package com.zenrazo.smartcity.UI.Event;

/**
 * IndexFragment posts this to have the stop tab show outdoor parks.
 */
public class MessageEventOutside {
    public String id;
    public String name;

    public MessageEventOutside(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
