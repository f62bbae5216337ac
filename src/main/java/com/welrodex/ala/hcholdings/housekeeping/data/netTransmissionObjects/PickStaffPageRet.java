/*
 * Result object extending BaseResult; the constructor passes the message, error flag and request
 * text up to it unchanged. Its data holds two parts: ServiceNeed, with a ServiceTime window and
 * demand strings, and PickStaffServiceDetail, a service summary with banner, pricing, deposit,
 * reminders, areas, hours and hotline plus a confirm flag and message. The nested types have
 * getters only.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;
import java.util.ArrayList;

public class PickStaffPageRet extends BaseResult {
    /**
     * The constructor does not set this field, so an object built with that constructor has null
     * data.
     */
    private PickStaffData data;

    /**
     * Same shape as MoveServiceNeed, plus a demand list.
     */
    public static class ServiceNeed implements Serializable {
        private ServiceTime service_time;
        private ArrayList<String> demand;

        public ServiceTime getService_time() {
            return service_time;
        }

        public ArrayList<String> getDemand() {
            return demand;
        }
    }
    public static class PickStaffData {
        private ServiceNeed service_need;
        private PickStaffServiceDetail service;

        public ServiceNeed getService_need() {
            return service_need;
        }

        public PickStaffServiceDetail getService() {
            return service;
        }
    }

    public PickStaffPageRet(String msg, boolean error, String request) {
        super(msg, error, request);
    }


    /**
     * Has the same fields as ByhourServiceOverview plus confirm and confirm_msg; msg, status,
     * confirm and confirm_msg are package-private and the rest are private.
     */
    public static class PickStaffServiceDetail {
        private String banner;
        private int order_type;
        private String order_type_name;
        private String service_price;
        private String deposit;
        private ArrayList<String> remind;
        String msg;
        int status;
        private String order_type_eng;
        private ArrayList<ServiceAreaItem> service_area;
        private String worktime;
        private String hotline;
        String confirm_msg;
        /**
         * Int flag read through getConfirm; the code gives it no fixed range.
         */
        int confirm;

        public int getConfirm() {
            return confirm;
        }

        public String getConfirm_msg() {
            return confirm_msg;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getBanner() {
            return banner;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getOrder_type_eng() {
            return order_type_eng;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getService_price() {
            return service_price;
        }

        public String getDeposit() {
            return deposit;
        }

        public ArrayList<String> getRemind() {
            return remind;
        }

        public ArrayList<ServiceAreaItem> getService_area() {
            return service_area;
        }

        public String getWorktime() {
            return worktime;
        }

        public String getHotline() {
            return hotline;
        }
    }

    public PickStaffData getData() {
        return data;
    }
}
