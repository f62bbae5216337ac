/*
 * Contract for a no-argument fetch that returns a HomePageRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;

public interface OrderFetcher {

    HomePageRet fetch();
}
