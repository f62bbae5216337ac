/*
 * Pairs a title with an int value for one service-hour choice; toString prints the value, a
 * hyphen, the title and a colon, so value 3 with title x gives 3-x:.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;

public class ServiceHourItem implements Serializable{
    public String title;
    public int value;

    @Override
    public String toString() {
        return "" + value + "-" + title +":";
    }
}
