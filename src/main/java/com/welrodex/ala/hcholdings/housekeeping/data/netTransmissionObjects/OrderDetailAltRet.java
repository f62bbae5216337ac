/*
 * Carries an order detail with one AddressResult, company info, pay info and service options, all
 * behind getData. Apart from the company info type, its fields match
 * OrderDetailInfoRet.OrderDetailInfo, so code that reads company details must handle the two
 * separately.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

/**
 * Not entirely same as OrderDetailInfoRet:
 * company_info is a CleanOrderSummary.
 */
public class OrderDetailAltRet extends BaseResult {

    public OrderDetailAltInfo getData() {
        return data;
    }

    public OrderDetailAltRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    /**
     * The constructor leaves this unset, so getData returns null until it is filled.
     */
    private OrderDetailAltInfo data;

    public static class OrderDetailAltInfo {
        public AddressResult getAddress() {
            return address;
        }

        public CleanOrderSummary getCompany_info() {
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
        private CleanOrderSummary company_info;
        private OrderInfo pay_info;
        private ArrayList<OptionItem> service_info;
    }
}
