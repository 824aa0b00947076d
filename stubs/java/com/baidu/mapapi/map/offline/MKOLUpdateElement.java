package com.baidu.mapapi.map.offline;

/**
 * Stand-in for Baidu's offline map SDK, which can't be had here: the download state of one city.
 * ratio is the percentage done, serversize the full size and size the bytes downloaded so far;
 * update tells whether a newer map is there (never, in the stand-in).
 */
public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int status;
    public int ratio;
    public int serversize;
    public int size;
    public boolean update;

    MKOLUpdateElement copy() {
        MKOLUpdateElement c = new MKOLUpdateElement();
        c.cityID = cityID;
        c.cityName = cityName;
        c.status = status;
        c.ratio = ratio;
        c.serversize = serversize;
        c.size = size;
        c.update = update;
        return c;
    }
}
