/*
 * Contract that sends a WorkerServiceDetailInput holding a type string and returns a
 * WorkerServiceDetailResponse. The six constants are type values.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;

import java.io.Serializable;

public interface WorkerServiceDetailFetcher {

    WorkerServiceDetailResponse fetchServiceDetail(WorkerServiceDetailInput fetchInput);

    public static final String BABY = "baby";
    public static final String YUESAO = "yuesao";
    public static final String CLOCK_WORKER = "clock_worker";
    public static final String MOVEHOUSE = "movehouse";
    public static final String AMAH = "amah";
    public static final String NURSE = "nurse";

    /**
     * type starts as "" and setType stores any string, not only the constants. Four of the six
     * values match the constants in ServiceApi.
     */
    class WorkerServiceDetailInput implements Serializable {
        private String type = "";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
