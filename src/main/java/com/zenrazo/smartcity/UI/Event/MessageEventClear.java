/*
 * Event object with public id and name fields, filled through the two-argument constructor or set
 * field by field.
 */
package com.zenrazo.smartcity.UI.Event;

public class MessageEventClear {
    public String id;
    public String name;

    public MessageEventClear() {
    }

    public MessageEventClear(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
