/*
 * Declares a submit call taking one string and returning a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface StringParamSubmitter {

    BaseResult submit(String param);
}
