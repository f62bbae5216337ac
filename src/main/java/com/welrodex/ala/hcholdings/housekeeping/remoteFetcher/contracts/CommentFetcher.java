/*
 * Contract that takes a user id string and returns a BusinessKResponse through fetchToken.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessKResponse;

public interface CommentFetcher {

    BusinessKResponse fetchToken(String userId);
}
