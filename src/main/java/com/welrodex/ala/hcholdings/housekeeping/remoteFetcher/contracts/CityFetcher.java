/*
 * Contract for a no-argument fetch that returns a TaskResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.TaskResponse;

public interface CityFetcher {

    TaskResponse fetch();
}
