package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletInfoResponse;

public interface WalletInfoFetcher {

    /**
     * Looks up wallet information for the single given user id.
     */
    WalletInfoResponse fetch(String userId);
}
