/*
 * Describes one service item: banner, price, work time, hotline, order type, comment, deposit,
 * intro text, a list of content entries with a title and picture, and lists of demands and service
 * types. All values are read through getters, and toString gives a short summary.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class ServiceItemInfo {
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

    public int getOrder_type() {
        return order_type;
    }

    public String getComment() {
        return comment;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getIntro() {
        return intro;
    }

    public ArrayList<ContentItem> getContent() {
        return content;
    }

    public ArrayList<String> getDemand() {
        return demand;
    }

    public ArrayList<String> getService_type() {
        return service_type;
    }

    @Override
    public String toString() {
        // Prints deposit, then the intro cut to its first 10 characters, then the three lists. A
        // 25-character intro shows only characters 0 to 9, one of 10 or fewer shows whole, and a
        // null intro prints "null".
        return this.deposit + " - "
                + (this.intro == null || this.intro.length() <= 10 ? this.intro : this.intro.substring(0, 10))
                + " - " + this.content + " - "
                + this.demand + " - " + this.service_type;
    }

    private String banner;
    private String price;
    private String worktime;
    private String hotline;
    private int order_type;
    private String comment;
    private String deposit;
    private String intro;
    private ArrayList<ContentItem> content;
    private ArrayList<String> demand;
    private ArrayList<String> service_type;

    public static class ContentItem {
        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        @Override
        public String toString() {
            // Renders as "title-pic", which is how content entries appear inside the summary
            // above.
            return this.title + "-" + this.pic;
        }

        private String title;
        private String pic;
    }
}
