package com.model.response;

/**
 * The service page's reply (service/index). So far only its products: the items a service is
 * priced by (deposit each), whose counts the product picker sets.
 */
public class ServerDetailResponse {

    public static class Product {
        private String id;
        private String title;
        private float deposit;
        private int count;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public float getDeposit() {
            return deposit;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
