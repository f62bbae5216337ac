/*
 * Holds the user's saved addresses; only the nested Address carries data. Its fields have no
 * setters or initializers and carry the reply's key names, snake_case included, so a key that is
 * absent leaves null for a string and 0 for a number.
 */
package com.model.response;

import java.io.Serializable;

/**
 * The user's addresses (address/index). One Address is handed between screens as address_key.
 */
public class AddressResponse {

    /**
     * Every field is a String, int or float, so the whole Address serializes with no extra code.
     */
    public static class Address implements Serializable {
        private String id;
        private String realname;
        private String cellphone;
        private int sex;
        private String province;
        private String city;
        private String area;
        /**
         * Coordinates are floats, which keep about seven significant digits: a longitude such as
         * 121.4737 survives, but further decimals may round.
         */
        private float lng;
        private float lat;
        private String server_address;
        private String detail_address;
        private int elevator;
        private String label;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getCellphone() {
            return cellphone;
        }

        public int getSex() {
            return sex;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public float getLng() {
            return lng;
        }

        public float getLat() {
            return lat;
        }

        public String getServer_address() {
            return server_address;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public int getElevator() {
            return elevator;
        }

        public String getLabel() {
            return label;
        }
    }
}
