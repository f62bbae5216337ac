/*
 * Contract for a paged fetch: a BalanceRequest carries an id and a page number, and the call
 * returns a PaymentRecListResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;

public interface BalanceFetcher {

    PaymentRecListResponse fetch(BalanceRequest fetchInput);

    class BalanceRequest {
        /**
         * These fields are package-private and not final, so code in the same package can change
         * them after construction.
         */
        int id;
        int page;

        public int getId() {
            return id;
        }

        public int getPage() {
            return page;
        }

        public BalanceRequest(int id, int page) {
            this.id = id;
            this.page = page;
        }
    }
}
