/*
 * Holds the data for the hourly service intro screen: flat top-level values such as banner, price,
 * deposit and intro, a list of ContentBlock sections, and three nested groups for service
 * overview, service info and service need. The top-level fields are private with getters only,
 * except the three nested-group fields, which are public. The service need group carries the
 * ServiceHourItem list of allowed hour choices. The two static helpers turn such a list into two
 * views for an ItemPicker: an int array of the item values and an ItemFormatter built over the
 * same list.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;

import java.io.Serializable;
import java.util.ArrayList;

public class ByhourIntroResult {
    private String banner;
    private String price;
    private String worktime;
    private String hotline;
    private int order_type;
    private String comment;
    private String deposit;
    private String intro;

    /**
     * Ordered sections of intro content, each with a title, body text and picture reference;
     * getContent returns this list itself, not a copy.
     */
    private ArrayList<ContentBlock> content;

    /**
     * These three groups are public as well as exposed by getters, so callers can read or replace
     * them directly.
     */
    public ByhourServiceOverview service;
    public ByHourServiceInfo service_info;
    public ByhourServiceNeed service_need;

    /**
     * Options for an hourly booking: the allowed cleaning-hour choices, a warning string that goes
     * with them, demand strings and the allowed service time window.
     */
    public static class ByhourServiceNeed implements Serializable {
        /**
         * This is the list to pass to convertForItemPicker1 and convertForItemPicker2 when
         * building picker data.
         */
        private ArrayList<ServiceHourItem> clean_hours_range;
        private String clean_hours_warning;
        private ArrayList<String> demand;
        private ByhourServiceTime service_time;

        public ArrayList<ServiceHourItem> getClean_hours_range() {
            return clean_hours_range;
        }

        public String getClean_hours_warning() {
            return clean_hours_warning;
        }

        public ByhourServiceTime getService_time() {
            return service_time;
        }

        public ArrayList<String> getDemand() {
            return demand;
        }

        @Override
        public String toString() {
            return "ByhourServiceNeed{" +
                    "clean_hours_range=" + clean_hours_range +
                    ", clean_hours_warning='" + clean_hours_warning + '\'' +
                    ", demand=" + demand +
                    ", service_time=" + service_time +
                    '}';
        }
    }

    /**
     * Adds nothing to ServiceTime; it gives the hourly service's time window its own type while
     * sharing all four float fields.
     */
    public static class ByhourServiceTime extends ServiceTime {

    }

    public static class ContentBlock{
        private String title;
        private String info;
        private String pic;
        public String getTitle() {return title;}
        public String getInfo() {return info;}
        public String getPic() {return pic;}
        /**
         * Joins the three fields with hyphens; a null field prints as the text null, so title A,
         * info null and pic p give A-null-p.
         */
        @Override
        public String toString() {
            return "" + title + "-" + info + "-" + pic;
        }
    }

    /**
     * Service summary with banner, pricing, deposit, reminders, service areas, working hours and
     * hotline; status and msg are package-private, unlike the other fields.
     */
    public static class ByhourServiceOverview{
        int status;
        String msg;
        private String banner;
        private int order_type;
        private String order_type_eng;
        private String order_type_name;
        private String service_price;
        private String deposit;
        private ArrayList<String> remind;
        /**
         * Areas come as ServiceAreaItem here, while the overview in MoveIntroResult uses
         * Service_areaObject.
         */
        private ArrayList<ServiceAreaItem> service_area;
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


    /**
     * Display fields with public access and no getters; service_price and order_type_name repeat
     * names also found in the overview.
     */
    public static class ByHourServiceInfo implements Serializable {
        public String service_price;
        public String order_type_name;
        public String company_name;
        public String cover_image;
    }

    public String getBanner() {
        return banner;
    }

    public String getPrice() {return price;    }

    public String getWorktime() {return worktime;    }

    public String getHotline() {        return hotline;    }

    public int getOrder_type() {
        return order_type;
    }

    public String getComment() {return comment;    }

    public String getDeposit() {
        return deposit;
    }


    public ArrayList<ContentBlock> getContent() {
        return content;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Prints only deposit and intro, so deposit 100 and intro null give 100-null.
     */
    @Override
    public String toString() {
        return deposit + "-" + intro;
    }


    public ByHourServiceInfo getService_info(){
        return service_info;
    }

    public ByhourServiceOverview getService() {
        return service;
    }

    public ByhourServiceNeed getService_need() {
        return service_need;
    }


    //extension methods
    public static int[] convertForItemPicker1(ArrayList<ServiceHourItem> serviceHourItems){
        // Copies each item's value into a new array in list order, so values 1, 2 and 4 give {1,
        // 2, 4}; an empty list gives an empty array and a null list throws NullPointerException.
        int[] ret = new int[serviceHourItems.size()];
        for (int i = 0; i < serviceHourItems.size(); i++) {
            ServiceHourItem item = serviceHourItems.get(i);
            ret[i] = item.value;
        }
        return ret;
    }
    public static ItemPicker.ItemFormatter convertForItemPicker2(ArrayList<ServiceHourItem> serviceHourItems){
        // Wraps the given list in a ServiceHourFormatter and returns it as an
        // ItemPicker.ItemFormatter; the list is passed on here, not copied.
        ServiceHourFormatter hourFormatter = new ServiceHourFormatter(serviceHourItems);
        return hourFormatter;
    }
}
