/*
 * Declares how about-us content is requested: the caller fills an AboutUsInput with a source
 * string and passes it to fetchAboutUs, which returns an AboutUsRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;

import java.io.Serializable;

public interface AboutUsFetcher {

    public static class AboutUsInput implements Serializable {
        /**
         * Starts as an empty string, so a source that is never set is sent as empty text rather
         * than null.
         */
        private String source = "";

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

    }
    AboutUsRet fetchAboutUs(AboutUsInput input);

}
