/*
 * Declares a no-argument fetch that returns the about-us data as AboutUsRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;

public interface AppInfoFetcher {

    AboutUsRet fetchAboutUs();
}
