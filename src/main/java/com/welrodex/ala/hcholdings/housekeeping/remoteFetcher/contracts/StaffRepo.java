/*
 * Declares one entry point for changing staff: a StaffOperation pairs an OperationType (add or
 * delete) with a staff id, and applyOperation carries it out and returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface StaffRepo {
    public static enum OperationType{
        addStaff,
        deleteStaff
    }
    /**
     * Both fields are set once in the constructor and are exposed only through getters. Code in
     * the same package can still reach them directly.
     */
    public static class StaffOperation{
        OperationType type;
        String staffId;

        public OperationType getType() {
            return type;
        }

        public String getStaffId() {
            return staffId;
        }
        public StaffOperation(OperationType type, String staffId) {
            this.type = type;
            this.staffId = staffId;
        }
    }

    BaseResult applyOperation(StaffOperation operation);

}
