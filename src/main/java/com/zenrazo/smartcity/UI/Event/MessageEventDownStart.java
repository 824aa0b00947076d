/*
 * Event posted next to MessageEventDownMap by both offline-map adapters, always with CityID 0,
 * after download-start and delete clicks.
 */
package com.zenrazo.smartcity.UI.Event;

public class MessageEventDownStart{

    public String id;
    public String name;

    public int CityID;

    public MessageEventDownStart() {
    }

    public MessageEventDownStart(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public MessageEventDownStart(int cityid) {
        this.CityID = cityid;
    }
}
