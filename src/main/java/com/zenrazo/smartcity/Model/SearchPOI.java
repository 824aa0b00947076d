package com.zenrazo.smartcity.Model;

import java.io.Serializable;

/**
 * A place chosen in the search, handed back in a Bundle.
 */
public class SearchPOI implements Serializable {
    private String POIName;
    private String address;
    private double latitude;
    /**
     * Spelled longtitude, as its callers name it.
     */
    private double longtitude;

    public String getPOIName() {
        return POIName;
    }

    public void setPOIName(String POIName) {
        this.POIName = POIName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }
}
