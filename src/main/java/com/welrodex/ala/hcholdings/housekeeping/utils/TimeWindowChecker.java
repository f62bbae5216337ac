/*
 * Compares the current Unix time in seconds with hh*60+mm and returns true only when it is
 * smaller.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

public class TimeWindowChecker {
    public static boolean isBeforeDeadline(int hh, int mm) {
        int stamp = (int) (System.currentTimeMillis() / 1000);
        return stamp < hh*60+mm;
    }
}
