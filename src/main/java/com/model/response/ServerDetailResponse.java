package com.model.response;

import com.entity.bean.ServiceCardBean;

import java.util.List;

/**
 * The service page's reply (service/index): the service (Detail) with its products, the items a
 * service is priced by (deposit each), whose counts the product picker sets.
 */
public class ServerDetailResponse {

    /**
     * A service: its price text and deposit, the tips shown before ordering (when tips_status is
     * 1), the hours it is served in, and scu_jump, the service card the user may use instead.
     */
    public static class Detail {
        private String id;
        private String title;
        private String intro;
        private String cover_image;
        private String price;
        private float deposit;
        private String tips;
        private int tips_status;
        private List<Product> products;
        /** status 1: the user has a service card for this service; tips tells of it (a status and tips, as a card's after_allow). */
        private ServiceCardBean.AfterSaleAllow scu_jump;
        private float service_start_time;
        private float service_end_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getPrice() {
            return price;
        }

        public float getDeposit() {
            return deposit;
        }

        public String getTips() {
            return tips;
        }

        public int getTips_status() {
            return tips_status;
        }

        public List<Product> getProducts() {
            return products;
        }

        public ServiceCardBean.AfterSaleAllow getScu_jump() {
            return scu_jump;
        }

        public float getService_start_time() {
            return service_start_time;
        }

        public float getService_end_time() {
            return service_end_time;
        }
    }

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
