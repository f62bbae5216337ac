/*
 * Contract that takes one string and returns a VersionResponse through fetchVersion.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionResponse;

public interface DetailFetcher {

    VersionResponse fetchVersion(String fetchInput);
}
