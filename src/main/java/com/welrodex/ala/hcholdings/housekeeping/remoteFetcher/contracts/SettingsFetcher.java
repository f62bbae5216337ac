/*
 * Contract for a no-argument fetch that returns a ServiceItemListResponse through fetchSettings.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItemListResponse;

public interface SettingsFetcher {

    ServiceItemListResponse fetchSettings();
}
