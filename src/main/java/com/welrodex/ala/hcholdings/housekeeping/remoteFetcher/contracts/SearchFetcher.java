/*
 * Contract that takes one string and returns a BusinessAddressResponse through fetchSearch.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessAddressResponse;

public interface SearchFetcher {

    BusinessAddressResponse fetchSearch(String fetchInput);

}
