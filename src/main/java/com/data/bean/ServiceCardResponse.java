package com.data.bean;

import java.util.List;

/**
 * A service card on sale (ServiceCardApi.getCardDetail): its page and its prices.
 */
public class ServiceCardResponse {

    public static class CardDetail {
        private String title;
        private String description;
        private String cover_image;
        private String intro;
        private List<CardPrice> price;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getIntro() {
            return intro;
        }

        public List<CardPrice> getPrice() {
            return price;
        }
    }

    /**
     * One way to buy the card: its visits (price_desc), how long it lasts (exp_date) and its price.
     */
    public static class CardPrice {
        private String id;
        private String price_desc;
        private String exp_date;
        private String price_total;

        public String getId() {
            return id;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public String getExp_date() {
            return exp_date;
        }

        public String getPrice_total() {
            return price_total;
        }
    }
}
