package com.zenrazo.smartcity.UI.Event;

/**
 * IndexFragment posts this to have the stop tab show indoor parks.
 */
public class MessageEventInside {
    public String id;
    public String name;

    public MessageEventInside(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
