package com.api.model;

import java.util.List;

/**
 * A page of a service card's visits (PackageCardUseRecordRequest).
 */
public class PackageCardUseRecordResult {

    public static class Data {
        private List<Order> order;

        public List<Order> getOrder() {
            return order;
        }
    }

    /**
     * A visit: the card's title, when (day and half day) and whether it is done.
     */
    public static class Order {
        private String title;
        private String service_time_text;
        private String status_text;

        public String getTitle() {
            return title;
        }

        public String getService_time_text() {
            return service_time_text;
        }

        public String getStatus_text() {
            return status_text;
        }
    }
}
