/*
 * Contract that takes an id string and returns a LoginResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;

public interface ReviewFetcher {

    LoginResult fetch(String id);
}
