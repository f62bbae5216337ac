/*
 * Stand-in for the AMap search SDK (com.amap.api.services): the answer of a reverse geocode.
 * Its address is null when no place is known at all.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
