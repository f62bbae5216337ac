/*
 * Contract for a no-argument fetch that returns an ObjectRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet;

public interface PaymentFetcher {

    ObjectRet fetch();
}
