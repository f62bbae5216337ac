/*
 * Describes one service offering: banner, price, deposit, work time, hotline and intro as strings,
 * a list of demand strings, a list of content items with a title and a picture each, and an int
 * order type code.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class ServiceDetail {

    private String banner;
    private String price;
    private String deposit;
    private String worktime;
    private String hotline;
    private String intro;
    private ArrayList<String> demand ;
    private ArrayList<ServiceContentItem> content;
    private int order_type;

    public String getBanner() {
        return banner;
    }

    public String getPrice() {
        return price;
    }

    public String getWorktime() {
        return worktime;
    }

    public String getHotline() {
        return hotline;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getIntro() {
        return intro;
    }

    public ArrayList<ServiceContentItem> getContent() {
        return content;
    }

    public ArrayList<String> getDemand() {
        return demand;
    }

    public int getOrder_type() {
        return order_type;
    }

    /**
     * Private nested type for the content list; its toString joins title and pic with "-", for
     * example "Cleaning-a.png".
     */
    private static class ServiceContentItem{
        private  String title;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        @Override
        public String toString() {
            return title+"-"+pic;
        }
    }

    @Override
    public String toString() {
        // Prints only the deposit and the demand list, e.g. "50 - [a, b]"; a null list prints as
        // "null".
        return deposit+" - "+demand;
    }
}
