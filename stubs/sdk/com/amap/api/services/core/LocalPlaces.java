/*
 * Part of the stand-in for the AMap search SDK (com.amap.api.services); not a class of the SDK.
 * The small local places file that the POI search, input tips and reverse geocoder stand-ins
 * search instead of AMap's servers: the file named by the system property "amap.places.file",
 * by default stubs/sdk/amap-places.tsv (relative to the working directory). One place a line,
 * tab-separated: name, type, address, business area, district, city, city code, province,
 * latitude, longitude. Lines that are blank or start with # are skipped. It is read for each
 * query, so a run or a test may change it.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class LocalPlaces {
    static final String FILE_PROPERTY = "amap.places.file";
    static final String DEFAULT_FILE = "stubs/sdk/amap-places.tsv";

    private final List<Row> rows;

    private LocalPlaces(List<Row> rows) {
        this.rows = rows;
    }

    public static LocalPlaces read() throws IOException {
        String path = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        List<Row> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            int number = 0;
            while ((line = in.readLine()) != null) {
                number++;
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split("\t", -1);
                if (cells.length < 10) {
                    throw new IOException(path + ":" + number + ": 10 tab-separated cells expected");
                }
                try {
                    rows.add(new Row(cells));
                } catch (NumberFormatException e) {
                    throw new IOException(path + ":" + number + ": bad coordinates", e);
                }
            }
        }
        return new LocalPlaces(rows);
    }

    /**
     * Places whose name, address or type holds the keyword and, when a type is given, whose type
     * holds it; those in the given city (name or city code) come first.
     */
    public ArrayList<PoiItem> search(String keyword, String type, String city) {
        return search(keyword, type, city, false);
    }

    /** cityOnly: the places in the city alone, when a city is given. */
    public ArrayList<PoiItem> search(String keyword, String type, String city, boolean cityOnly) {
        String key = lower(keyword);
        String wantedType = lower(type);
        List<Row> inCity = new ArrayList<>();
        List<Row> elsewhere = new ArrayList<>();
        for (Row row : rows) {
            boolean keyMatch = key.isEmpty() || lower(row.name).contains(key)
                    || lower(row.address).contains(key) || lower(row.type).contains(key);
            boolean typeMatch = wantedType.isEmpty() || lower(row.type).contains(wantedType);
            if (keyMatch && typeMatch) {
                (row.isIn(city) ? inCity : elsewhere).add(row);
            }
        }
        if (!cityOnly || lower(city).isEmpty()) {
            inCity.addAll(elsewhere);
        }
        ArrayList<PoiItem> items = new ArrayList<>();
        for (Row row : inCity) {
            items.add(row.toPoiItem());
        }
        return items;
    }

    /** Places within radius metres of the point, nearest first. */
    public ArrayList<PoiItem> near(final LatLonPoint point, double radius) {
        List<Row> found = new ArrayList<>();
        for (Row row : rows) {
            if (row.point.metresTo(point) <= radius) {
                found.add(row);
            }
        }
        Collections.sort(found, new DistanceOrder(point));
        ArrayList<PoiItem> items = new ArrayList<>();
        for (Row row : found) {
            items.add(row.toPoiItem());
        }
        return items;
    }

    /** The place nearest to the point, or null when the file holds none. */
    public Row nearest(LatLonPoint point) {
        return rows.isEmpty() ? null : Collections.min(rows, new DistanceOrder(point));
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    /** One line of the file. */
    public static final class Row {
        public final String name;
        public final String type;
        public final String address;
        public final String businessArea;
        public final String district;
        public final String city;
        public final String cityCode;
        public final String province;
        public final LatLonPoint point;

        Row(String[] cells) {
            name = cells[0].trim();
            type = cells[1].trim();
            address = cells[2].trim();
            businessArea = cells[3].trim();
            district = cells[4].trim();
            city = cells[5].trim();
            cityCode = cells[6].trim();
            province = cells[7].trim();
            point = new LatLonPoint(Double.parseDouble(cells[8].trim()), Double.parseDouble(cells[9].trim()));
        }

        boolean isIn(String wanted) {
            String w = lower(wanted);
            String c = lower(city);
            return !w.isEmpty() && ((!c.isEmpty() && (c.contains(w) || w.contains(c))) || lower(cityCode).equals(w));
        }

        PoiItem toPoiItem() {
            PoiItem item = new PoiItem();
            item.title = name;
            item.snippet = address;
            item.typeDes = type;
            item.businessArea = businessArea;
            item.adName = district;
            item.cityName = city;
            item.provinceName = province;
            item.latLonPoint = point;
            return item;
        }
    }

    private static final class DistanceOrder implements Comparator<Row> {
        private final LatLonPoint from;

        DistanceOrder(LatLonPoint from) {
            this.from = from;
        }

        @Override
        public int compare(Row a, Row b) {
            return Double.compare(a.point.metresTo(from), b.point.metresTo(from));
        }
    }
}
