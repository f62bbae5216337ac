/*
 * Holds the about-page data: a logo, the server's version text, a list of title/value rows and a
 * list of bottom text lines. Nothing in the class sets these fields, so they are only read through
 * the getters.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.io.Serializable;
import java.util.ArrayList;

public class AboutUsObject implements Serializable {
    private String logo;
    private String server_version;
    private ArrayList<ListObject> list;
    private ArrayList<String> bottom;

    public String getLogo() {
        return logo;
    }

    public String getServer_version() {
        return server_version;
    }

    public ArrayList<ListObject> getList() {
        return list;
    }

    public ArrayList<String> getBottom() {
        return bottom;
    }

    /**
     * Non-static inner class, so building one needs an enclosing AboutUsObject instance.
     */
    public class ListObject implements Serializable {
        String title;
        String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
