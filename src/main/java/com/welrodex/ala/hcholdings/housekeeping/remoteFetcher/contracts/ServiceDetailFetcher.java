/*
 * Declares a fetch of one service's details by its string id, returning ServiceDetailResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetailResponse;

public interface ServiceDetailFetcher {

    ServiceDetailResponse fetchServiceDetail(String serviceId);
}
