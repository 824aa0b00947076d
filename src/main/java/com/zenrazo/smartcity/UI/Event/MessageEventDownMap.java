/*
 * Event that the offline-map adapters in this package post on the default EventBus after download
 * or delete clicks, always using CityID 0.
 */
package com.zenrazo.smartcity.UI.Event;

public class MessageEventDownMap{

    public String id;
    public String name;

    public int CityID;

    public MessageEventDownMap() {
    }

    public MessageEventDownMap(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public MessageEventDownMap(int cityid) {
        this.CityID = cityid;
    }
}
