/*
 * Sends WeChat payments and shows their result. doWxPay records the pay type, resets the static
 * pay parameters and sends a PayReq filled from server-prepared fields. The SDK later returns the
 * result intent here, where onCreate or onNewIntent hands it to handleIntent and onResp sets the
 * title and calls updatePayButton. The static fields carry state from the code that starts a
 * payment to this screen and to PayResultClickListener, so they must be set before the payment is
 * sent.
 */
package com.welrodex.ala.hcholdings.housekeeping.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;
    /**
     * Stays null until setPayType runs, and in that case updatePayButton matches neither branch
     * and changes nothing.
     */
    private static WxPay payType;
    static int payMode = 0;
    static int payHintType = 0;
    static int payExtra = 0;
    private TextView title;
    private Button payButton;

    public static void setPayType(WxPay pt) {
        payType = pt;
    }

    /**
     * Leaves payExtra at whatever an earlier call set.
     */
    public static void setPayParams(int payModeParam, int payHIntTypeParam) {
        payMode = payModeParam;
        payHintType = payHIntTypeParam;
    }

    public static void setPayParamsWithExtra(int payModeParam, int payHIntTypeParam, int extra) {
        payMode = payModeParam;
        payHintType = payHIntTypeParam;
        payExtra = extra;
    }

    /**
     * The other version's WeChat payment of a payment prepared by the server, sent as the pay
     * screen (PayOrderActivity2) sends it; the result comes back to this screen.
     */
    public static void doWxPay(Activity activity, PayInfo.AppPayParams payInfo, String money, String payFrom) {
        setPayType(WxPay.wx_pay);
        setPayParamsWithExtra(0, 0, 0);
        // The app is registered with the SDK before the request is sent, and every PayReq field is
        // copied unchanged from the server's parameters.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = payInfo.getAppid();
        request.partnerId = payInfo.getPartnerid();
        request.prepayId = payInfo.getPrepay_id();
        request.packageValue = payInfo.getPay_package();
        request.nonceStr = payInfo.getNoncestr();
        request.timeStamp = payInfo.getTime_stamp();
        request.sign = payInfo.getSign();
        api.sendReq(request);
    }

    private void navigateToHome() {
        HomeActivity2.startAccount(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);

        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        // This can call onResp before the views below are looked up, so onResp finds them itself.
        api.handleIntent(getIntent(), this);

        payButton=(Button)findViewById(R.id.wxpay_suc_back);
        title=(TextView)findViewById(R.id.textViewTitle);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        title=(TextView)findViewById(R.id.textViewTitle);
        LoadingDialogs.dismissProgress();
        payButton = (Button) findViewById(R.id.wxpay_suc_back);
        // Responses of any other command type are ignored entirely.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // ERR_OK shows success, ERR_COMM shows failure, ERR_USER_CANCEL closes the screen,
                // and other codes leave the title unchanged.
                case BaseResp.ErrCode.ERR_OK:
                    title.setText("支付成功");

                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    title.setText("支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                default:
                    break;
            }

            // Runs for every pay result code, including after finish() for ERR_USER_CANCEL.
            updatePayButton();
        }
    }

    private void updatePayButton() {


        // For account top-ups the button text is set and the home account screen opens at once,
        // without waiting for a click.
        if (payType == WxPay.wx_pay2account) {
            payButton.setText("查看我的账户");
            navigateToHome();
        } else if (payType == WxPay.wx_pay) {
            payButton.setText("查看我的订单");

            TextView textHint=(TextView) findViewById(R.id.success_hint_tv);

            // every hint type currently shows the same text
            switch (payHintType){
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                default:
                    textHint.setText(R.string.pay_success_hint);
                    break;
            }


            // For order payments, the home screen opens only when the button is clicked, with the
            // static pay parameters read at that moment.
            payButton.setOnClickListener(new PayResultClickListener(this));
        }
    }

    /**
     * Picks what updatePayButton does: wx_pay waits for a click to show the order, wx_pay2account
     * goes straight to the account.
     */
    public enum WxPay {
        wx_pay,
        wx_pay2account
    }
}
