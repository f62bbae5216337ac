/*
 * Contract for a no-argument fetch that returns a MoveIntroRet result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroRet;

public interface AccountFetcher {

    MoveIntroRet fetch();
}
