/*
 * Holds four public float fields for a service time window: start day, start time, end time and
 * day range. ByhourServiceTime extends it, and MoveServiceNeed and PickStaffPageRet.ServiceNeed
 * hold it.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;

public class ServiceTime implements Serializable{
    public float service_start_day;
    public float service_start_time;
    public float service_end_time;
    public float service_range_day;

    /**
     * Leaves out service_range_day.
     */
    @Override
    public String toString() {
        return "in hours:" + service_start_day + "   --" + service_start_time + " to "+service_end_time;
    }
}
