/*
 * Contract that takes one int and returns an OrderResultResponse through fetchProduct.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderResultResponse;

public interface ProductFetcher {

    OrderResultResponse fetchProduct(int fetchInput);
}
