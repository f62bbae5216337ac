package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;

public interface AboutUsFetcher {

    /**
     * Takes no arguments and returns the about-us data as AboutUsRet.
     */
    AboutUsRet fetch();
}
