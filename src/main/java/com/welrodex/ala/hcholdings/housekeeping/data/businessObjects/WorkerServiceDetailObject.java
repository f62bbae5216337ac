/*
 * Service booking page data in three parts: the service offer, a short info card and what the
 * customer must fill in. Every field is package-private and read only through getters. Every
 * nested type is an inner class, so each needs an enclosing WorkerServiceDetailObject.
 * Service_needObject takes its time and hour-range types from the netTransmissionObjects package.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceHourItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceTime;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.Service_areaObject;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkerServiceDetailObject {
    ServiceObject service;
    Service_infoObject service_info;
    Service_needObject service_need;

    public Service_infoObject getService_info() {
        return service_info;
    }

    public Service_needObject getService_need() {
        return service_need;
    }

    public ServiceObject getService() {
        return service;
    }

    /**
     * Offer details: confirm and status are int codes, each paired with a message string. Price,
     * deposit and work time stay strings. The order type comes in three forms, and reminders and
     * service areas are lists.
     */
    public class ServiceObject implements Serializable {
        int confirm;
        String confirm_msg;
        int status ;
        String msg;
        String banner;
        String order_type;
        String order_type_eng;
        String order_type_name;
        String service_price;
        String deposit;
        String worktime;
        String hotline;
        ArrayList<String> remind;
        ArrayList<Service_areaObject> service_area;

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

        public String getOrder_type() {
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

        public String getWorktime() {
            return worktime;
        }

        public String getHotline() {
            return hotline;
        }

        public ArrayList<String> getRemind() {
            return remind;
        }

        public ArrayList<Service_areaObject> getService_area() {
            return service_area;
        }
    }

    /**
     * Info card fields; the price stays a string, as in ServiceObject.
     */
    public class Service_infoObject implements Serializable {
        String cover_image; //缩略图
        String order_type_name;//名称
        String service_price;//价格
        String company_name;//公司名称

        public String getCover_image() {
            return cover_image;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getService_price() {
            return service_price;
        }

        public String getCompany_name() {
            return company_name;
        }
    }

    /**
     * Inputs for the order: the service time, allowed clean-hour ranges with a warning text, and
     * the lists of service types and demands.
     */
    public class Service_needObject implements Serializable {
        ServiceTime service_time;
        ArrayList<ServiceHourItem> clean_hours_range;
        ArrayList<String> service_type;
        ArrayList<String> demand;
        String clean_hours_warning;

        public ArrayList<String> getService_type() {
            return service_type;
        }

        public ArrayList<String> getDemand() {
            return demand;
        }

        public ServiceTime getService_time() {
            return service_time;
        }

        public ArrayList<ServiceHourItem> getClean_hours_range() {
            return clean_hours_range;
        }

        public String getClean_hours_warning() {
            return clean_hours_warning;
        }
    }

    /**
     * A title/value string pair.
     */
    public class Clean_hours_rangeObject implements Serializable {
        String title;
        String value;

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Service time kept as four strings, so the day count and the times are not parsed here.
     */
    public class Service_timeObject implements Serializable// 服务时间
    {
        String service_start_day;//开始时间
        String service_range_day;//时长
        String service_start_time;//格式化的返回
        String service_end_time;// 格式化的返回

        public String getService_start_day() {
            return service_start_day;
        }

        public String getService_range_day() {
            return service_range_day;
        }

        public String getService_start_time() {
            return service_start_time;
        }

        public String getService_end_time() {
            return service_end_time;
        }

    }


}
