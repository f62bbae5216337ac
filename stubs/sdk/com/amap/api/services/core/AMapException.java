/*
 * Stand-in for the AMap search SDK (com.amap.api.services): the result codes that the search,
 * input-tip and geocoder stand-ins pass to their listeners. 1000 is success; the stand-ins answer
 * CODE_DATA_UNREADABLE when their local data file (see LocalPlaces) cannot be read.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_DATA_UNREADABLE = 1900;
}
