package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

/**
 * A staff search condition: its title, the form name it is sent under, its type and options.
 */
public class ServiceItem {
    private String title;
    private String name;
    private int type;
    private ArrayList<KeyValueItem> option;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public ArrayList<KeyValueItem> getOption() {
        return option;
    }
}
