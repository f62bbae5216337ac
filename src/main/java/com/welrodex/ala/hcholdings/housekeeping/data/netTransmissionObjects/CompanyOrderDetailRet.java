/*
 * Carries an order detail with one AddressResult, a StaffSummary as company info, pay info and
 * service options, all returned as one object by getData. Its fields match
 * OrderDetailInfoRet.OrderDetailInfo field for field, but the two classes are separate types.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class CompanyOrderDetailRet extends BaseResult {

    public CompanyOrderDetail getData() {
        return data;
    }

    public CompanyOrderDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    private CompanyOrderDetail data;

    public static class CompanyOrderDetail {
        public AddressResult getAddress() {
            return address;
        }

        public StaffSummary getCompany_info() {
            return company_info;
        }

        public OrderInfo getPay_info() {
            return pay_info;
        }

        public ArrayList<OptionItem> getService_info() {
            return service_info;
        }

        /**
         * Public and read directly, since it has no getter.
         */
        public int close_time;

        private AddressResult address;
        private StaffSummary company_info;
        private OrderInfo pay_info;
        private ArrayList<OptionItem> service_info;
    }
}
