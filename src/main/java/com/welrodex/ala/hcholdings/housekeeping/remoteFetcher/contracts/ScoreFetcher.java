/*
 * Contract that sends a ScoreRequest, an id plus orderType pair, and returns an
 * OrderPayInfoResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfoResponse;

public interface ScoreFetcher {

    OrderPayInfoResponse fetch(ScoreRequest fetchInput);

    class ScoreRequest {
        /**
         * Leaves orderType at 0. The two-argument constructor is the one that sets it.
         */
        @Deprecated
        public ScoreRequest(int id) {
            this.id = id;
        }

        /**
         * The second argument, named score, is stored as orderType. For example, new
         * ScoreRequest(7, 2) gives id 7 and orderType 2.
         */
        public ScoreRequest(int id, int score) {
            this.id = id;
            this.orderType = score;
        }

        public int id;

        public int orderType;
    }


}
