package com.baidu.mapapi.search;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for Baidu's place search (a server), which can't be had here; not a Baidu
 * class. Reads the places file named by the system property smartcity.places (default
 * stubs/data/places.txt, relative to the working directory), UTF-8, one place a line, tab-separated:
 * city, name, address, latitude, longitude, uid, district. Blank lines and lines starting with #
 * are skipped. The file is read on each search, so edits show at once.
 */
public class Places {

    public static class Place {
        public String city, name, address, uid, district;
        public double latitude, longitude;
    }

    public static List<Place> load() {
        List<Place> places = new ArrayList<>();
        String path = System.getProperty("smartcity.places", "stubs/data/places.txt");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                Place place = new Place();
                place.city = f[0].trim();
                place.name = f[1].trim();
                place.address = f[2].trim();
                place.latitude = Double.parseDouble(f[3].trim());
                place.longitude = Double.parseDouble(f[4].trim());
                place.uid = f[5].trim();
                place.district = f.length > 6 ? f[6].trim() : "";
                places.add(place);
            }
        } catch (IOException e) {
            android.util.Log.w("Places", "places file " + path + " not read: " + e);
        }
        return places;
    }

    /** Same city when equal after dropping a trailing 市 ("深圳" matches "深圳市"); a null or empty city matches all. */
    public static boolean sameCity(String wanted, String city) {
        if (wanted == null || wanted.trim().isEmpty()) return true;
        return strip(wanted).equals(strip(city));
    }

    private static String strip(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
