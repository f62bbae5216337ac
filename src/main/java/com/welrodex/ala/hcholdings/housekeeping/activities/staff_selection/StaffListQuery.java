/*
 * Holds a staff list request built from a service type, along with paging fields that start at
 * page 1 with a size of 2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;

public class StaffListQuery {
    private int pageNo = 1;
    private int pageSize = 2;
    StaffListFetcher.StaffListRequest request;
    public StaffListQuery(int type) {
        this.request = new StaffListFetcher.StaffListRequest(type);
    }

    public void setPage(int page) {

    }
}
