package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletResponse;

public interface WalletFetcher {

    /**
     * Takes no input and returns a WalletResponse.
     */
    WalletResponse fetch();
}
