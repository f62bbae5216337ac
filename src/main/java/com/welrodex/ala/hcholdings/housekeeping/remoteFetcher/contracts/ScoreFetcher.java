package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BdResponse;

public interface ScoreFetcher {

    BdResponse fetch(ScoreRequest fetchInput);

    class ScoreRequest {
        /**
         * Leaves score at 0. The two-argument constructor is the one that sets a score.
         */
        @Deprecated
        public ScoreRequest(int id) {
            this.id = id;
        }

        public ScoreRequest(int id, int score) {
            this.id = id;
            this.score = score;
        }

        public int id;

        public int score;
    }


}
