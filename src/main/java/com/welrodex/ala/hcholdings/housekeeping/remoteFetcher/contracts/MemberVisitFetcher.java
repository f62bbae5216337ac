/*
 * Declares how a member visit is reported: a MemberVisitInput holds a mobile, a device, a numeric
 * source and an action, and fetchMemberVisit sends it and returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

import java.io.Serializable;

public interface MemberVisitFetcher {

    public static class MemberVisitInput implements Serializable {
        /**
         * The mobile, device and action strings each start empty, so any of them left unset is
         * sent as an empty string.
         */
        private String mobile = "";
        private String device = "";
        /**
         * Starts at 2 and keeps that value unless setSource replaces it.
         */
        private int source=2;
        private String action="";

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }
    BaseResult fetchMemberVisit(MemberVisitInput input);

}
