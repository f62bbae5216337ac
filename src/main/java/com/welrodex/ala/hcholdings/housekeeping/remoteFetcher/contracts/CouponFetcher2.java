/*
 * Contract for a no-argument fetch that returns an IntroResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse;

public interface CouponFetcher2 {

    IntroResponse fetch();
}
