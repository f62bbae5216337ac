/*
 * Stand-in for the AMap search SDK (com.amap.api.services): the answer of a forward geocode
 * (address to point). The program asks none, so the stand-in never makes one; the type exists
 * for the listener's signature.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
