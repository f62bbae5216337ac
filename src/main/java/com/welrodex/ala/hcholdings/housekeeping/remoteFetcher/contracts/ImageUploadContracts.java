/*
 * Declares an upload call that takes an ImageUploadRequest and returns OrdersRet, plus integer
 * TYPE constants for 0 to 8 and 111.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;

public interface ImageUploadContracts {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_111 = 111;

    OrdersRet upload(ImageUploadRequest fetchInput);

    class ImageUploadRequest {

        /**
         * The constructor stores param in page and type in status. status is a plain int, so it
         * accepts any value, not only the TYPE constants.
         */
        public ImageUploadRequest(String param, int type) {
            page = param;
            this.status = type;
        }
        public String page;
        public int status;
    }


}
