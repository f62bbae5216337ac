/*
 * Holds an order detail whose address is a from/end pair, along with pay info, an OrderSummary for
 * the company and a list of service options. The base result carries code, state and message, and
 * the detail is reached only through getData.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class AddressOrderDetailRet extends BaseResult {

    public AddressOrderDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }


    public AddressOrderDetail getData() {
        return data;
    }

    /**
     * The constructor does not assign this field, so getData returns null until the field is
     * filled.
     */
    AddressOrderDetail data;


    public static class AddressOrderDetail {
        private AddressPairInfo address;
        public int close_time;
        private OrderInfo pay_info;
        private OrderSummary company_info;
        private ArrayList<OptionItem> service_info;

        public AddressPairInfo getAddress() {
            return address;
        }

        public OrderInfo getPay_info() {
            return pay_info;
        }

        public OrderSummary getCompany_info() {
            return company_info;
        }

        public ArrayList<OptionItem> getService_info() {
            return service_info;
        }
    }

    /**
     * Holds two AddressResult values; nothing here sets them, so either may be null.
     */
    public static class AddressPairInfo {
        public AddressResult from_address;
        public AddressResult end_address;

    }
}
