/*
 * Decrypts a hex-encoded order id sent by the page, opens payment for that order and then closes
 * the web page.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.utils.AesCodec;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class OrderIdFromH5Runnable implements Runnable{

    final JSInterface jsInterface;

    final String orderParam;

    OrderIdFromH5Runnable(JSInterface jsInterface,String param){
        this.jsInterface = jsInterface;
        this.orderParam = param;
    }

    @Override
    public void run(){
        String content = AesCodec.decryptFromHex(orderParam, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        // The decrypted text must be a plain decimal integer. Anything else makes parseInt throw
        // NumberFormatException before payment opens.
        int order_id = Integer.parseInt(content);
        AppLog.logLogout("getOrderIdFromH5  order_id:" + order_id);
        PayOrderActivity2.start4(jsInterface.baseActivity, order_id, 7, 0);
        // finish runs after start4, so the web page leaves the back stack once payment has been
        // launched.
        jsInterface.baseActivity.finish();
    }
}
