/*
 * Carries an order detail with one AddressResult, a StaffSummary as company info, pay info and
 * service options. Its layout matches CompanyOrderDetailRet.CompanyOrderDetail, but the two nested
 * classes are distinct types.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class OrderDetailInfoRet extends BaseResult {

    public OrderDetailInfo getData() {
        return data;
    }

    public OrderDetailInfoRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    private OrderDetailInfo data;

    public static class OrderDetailInfo {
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
         * Public and read directly, with no getter.
         */
        public int close_time;

        private AddressResult address;
        private StaffSummary company_info;
        private OrderInfo pay_info;
        private ArrayList<OptionItem> service_info;
    }
}
