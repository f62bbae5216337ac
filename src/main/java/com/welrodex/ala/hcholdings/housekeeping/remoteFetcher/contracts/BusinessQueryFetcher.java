/*
 * Declares one query call that sends a UserAddressObject as its request and returns a generic
 * BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface BusinessQueryFetcher {

    BaseResult query(UserAddressObject request);
}
