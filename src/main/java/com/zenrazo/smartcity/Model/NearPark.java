/*
 * Holds one parking area's name, free space count, distance and coordinates; it has only getters
 * and no constructor arguments, so something writing the private fields directly fills it.
 */
package com.zenrazo.smartcity.Model;

/**
 * A nearby parking area, as StopParkAdapter lists it.
 */
public class NearPark {
    private String AREA_NAME;
    private int REMIAN_PARK_NUM;
    /**
     * In metres.
     */
    private float distance;
    private double latitude;
    private double longitude;

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public int getREMIAN_PARK_NUM() {
        return REMIAN_PARK_NUM;
    }

    public float getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
