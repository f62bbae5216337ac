package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;

public interface BalanceFetcher {

    PaymentRecListResponse fetch(BalanceRequest fetchInput);

    class BalanceRequest {
        int page;
        int pageSize;

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Values are set only here, though the package-private fields can still change within this
         * package.
         */
        public BalanceRequest(int page, int pageSize) {
            this.page = page;
            this.pageSize = pageSize;
        }
    }
}
