package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu's offline map SDK, which can't be had here. The city list comes from the file
 * named by the system property smartcity.offline.cities (default stubs/data/offline_cities.txt,
 * relative to the working directory; its format is described in the file). Download states live in
 * one process-wide store, so they outlast the screens; nothing is really fetched: while a city
 * downloads, a main-thread tick moves its ratio on by 10 every 300 ms, telling every initialised
 * instance's listener, and at 100 the city is finished. The getters hand out copies.
 */
public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;

    private static final int STEP = 10;
    private static final long TICK_MS = 300;

    /** cityID to state, in the order downloads were first started; guarded by itself. */
    private static final Map<Integer, MKOLUpdateElement> STORE = new LinkedHashMap<>();
    private static final List<MKOfflineMap> LIVE = new ArrayList<>();
    private static Handler handler;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            List<Integer> moved = new ArrayList<>();
            boolean more = false;
            synchronized (STORE) {
                for (MKOLUpdateElement e : STORE.values()) {
                    if (e.status != MKOLUpdateElement.DOWNLOADING) continue;
                    e.ratio = Math.min(100, e.ratio + STEP);
                    e.size = (int) ((long) e.serversize * e.ratio / 100);
                    if (e.ratio == 100) e.status = MKOLUpdateElement.FINISHED;
                    else more = true;
                    moved.add(e.cityID);
                }
            }
            for (int cityID : moved) {
                for (MKOfflineMap map : new ArrayList<>(LIVE)) {
                    if (map.listener != null) map.listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
                }
            }
            if (more) handler.postDelayed(this, TICK_MS);
        }
    };

    private MKOfflineMapListener listener;
    private final ArrayList<MKOLSearchRecord> topList = new ArrayList<>();
    private final ArrayList<MKOLSearchRecord> hotList = new ArrayList<>();
    private final Map<Integer, MKOLSearchRecord> byId = new LinkedHashMap<>();

    public void init(MKOfflineMapListener listener) {
        this.listener = listener;
        if (!LIVE.contains(this)) LIVE.add(this);
        loadCities();
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return new ArrayList<>(hotList);
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>(topList);
    }

    /** Every city started and not removed, finished or not; empty when there is none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        ArrayList<MKOLUpdateElement> all = new ArrayList<>();
        synchronized (STORE) {
            for (MKOLUpdateElement e : STORE.values()) all.add(e.copy());
        }
        return all;
    }

    /** Null for a city never started (or removed). */
    public MKOLUpdateElement getUpdateInfo(int cityID) {
        synchronized (STORE) {
            MKOLUpdateElement e = STORE.get(cityID);
            return e == null ? null : e.copy();
        }
    }

    /**
     * Starts or resumes a city's download. False for an id that is not a downloadable city of the
     * list (a province is not) and for a city already finished.
     */
    public boolean start(int cityID) {
        synchronized (STORE) {
            MKOLUpdateElement e = STORE.get(cityID);
            if (e == null) {
                MKOLSearchRecord record = byId.get(cityID);
                if (record == null || record.cityType == 1) return false;
                e = new MKOLUpdateElement();
                e.cityID = record.cityID;
                e.cityName = record.cityName;
                e.serversize = record.size;
                STORE.put(cityID, e);
            } else if (e.status == MKOLUpdateElement.FINISHED) {
                return false;
            }
            e.status = MKOLUpdateElement.DOWNLOADING;
        }
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(TICK);
        handler.postDelayed(TICK, TICK_MS);
        return true;
    }

    /** False unless the city is downloading or waiting. */
    public boolean pause(int cityID) {
        synchronized (STORE) {
            MKOLUpdateElement e = STORE.get(cityID);
            if (e == null || (e.status != MKOLUpdateElement.DOWNLOADING && e.status != MKOLUpdateElement.WAITING)) {
                return false;
            }
            e.status = MKOLUpdateElement.SUSPENDED;
            return true;
        }
    }

    /** Forgets the city's download, finished or not; false if there was none. */
    public boolean remove(int cityID) {
        synchronized (STORE) {
            return STORE.remove(cityID) != null;
        }
    }

    /** Stops telling this instance's listener; the downloads go on. */
    public void destroy() {
        listener = null;
        LIVE.remove(this);
    }

    private void loadCities() {
        topList.clear();
        hotList.clear();
        byId.clear();
        String path = System.getProperty("smartcity.offline.cities", "stubs/data/offline_cities.txt");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                MKOLSearchRecord r = new MKOLSearchRecord();
                r.cityID = Integer.parseInt(f[0].trim());
                r.cityName = f[1].trim();
                r.cityType = Integer.parseInt(f[2].trim());
                r.size = Integer.parseInt(f[3].trim());
                int parent = Integer.parseInt(f[4].trim());
                if (r.cityType == 1) r.childCities = new ArrayList<>();
                MKOLSearchRecord province = byId.get(parent);
                if (province != null && province.childCities != null) {
                    province.childCities.add(r);
                    province.size += r.size;
                } else {
                    topList.add(r);
                }
                if (f.length > 5 && "1".equals(f[5].trim())) hotList.add(r);
                byId.put(r.cityID, r);
            }
        } catch (IOException e) {
            Log.w("MKOfflineMap", "city list " + path + " not read: " + e);
        }
    }
}
