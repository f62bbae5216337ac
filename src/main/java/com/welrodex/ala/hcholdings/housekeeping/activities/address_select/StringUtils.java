/*
 * Treats null, empty and whitespace-only strings as blank, so "  " gives true.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

public class StringUtils {
    public static boolean isBlank(String addressName) {
        return addressName==null || addressName.trim().length()==0;
    }
}
