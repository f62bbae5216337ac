package com.util;

import android.app.Activity;
import android.os.Handler;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.AlipayTask;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayInfo;

/**
 * Pays with Alipay for the other version's pay screens (also named com.payment.PayHelper): the
 * order string of the payment prepared by the server goes to Alipay off the main thread; when
 * Alipay answers that it is paid, the pay success screen opens with the amount and where the
 * payment came from. After release() a result still to come is dropped.
 */
public class PayHelper {
    Activity activity;
    String money;
    String payFrom;
    private final Handler handler = new AlipayResultHandler(this);

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(PayInfo.AppPayParams appPayInfo, String money, String payFrom) {
        this.money = money;
        this.payFrom = payFrom;
        new Thread(new AlipayTask(activity, handler, appPayInfo.getOrder_info())).start();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        activity = null;
    }
}
