package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface ContactFetcher {

    BaseResult fetch(ContactRequest fetchInput);

    class ContactRequest {

        /**
         * Name and phone are fixed at construction with no setters. Null is stored as given.
         */
        public ContactRequest(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
