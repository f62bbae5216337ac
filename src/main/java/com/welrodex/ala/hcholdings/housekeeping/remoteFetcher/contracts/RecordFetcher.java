/*
 * Contract that takes one int and returns a WorkerDetailResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerDetailResponse;

public interface RecordFetcher {

    WorkerDetailResponse fetch(int fetchInput);
}
