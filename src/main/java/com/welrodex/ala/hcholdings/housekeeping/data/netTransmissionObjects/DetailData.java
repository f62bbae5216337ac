package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * The data of a login reply; the app reads none of it.
 */
public class DetailData {
}
