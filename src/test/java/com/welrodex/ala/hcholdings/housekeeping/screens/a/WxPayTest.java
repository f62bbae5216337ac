/*
 * Checks the screen WeChat pay answers with: success leads on to the user's orders, failure shows
 * its title, and cancelling closes at once. pay sets the pay type and parameters, then sends a
 * PayReq whose answer carries the given error code. It starts WXPayEntryActivity from the intent
 * that answer produced. No backend base class is used.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The WeChat pay-result screen, as WeChat answers an order payment. */
@RunWith(RobolectricTestRunner.class)
public class WxPayTest {
    /** Sends a payment as PayOrderActivity2 does and returns the result screen WeChat answers with. */
    static WXPayEntryActivity pay(int errCode) {
        WXPayEntryActivity.setPayType(WXPayEntryActivity.WxPay.wx_pay);
        // Pay type and parameters are set before the request is sent, so the result screen finds
        // them when the answer starts it.
        WXPayEntryActivity.setPayParamsWithExtra(12, 5, 0);
        WXAPIFactory.setNextErrCode(errCode);
        WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "YOUR_WECHAT_APP_ID").sendReq(new PayReq());
        // The answer is the activity intent that the send started.
        Intent answer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return TestSupport.start(WXPayEntryActivity.class, answer);
    }

    @Test
    public void paidThenSeeOrders() {
        WXPayEntryActivity w = pay(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", A.text(w.getWindow().getDecorView(), R.id.textViewTitle));
        assertEquals("查看我的订单", A.text(w.getWindow().getDecorView(), R.id.wxpay_suc_back));
        // The success button starts HomeActivity2 with TO_ORDERS_EXTRA set.
        w.findViewById(R.id.wxpay_suc_back).performClick();
        Intent next = A.waitNext(w);
        assertEquals(HomeActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(HomeActivity2.TO_ORDERS_EXTRA, false));
    }

    @Test
    public void failedOrCancelled() {
        assertEquals("支付失败", A.text(pay(-1).getWindow().getDecorView(), R.id.textViewTitle));
        // Code -1 shows the failure title, while a user cancel finishes the result screen.
        assertTrue(pay(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
    }
}
