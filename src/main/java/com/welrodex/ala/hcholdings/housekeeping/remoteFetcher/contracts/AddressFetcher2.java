/*
 * Declares a paged address-list fetch by user id and page number.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse;

public interface AddressFetcher2 {

    AddressListResponse fetchAddressList(String userId,int page);

    /**
     * Holder for the same two arguments as fetchAddressList, with public, mutable fields.
     */
    class AddressListRequest{
        public String userId;
        public int page;

        public AddressListRequest(String userId, int page) {
            this.userId = userId;
            this.page = page;
        }
    }
}
