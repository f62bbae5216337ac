package com.api.model;

import java.util.List;

/**
 * The service cards of a category on sale (PackageCardListRequest): the category's cover and its cards.
 */
public class PackageCardListResult {

    public static class Data {
        private String cover_image;
        private List<Card> list;

        public String getCover_image() {
            return cover_image;
        }

        public List<Card> getList() {
            return list;
        }
    }

    /**
     * A card on sale; price is its lowest price.
     */
    public static class Card {
        private String id;
        private String title;
        private String description;
        private String cover_image;
        private String price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getPrice() {
            return price;
        }
    }
}
