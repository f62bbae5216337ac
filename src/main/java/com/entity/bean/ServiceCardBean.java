package com.entity.bean;

import java.util.List;

/**
 * The user's service cards (HttpRequests.loadServiceCards).
 */
public class ServiceCardBean {

    /**
     * A card: status 5 needs an address, 6 is in after-sale; surplus of number visits are left.
     */
    public static class ServiceCard {
        private String id;
        private String title;
        private int status;
        private int surplus;
        private int number;
        private String end_time_text;
        private String content_image;
        private String address;
        private AfterSaleAllow after_allow;
        private Bottom bottom;
        private CardCalendar calendar;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public int getSurplus() {
            return surplus;
        }

        public int getNumber() {
            return number;
        }

        public String getEnd_time_text() {
            return end_time_text;
        }

        public String getContent_image() {
            return content_image;
        }

        public String getAddress() {
            return address;
        }

        public AfterSaleAllow getAfter_allow() {
            return after_allow;
        }

        public Bottom getBottom() {
            return bottom;
        }

        public CardCalendar getCalendar() {
            return calendar;
        }
    }

    /**
     * Whether an after-sale may be asked (status 0: no, tips says why); also a service page's
     * scu_jump (ServerDetailResponse.Detail).
     */
    public static class AfterSaleAllow {
        private int status;
        private String tips;

        public int getStatus() {
            return status;
        }

        public String getTips() {
            return tips;
        }
    }

    /**
     * The line under the cards, a warning or not.
     */
    public static class Bottom {
        private String text;
        private boolean warn;

        public String getText() {
            return text;
        }

        public boolean isWarn() {
            return warn;
        }
    }

    /**
     * The months the card covers (start, end in seconds) and its visits.
     */
    public static class CardCalendar {
        private long start;
        private long end;
        private List<ServiceRecord> list;

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public List<ServiceRecord> getList() {
            return list;
        }
    }

    public static class ServiceRecord {
        private long service_time;

        public long getService_time() {
            return service_time;
        }
    }
}
