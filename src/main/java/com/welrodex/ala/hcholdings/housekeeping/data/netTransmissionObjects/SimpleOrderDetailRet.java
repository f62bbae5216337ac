/*
 * Carries an order detail with one AddressResult, an OrderSummary as company info, pay info and
 * service options. It has the same layout as OrderDetailInfoRet.OrderDetailInfo except for the
 * company info type, so each must be handled as its own type.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class SimpleOrderDetailRet extends BaseResult {

    public SimpleOrderDetail getData() {
        return data;
    }

    public SimpleOrderDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    private SimpleOrderDetail data;

    public static class SimpleOrderDetail {
        public AddressResult getAddress() {
            return address;
        }

        public OrderSummary getCompany_info() {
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
        private OrderSummary company_info;
        private OrderInfo pay_info;
        private ArrayList<OptionItem> service_info;
    }
}
