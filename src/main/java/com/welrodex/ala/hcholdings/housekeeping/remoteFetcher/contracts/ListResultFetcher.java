/*
 * Declares a no-argument fetch that returns a ListResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult;

public interface ListResultFetcher {
    ListResult fetch();
}
