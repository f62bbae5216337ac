/*
 * Contract that takes a user id string and returns an AccountDataResponse through fetchAccount.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;

public interface MessageFetcher {

    AccountDataResponse fetchAccount(String userId);
}
