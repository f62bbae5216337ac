/*
 * Declares a fetch keyed by one string id that returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface StringParamFetcher {

    BaseResult fetch(String id);
}
