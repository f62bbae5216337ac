/*
 * Carries an order detail whose address is a list of OptionItem entries rather than an
 * AddressResult, with pay info, an OrderSummary, service options and a close time.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class InnerOrderDetailRet extends BaseResult{


    public InnerOrderDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    public InnerOrderDetail getData() {
        return data;
    }

    private InnerOrderDetail data;


    /**
     * Declared without static, so each instance belongs to an enclosing InnerOrderDetailRet and
     * cannot be created without one.
     */
    public class InnerOrderDetail {

        private OrderInfo pay_info;
        /**
         * Private here and read through getClose_time, whereas the other detail classes expose
         * close_time as a public field.
         */
        private int close_time;
        private ArrayList<OptionItem> address;
        private OrderSummary company_info;
        private ArrayList<OptionItem> service_info;

        public OrderInfo getPay_info() {
            return pay_info;
        }

        public int getClose_time() {
            return close_time;
        }

        public ArrayList<OptionItem> getAddress() {
            return address;
        }

        public OrderSummary getCompany_info() {
            return company_info;
        }

        public ArrayList<OptionItem> getService_info() {
            return service_info;
        }
    }



}
