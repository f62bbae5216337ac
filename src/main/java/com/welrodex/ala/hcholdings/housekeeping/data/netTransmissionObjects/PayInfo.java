/*
 * Carries what a payment call returns: a pay type, the amount to pay, and a nested AppPayParams
 * with the app id, partner id, prepay id, package, merchant id, timestamp, order info, nonce and
 * sign. All values are only read, through getters or the public app_pay field. The nested class
 * gives prepayid, timestamp and mchid two getters each.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * Payment info: a pay type plus the app payment parameters held in app_pay, and the amount to pay
 * after the coupon (true_money; also named PayOrderResponse, its app_pay AppPayInfo).
 */
public class PayInfo {

    private String pay_type;
    private String true_money;
    /**
     * Public and also returned by getApp_pay; toString reads it directly, so it must be non-null
     * there.
     */
    public AppPayParams app_pay;

    @Override
    public String toString() {
        // Prints only prepay id, partner id and package from app_pay, not appid, nonce, timestamp,
        // order info or sign.
        return "pay_type=" + pay_type + ", prepay_id=" + app_pay.getPrepay_id() +
                ", partnerid=" + app_pay.getPartnerid() + ", pay_package=" + app_pay.getPay_package();
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getTrue_money() {
        return true_money;
    }

    public static class AppPayParams {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String pay_package;
        private String mchid;
        private String timestamp;
        private String order_info;
        private String noncestr;
        private String sign;

        /**
         * getPrepay_id and getPrepayid both return prepayid, as do getTimestamp and getTime_stamp
         * for timestamp and getMchid and getMch_id for mchid, so callers may use either name.
         */
        public String getPrepay_id() {
            return prepayid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getMchid() {
            return mchid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getOrder_info() {
            return order_info;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPay_package() {
            return pay_package;
        }

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTime_stamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getMch_id() {
            return mchid;
        }
    }

    public AppPayParams getApp_pay() {
        return app_pay;
    }
}
