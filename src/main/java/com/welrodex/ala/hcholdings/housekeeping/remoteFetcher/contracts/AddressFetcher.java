/*
 * Contract for a no-argument fetch whose only output is a HospitalListRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HospitalListRet;

public interface AddressFetcher {

    HospitalListRet fetch();
}
