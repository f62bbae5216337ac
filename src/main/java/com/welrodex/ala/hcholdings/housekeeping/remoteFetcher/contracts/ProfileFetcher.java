/*
 * Contract that takes one string and returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface ProfileFetcher {

    BaseResult fetch(String fetchInput);
}
