/*
 * Event holder with a public id and name, created either empty or from both strings.
 */
package com.zenrazo.smartcity.UI.Event;

public class MessageEventShowRecord {
    public String id;
    public String name;

    public MessageEventShowRecord() {
    }

    public MessageEventShowRecord(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
