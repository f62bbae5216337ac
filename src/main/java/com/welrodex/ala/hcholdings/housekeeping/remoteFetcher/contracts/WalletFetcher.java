package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletInfoResponse;

public interface WalletFetcher {

    /**
     * Takes no input and returns a WalletInfoResponse.
     */
    WalletInfoResponse fetch();
}
