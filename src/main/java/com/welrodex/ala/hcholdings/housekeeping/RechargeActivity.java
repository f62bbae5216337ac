/*
 * Runs the top-up screen: the user enters an amount, picks one of two payment methods and presses
 * next to place a pre-recharge order. selectPayType keeps the selection icons and payMethod in
 * step, and the first option is chosen when the UI is configured. submitRecharge checks the
 * amount, shows a loading dialog and calls RechargeApi.recharge. The dialog is hidden on a
 * failure, on an error, and before a returned PayInfo is routed by its pay_type to PayHelper or to
 * WXPayEntryActivity. payHelper is created in initUi and released in onDestroy.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.RechargeApi;
import com.model.response.ApiResponse;
import com.util.PayHelper;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayInfo;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;

/**
 * 充值界面
 */
public class RechargeActivity extends NewBaseActivity {

    private ImageView backImage;
    private TextView titleView;
    private EditText moneyInput;
    private RelativeLayout alipayLayout;
    private TextView alipayText;
    private ImageView alipaySelect;
    private RelativeLayout wxpayLayout;
    private TextView wxpayText;
    private ImageView wxpaySelect;
    private Button nextButton;

    /**
     * One listener is shared by all four clickable views and dispatches on the view id.
     */
    private View.OnClickListener clickListener;
    private int selectedIndex;
    /**
     * Holds the method string sent with the order, either "alipay" or "wxpay". Only selectPayType
     * sets it.
     */
    private String payMethod;
    private PayHelper payHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initAll();
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initUi() {
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleView = (TextView) findViewById(R.id.textViewToolbarTitle);
        moneyInput = (EditText) findViewById(R.id.editTextMoney);
        alipayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAlipay);
        alipayText = (TextView) findViewById(R.id.textViewPayAlipayContent);
        alipaySelect = (ImageView) findViewById(R.id.imageViewAlipaySelect);
        wxpayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutWXpay);
        wxpayText = (TextView) findViewById(R.id.textViewPayWXpayContent);
        wxpaySelect = (ImageView) findViewById(R.id.imageViewWXpaySelect);
        nextButton = (Button) findViewById(R.id.buttonNext);
        setupClickListeners();

        // The helper lives for the whole activity and is released in onDestroy.
        payHelper = new PayHelper(this);
    }

    @Override
    protected void initConfigUi() {
        titleView.setText("充值");
        // Choosing index 0 here sets payMethod to "alipay" as the default.
        selectPayType(0);
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initHttp() {

    }

    private void setupClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vID = v.getId();
                switch (vID) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.relativeLayoutAlipay:
                        selectPayType(0);
                        break;
                    case R.id.relativeLayoutWXpay:
                        selectPayType(1);
                        break;
                    case R.id.buttonNext:
                        submitRecharge(RechargeActivity.this, nextButton);
                        break;
                    default:
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);
        alipayLayout.setOnClickListener(clickListener);
        wxpayLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    // 0:支付宝    1:微信
    private void selectPayType(int which) {
        // Both icons are reset first, so only the chosen one shows as selected. An index other
        // than 0 or 1 leaves both icons unselected and payMethod unchanged, while selectedIndex
        // still records that index.
        alipaySelect.setImageResource(R.mipmap.activity_pay_details_unselect);
        wxpaySelect.setImageResource(R.mipmap.activity_pay_details_unselect);
        switch (which) {
            case 0:
                alipaySelect.setImageResource(R.mipmap.activity_pay_details_select);
                payMethod = "alipay";
                break;
            case 1:
                wxpaySelect.setImageResource(R.mipmap.activity_pay_details_select);
                payMethod = "wxpay";
                break;
            default:
                break;
        }
        selectedIndex = which;
    }

    /**
     * 预充值下单
     */
    private void submitRecharge(final BaseActivity activity, final View currentView) {
        final String amount = moneyInput.getText().toString();
        // Only the empty string and the exact text "0" are rejected here. Any other text, such as
        // "50", goes on to the request.
        if(amount.equals("")||amount.equals("0")) {
            showShortToast(activity,"充值金额需大于0");
            return;
        }
        // showLoading returns the dialog at index 0 and a tag at index 1. Both must be passed back
        // to hideLoading together with the same view.
        Object[] objects = com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs.showLoading(activity, currentView);
        final ProgressDialog dialog = (ProgressDialog) objects[0];
        final String loadingTag = (String) objects[1];

        RechargeApi.recharge(activity, moneyInput.getText().toString(), payMethod, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String error) {
                // A transport failure only hides the dialog and shows no message.
                com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs.hideLoading(activity, dialog, loadingTag, currentView);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object o) {
                handlePayOrder((PayInfo) o);
            }

            @Override
            public void error(String message) {
                showShortToast(activity, message);
                com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs.hideLoading(activity, dialog, loadingTag, currentView);
            }

            public void handlePayOrder(PayInfo payOrder) {
                com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs.hideLoading(activity, dialog, loadingTag, currentView);
                // A null order or a null pay_type shows the communication-error message. A
                // pay_type other than the two known strings leads to no further action once the
                // dialog is hidden.
                if (payOrder == null || payOrder.getPay_type() == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    String type = payOrder.getPay_type();
                    // The payment path follows the pay_type returned by the server, not the local
                    // payMethod.
                    if (type.equals("alipay")) {
                        showShortToast(activity, "正在跳转到支付宝支付...");
                        // The amount passed on is the text captured when the order was submitted,
                        // sent together with the app_pay parameters and the "pay_from_order" tag.
                        payByAlipay(activity, payOrder.getApp_pay(), amount);
                    } else if (type.equals("wxpay")) {
                        showShortToast(activity, "正在跳转到微信支付...");
                        payByWechat(activity, payOrder.getApp_pay(), amount);
                    }
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(BaseActivity activity, PayInfo.AppPayParams payInfo,String amount) {
        // Passes the same "pay_from_order" tag that the wxpay path uses.
        payHelper.pay(payInfo, amount, "pay_from_order");
    }

    /**
     * 微信支付
     */
    private void payByWechat(BaseActivity activity, PayInfo.AppPayParams payInfo,String amount) {
        WXPayEntryActivity.doWxPay(activity, payInfo, amount, "pay_from_order");
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper created in initUi is released after the base class has finished its own
        // destroy step.
        payHelper.release();
    }
}
