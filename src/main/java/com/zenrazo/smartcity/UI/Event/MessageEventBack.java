/*
 * Event object that carries a string id and name, and can be built empty or from both values.
 */
package com.zenrazo.smartcity.UI.Event;

public class MessageEventBack {

    public String id;
    public String name;

    public MessageEventBack() {
    }

    public MessageEventBack(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
