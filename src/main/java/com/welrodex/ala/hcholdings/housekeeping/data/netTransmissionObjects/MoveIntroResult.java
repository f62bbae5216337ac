/*
 * Holds the data for the house-moving intro screen: top-level values such as banner, charge,
 * comment, deposit, hotline, range and working time, plus nested overview, info and need groups
 * that mirror those in ByhourIntroResult. Here comment and deposit are ints and the service area
 * list holds Service_areaObject, so code shared with the hourly screen cannot handle both classes
 * the same way. The nested groups are package-private fields read through getters.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;
import java.util.ArrayList;

public class MoveIntroResult {
    private String banner;
    private String charge;
    /**
     * comment and deposit are ints here, while ByhourIntroResult keeps comment and deposit as
     * strings.
     */
    private int comment;
    private int deposit;
    private String hotline;
    private String intro;

    private int order_type;
    private String range;
    private String worktime;

    MoveServiceOverview service;

    MoveServiceInfo service_info;


    MoveServiceNeed service_need;

    public String getHotline() {return hotline;    }

    public String getWorktime() {return worktime;    }

    public String getBanner() {
        return banner;
    }

    public String getIntro() {return intro;    }

    public String getCharge() {
        return charge;
    }

    public int getComment() {
        return comment;
    }

    public int getDeposit() {
        return deposit;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getRange() {
        return range;
    }

    /**
     * Prints a leading space, then order_type and comment, so 1 and 12 give " 1 - 12".
     */
    @Override
    public String toString() {
        return " "+order_type + " - " + comment;
    }


    public MoveServiceInfo getService_info(){
        return service_info;
    }

    public MoveServiceNeed getService_need() {
        return service_need;
    }

    public MoveServiceOverview getService() {
        return service;
    }

    /**
     * Moving service summary with the same fields as ByhourServiceOverview, except that
     * service_area holds Service_areaObject entries; status and msg are package-private.
     */
    public static class MoveServiceOverview{
        int status;
        String msg;
        private String banner;
        private int order_type;
        private String order_type_eng;
        private String order_type_name;
        private String service_price;
        private String deposit;
        private ArrayList<String> remind;
        private ArrayList<Service_areaObject> service_area;
        private String worktime;
        private String hotline;

        public int getStatus() {return status;}
        public String getMsg() {return msg;}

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

        public ArrayList<Service_areaObject> getService_area() {
            return service_area;
        }

        public String getWorktime() {
            return worktime;
        }

        public String getHotline() {
            return hotline;
        }
    }


    /**
     * The moving need data holds only a plain ServiceTime window, with no hour choices and no
     * demand list.
     */
    public static class MoveServiceNeed implements Serializable {
        private ServiceTime service_time;

        public ServiceTime getService_time() {
            return service_time;
        }
    }


    /**
     * Public display fields with no getters, the same set as ByHourServiceInfo.
     */
    public static class MoveServiceInfo implements Serializable {
        public String service_price;
        public String order_type_name;
        public String company_name;
        public String cover_image;
    }
}
