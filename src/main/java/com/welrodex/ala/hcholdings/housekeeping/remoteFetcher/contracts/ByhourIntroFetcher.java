/*
 * Declares a no-argument call that returns a ByhourIntroResponse, with nothing to pass in.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResponse;

public interface ByhourIntroFetcher {
    ByhourIntroResponse fetchByhourIntro();

}
