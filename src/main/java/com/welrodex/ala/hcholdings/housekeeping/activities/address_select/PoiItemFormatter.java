/*
 * Builds a one-line debug string from a PoiItem. Each field is labelled with its getter name and
 * followed by two spaces.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.amap.api.services.core.PoiItem;

public class PoiItemFormatter {
    public static final String describe(PoiItem l) {
        String name = "";
        name = name + "getBusinessArea:" + l.getBusinessArea()
                + "  ";
        name = name + "getCityName:" + l.getCityName() + "  ";
        name = name + "getLatLonPoint:" + l.getLatLonPoint().toString() + "  ";
        name = name + "getSnippet:" + l.getSnippet() + "  ";
        name = name + "getWebsite:" + l.getWebsite() + "  ";
        // The city name is written a second time here, so it appears twice in the output.
        name = name + "getCityName:" + l.getCityName() + "  ";
        name = name + "getProvinceName:" + l.getProvinceName() + "  ";
        return name;
    }

}
