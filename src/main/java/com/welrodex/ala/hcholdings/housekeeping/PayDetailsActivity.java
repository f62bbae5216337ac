/*
 * Shows one order or, when the intent's "sercard_pay_key" flag is set, one sercard purchase, and
 * lets the user pay it from the account balance, "alipay" or "wxpay". Loading goes through
 * refreshData, which fires the swipe-refresh listener and so loadPayInfo. The server reply fills
 * the views and is stored in orderInfo or sercardInfo, which the button check and submitPay read
 * later. The chosen method is kept in payMethod and selectedPayType, both set only by
 * selectPayMethod, and an optional coupon comes back through onActivityResult. submitPay sends the
 * stored pay_no and method, then passes the server's answer to payByAlipay, payByWxpay or the
 * password-checked startPayment.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.api.PayApi;
import com.model.response.ApiResponse;
import com.model.response.OrderInfoResponse;
import com.model.CouponInfo;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayInfo;
import com.model.UserInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.DecimalFormats;
import com.util.PayHelper;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;
import com.views.EditTextPasswordInputView;

/*

    PayDetailsActivity
    
    Description: To show messages of payment and pay.
    
    Methods:
            @ doBack
    
 */


public class PayDetailsActivity extends NewBaseActivity {


    /*

        MEMBER VARIABLES
 
     */

    /* Toolbar */
    private ImageView backImage;
    private TextView toolbarTitle;


    private NetworkImageView coverImage;


    /* Payment details */
    private TextView moneyIntegerText,moneyDecimalText,contentText;
    private RelativeLayout couponLayout;
    private TextView couponContentText,moneyContentText;
    private RelativeLayout accountLayout;
    private TextView rechargeText,accountBalanceText;
    private ImageView accountSelectImage;
    private RelativeLayout alipayLayout;
    private TextView alipayContentText;
    private ImageView alipaySelectImage;
    private RelativeLayout wxpayLayout;
    private TextView wxpayContentText;
    private ImageView wxpaySelectImage;
    private Button nextButton;


    private SwipeRefreshLayout refreshLayout;
    /**
     * Kept as a field so refreshData can call it directly; the layout itself invokes it only on a
     * user swipe.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;


    /* Click Listeners */
    private View.OnClickListener clickListener;


    /**
     * Set once in onCreate; chooses the sercard endpoints for loading and paying, hides the coupon
     * row and makes coupon taps do nothing.
     */
    private boolean isSercardPay;
    /**
     * Passed unchanged to the load and pay calls of this screen; it is null if the launching
     * intent has no such extra.
     */
    private String orderId;
    /**
     * Set only after a successful non-sercard load and null until then, which makes the coupon tap
     * a no-op and makes submitPay stop with a toast.
     */
    private OrderInfoResponse.OrderInfo orderInfo;
    private String payMethod;// "account", "alipay" or "wxpay"

    /**
     * Coupon currently applied, or null; cleared on each order reload and toggled off by picking
     * the same coupon again.
     */
    private CouponInfo selectedCoupon;

    /**
     * Pixel size used for both the width and the height of the cover image request.
     */
    private int coverImageSize;

    /**
     * Mirrors payMethod as an index; updateNextButtonState checks the balance only when it is 0.
     */
    private int selectedPayType;// 0: account, 1: alipay, 2: wxpay

    /**
     * Created in initUi and released in onDestroy; handed to payByAlipay so this screen's instance
     * is reused for every payment.
     */
    private PayHelper payManager;
    /**
     * Counterpart of orderInfo for sercard payments, set only after a successful sercard load.
     */
    private OrderInfoResponse.OrderInfo sercardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details);

        Intent intent = getIntent();
        // Missing extras give false and null, so a plain launch is treated as an ordinary order
        // payment.
        isSercardPay = intent.getBooleanExtra("sercard_pay_key",false);
        orderId = intent.getStringExtra("order_id_key");

        initAll();
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initUi() {
        // Read once here so both load paths can request the cover at the same fixed size.
        coverImageSize = getResources().getDimensionPixelSize(R.dimen.imageView_normal_width_default);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        coverImage = (NetworkImageView) findViewById(R.id.networkImageView);
        moneyIntegerText = (TextView) findViewById(R.id.textViewMoney1);
        moneyDecimalText = (TextView) findViewById(R.id.textViewMoney2);
        contentText = (TextView) findViewById(R.id.textViewContent);
        couponLayout = (RelativeLayout) findViewById(R.id.relativeLayoutCoupon);
        couponContentText = (TextView) findViewById(R.id.textViewCouponContent);
        moneyContentText = (TextView) findViewById(R.id.textViewMoneyContent);
        accountLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAccount);
        rechargeText = (TextView) findViewById(R.id.textViewRecharge);
        accountBalanceText = (TextView) findViewById(R.id.textViewPayAccountContent);
        accountSelectImage = (ImageView) findViewById(R.id.imageViewAccountSelect);
        alipayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAlipay);
        alipayContentText = (TextView) findViewById(R.id.textViewPayAlipayContent);
        alipaySelectImage = (ImageView) findViewById(R.id.imageViewAlipaySelect);
        wxpayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutWXpay);
        wxpayContentText = (TextView) findViewById(R.id.textViewPayWXpayContent);
        wxpaySelectImage = (ImageView) findViewById(R.id.imageViewWXpaySelect);
        nextButton = (Button) findViewById(R.id.buttonNext);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Every refresh, whether from a swipe or from refreshData, reloads the whole payment info
        // from the server.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPayInfo(PayDetailsActivity.this);
            }
        };

        TheApplication.setRefreshColors(refreshLayout);
        refreshLayout.setOnRefreshListener(refreshListener);
        bindClickListeners();

        // Needs the activity as context; built here so it exists before any payment can be
        // submitted.
        payManager = new PayHelper(this);
    }

    @Override
    protected void initOther() {
    }

    @Override
    protected void initConfigUi() {
        toolbarTitle.setText("\u4ed8\u6b3e");

        // A sercard purchase takes no coupon, so its row is hidden; the click handler ignores it
        // as well.
        if (isSercardPay){
            couponLayout.setVisibility(View.GONE);
        }

        // Starts disabled because the account method is preselected next and only a finished load
        // can show that the balance covers the price.
        nextButton.setEnabled(false);
        // Gives payMethod the value "account", so a method is set before submitPay can run.
        selectPayMethod(0);
    }

    @Override
    protected void initHttp() {
       // Makes the first load show the spinner, exactly as a manual swipe would.
       refreshData();
    }

    private void bindClickListeners(){

        // One shared listener that dispatches on the view id; it is attached to seven views at the
        // end of this method.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.buttonNext:
                    {
                        // The button itself is the anchor, so the loading dialog and any later
                        // password popup attach to it.
                        submitPay(PayDetailsActivity.this,nextButton);
                    }
                    break;
                    case R.id.imageViewBack:
                    {
                        doBack();
                    }
                    break;
                    case R.id.relativeLayoutAccount:
                    {
                        // The balance option re-checks whether the balance is enough, while the
                        // two external options below enable the button unconditionally.
                        selectPayMethod(0);
                        updateNextButtonState();
                    }
                    break;
                    case R.id.relativeLayoutAlipay:
                    {
                        selectPayMethod(1);
                        nextButton.setEnabled(true);
                    }
                    break;
                    case R.id.relativeLayoutWXpay:
                    {
                        selectPayMethod(2);
                        nextButton.setEnabled(true);
                    }
                    break;
                    case R.id.textViewRecharge:
                    {
                        // Opens top-up without waiting for a result; a new balance appears only
                        // after the next refresh.
                        Intent intent = new Intent(PayDetailsActivity.this,RechargeActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.relativeLayoutCoupon:
                    {
                        // Both guards make the tap a no-op until order data exists, since the
                        // coupon screen is given the order's type, id and money.
                        if (isSercardPay){
                            return;
                        }
                        if (orderInfo == null){
                            return;
                        }
                        Intent intent = new Intent(PayDetailsActivity.this,CouponCard2Activity.class);
                        if(selectedCoupon != null)
                            intent.putExtra("select_coupon_id_key", selectedCoupon.getId());
                        intent.putExtra("product_id",orderInfo.getOrder_type());
                        intent.putExtra("order_id", orderInfo.getOrder_id());
                        intent.putExtra("money", String.valueOf(orderInfo.getMoney()));
                        // Request code 1 is matched in onActivityResult; the current coupon id is
                        // added only when a coupon is set.
                        startActivityForResult(intent, 1);
                    }
                    break;
                }
            }
        };


        backImage.setOnClickListener(clickListener);
        accountLayout.setOnClickListener(clickListener);
        alipayLayout.setOnClickListener(clickListener);
        wxpayLayout.setOnClickListener(clickListener);
        couponLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        rechargeText.setOnClickListener(clickListener);
    }

    /**
     * Acts only for the account method; for the others the button keeps the state the click
     * handler gave it. The balance must cover price minus coupon. Example: price 50, coupon 10,
     * balance 40 gives 40 >= 40, so the button is enabled; balance 39 disables it. A price of -1
     * always disables it.
     */
    private void updateNextButtonState(){
        if(selectedPayType == 0){// paying from the account balance
            float money = 0,account = 0;
            if(isSercardPay && sercardInfo != null){
                money = sercardInfo.getMoney();
                account = sercardInfo.getAccount();
            }else if(!isSercardPay && orderInfo != null){
                money = orderInfo.getMoney();
                account = orderInfo.getAccount();
            }
            // Without a coupon nothing is deducted.
            float couponMoney = selectedCoupon != null ? selectedCoupon.getMoney() : 0;
            if(money != -1 && account >= money - couponMoney)
                nextButton.setEnabled(true);
            else
                nextButton.setEnabled(false);
        }
    }

    /**
     * All three markers are reset first so that exactly one appears selected. An index outside 0
     * to 2 clears every marker and leaves payMethod as it was, but is still stored in
     * selectedPayType.
     */
    private void selectPayMethod(int position){// 0: account, 1: alipay, 2: wxpay
        accountSelectImage.setImageResource(R.mipmap.activity_pay_details_unselect);
        alipaySelectImage.setImageResource(R.mipmap.activity_pay_details_unselect);
        wxpaySelectImage.setImageResource(R.mipmap.activity_pay_details_unselect);

        switch (position){
            case 0:
                accountSelectImage.setImageResource(R.mipmap.activity_pay_details_select);
                payMethod = "account";
                break;
            case 1:
                alipaySelectImage.setImageResource(R.mipmap.activity_pay_details_select);
                payMethod = "alipay";
                break;
            case 2:
                wxpaySelectImage.setImageResource(R.mipmap.activity_pay_details_select);
                payMethod = "wxpay";
                break;
        }

        selectedPayType = position;

    }



    /* ---------- HTTP METHODS ---------- */

    private void loadPayInfo(final BaseActivity activity){
        // The path is chosen by isSercardPay. Both paths stop the spinner on finish, on error and
        // after handling a success. On success they fill the same views, store the result and then
        // re-run the button check.
        if(isSercardPay){
            PayApi.loadSercardInfo(activity, orderId, new ResponseHandler.StringResponseListener<String>() {
                @Override
                public void onStart(String requestKey) {

                }

                @Override
                public void onFinish(String requestKey) {
                    refreshLayout.setRefreshing(false);
                }
            }, new ApiResponse.ApiCallback() {
                @Override
                public void success(Object result) {
                    handleSercardInfo((OrderInfoResponse.OrderInfo)result);
                }

                @Override
                public void error(String message) {
                    showShortToast(activity,message);
                    refreshLayout.setRefreshing(false);
                }

                // A null result shows a fixed error toast and keeps any earlier sercardInfo, so a
                // failed reload does not clear data that was already loaded.
                public void handleSercardInfo(OrderInfoResponse.OrderInfo sercardInfo){
                    if(sercardInfo == null)
                        showShortToast(activity, "\u4e0e\u670d\u52a1\u5668\u901a\u4fe1\u5f02\u5e38,\u8bf7\u68c0\u67e5\u662f\u5426\u6709\u65b0\u7248\u672c!");
                    else{
                        ImageLoader.loadImage(coverImage,sercardInfo.getCover_image(),activityKey,coverImageSize,coverImageSize,0,0);
                        setMoneyText(sercardInfo.getMoney());
                        accountBalanceText.setText("\u8d26\u6237\u4f59\u989d:" + DecimalFormats.formatMoney(sercardInfo.getAccount()) + "\u5143");
                        contentText.setText(sercardInfo.getDesc1() + "    " + sercardInfo.getDesc2() + "    " + sercardInfo.getDesc3());
                        moneyContentText.setText(DecimalFormats.formatMoney(sercardInfo.getMoney()) + "\u5143");
                        // Stored after the views are filled and right before the button check,
                        // which reads this field.
                        PayDetailsActivity.this.sercardInfo = sercardInfo;
                        updateNextButtonState();
                    }
                    refreshLayout.setRefreshing(false);
                }

            });
        }else{
            PayApi.loadOrderInfo(activity, orderId, new ResponseHandler.StringResponseListener<String>() {
                @Override
                public void onStart(String requestKey) {

                }

                @Override
                public void onFinish(String requestKey) {
                    refreshLayout.setRefreshing(false);
                }
            }, new ApiResponse.ApiCallback() {
                @Override
                public void success(Object result) {
                    handleOrderInfo((OrderInfoResponse.OrderInfo)result);
                }

                @Override
                public void error(String message) {
                    showShortToast(activity,message);
                    refreshLayout.setRefreshing(false);
                }

                // A null result shows the same fixed toast and keeps the earlier orderInfo and
                // coupon.
                public void handleOrderInfo(OrderInfoResponse.OrderInfo orderInfo){
                    if(orderInfo == null)
                        showShortToast(activity, "\u4e0e\u670d\u52a1\u5668\u901a\u4fe1\u5f02\u5e38,\u8bf7\u68c0\u67e5\u662f\u5426\u6709\u65b0\u7248\u672c!");
                    else{
                        ImageLoader.loadImage(coverImage,orderInfo.getCover_image(),activityKey,coverImageSize,coverImageSize,0,0);
                        setMoneyText(orderInfo.getMoney());
                        // Any coupon chosen for the earlier data is dropped, so the price shown
                        // and the button check start again from the full order amount.
                        selectedCoupon = null;
                        couponContentText.setText("");
                        accountBalanceText.setText("\u8d26\u6237\u4f59\u989d:" + DecimalFormats.formatMoney(orderInfo.getAccount()) + "\u5143");
                        contentText.setText(orderInfo.getDesc1() + "    " + orderInfo.getDesc2() + "    " + orderInfo.getDesc3());
                        moneyContentText.setText(DecimalFormats.formatMoney(orderInfo.getMoney()) + "\u5143");
                        // Stored before updateNextButtonState, which reads orderInfo to compare
                        // price and balance.
                        PayDetailsActivity.this.orderInfo = orderInfo;
                        updateNextButtonState();
                    }
                    refreshLayout.setRefreshing(false);
                }

            });
        }
    }

    /**
     * Splits the float's string form at the dot into an integer part and a two-digit decimal part.
     * Example: 12.5 gives "12" and ".50", 12.25 gives "12" and ".25", and a three-digit fraction
     * such as 0.125 falls back to ".00".
     */
    private void setMoneyText(float money){
        String moneyString = String.valueOf(money);
        if(moneyString == null)
            return;
        String[] strings = moneyString.split("\\.");
        if(strings.length >= 1)
            moneyIntegerText.setText(strings[0]);
        if(strings.length >= 2){
            String value = "00";
            if(strings[1].length() == 1){
                value = strings[1] + "0";
            }else if(strings[1].length() == 2){
                value = strings[1];
            }
            moneyDecimalText.setText("." + value);
        }
    }

    /**
     * Shows a toast and returns until the matching info has been loaded. After that it shows a
     * loading dialog anchored to view and posts the pay request with the loaded pay_no and the
     * current payMethod. Only the order path sends a coupon id.
     */
    private void submitPay(final BaseActivity activity,final View view){
        if(isSercardPay){
            if(sercardInfo == null){
                BaseActivity.showShortToast(activity, "\u8bf7\u7b49\u5f85\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f");
                return;
            }
            // showLoading returns the dialog and a tag in a two-slot array; both are kept so that
            // this exact dialog can be closed later.
            Object[] params = LoadingDialogs.showLoading(activity,view);
            final ProgressDialog progressDialog = (ProgressDialog)params[0];
            final String loadingTag = (String)params[1];
            PayApi.paySercard(activity, orderId, sercardInfo.getPay_no(), payMethod, new ResponseHandler.StringResponseListener<String>(){
                @Override
                public void onStart(String requestKey) {

                }

                @Override
                public void onFinish(String requestKey) {
                    LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                }
            }, new ApiResponse.ApiCallback() {
                @Override
                public void success(Object result) {
                    handlePayOrder((PayInfo)result);
                }

                @Override
                public void error(String message) {
                    showShortToast(activity, message);
                    LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                }

                // The server's pay_type decides the route, not the locally chosen payMethod. Any
                // value other than "alipay" or "wxpay" goes to the password-checked balance flow,
                // which closes this screen on success.
                public void handlePayOrder(PayInfo payOrderResponse){
                    LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                    if(payOrderResponse == null || payOrderResponse.getPay_type() == null)
                        showShortToast(activity, "\u4e0e\u670d\u52a1\u5668\u901a\u4fe1\u5f02\u5e38,\u8bf7\u68c0\u67e5\u662f\u5426\u6709\u65b0\u7248\u672c!");
                    else{
                        String payType = payOrderResponse.getPay_type();
                        PayInfo.AppPayParams appPayInfo = payOrderResponse.getApp_pay();
                        if(payType.equals("alipay")){
                            // "pay_from_sercard" is carried through to the success screen, where
                            // it opens the package card screen instead of the order tab.
                            payByAlipay(activity, appPayInfo, payOrderResponse.getTrue_money(), "pay_from_sercard", payManager);
                        }else if(payType.equals("wxpay")){
                            payByWxpay(activity, appPayInfo, payOrderResponse.getTrue_money(), "pay_from_sercard");
                        }else{
                            startPayment(activity, view, appPayInfo, payOrderResponse.getTrue_money(), "pay_from_sercard",true);
                        }
                    }
                }
            });
        }else{
            if(orderInfo == null){
                BaseActivity.showShortToast(activity, "\u8bf7\u7b49\u5f85\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f");
                return;
            }
            // Stays null when no coupon is applied, so the request then carries no coupon id.
            String couponId = null;
            if(selectedCoupon != null){
                couponId = selectedCoupon.getId();
            }
            Object[] params = LoadingDialogs.showLoading(activity,view);
            final ProgressDialog progressDialog = (ProgressDialog)params[0];
            final String loadingTag = (String)params[1];
            PayApi.payOrder(activity, orderId, orderInfo.getPay_no(), couponId, payMethod, new ResponseHandler.StringResponseListener<String>() {
                @Override
                public void onStart(String requestKey) {

                }

                @Override
                public void onFinish(String requestKey) {
                    LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                }
            }, new ApiResponse.ApiCallback() {
                @Override
                public void success(Object result) {
                    handlePayOrder((PayInfo)result);
                }

                @Override
                public void error(String message) {
                    showShortToast(activity, message);
                    LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                }

                // Same routing as the sercard path; only the "pay_from_order" tag differs, and the
                // success screen reads it to decide where "look details" leads.
                public void handlePayOrder(PayInfo payOrderResponse){
                    LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                    if(payOrderResponse == null || payOrderResponse.getPay_type() == null)
                        showShortToast(activity, "\u4e0e\u670d\u52a1\u5668\u901a\u4fe1\u5f02\u5e38,\u8bf7\u68c0\u67e5\u662f\u5426\u6709\u65b0\u7248\u672c!");
                    else{
                        String payType = payOrderResponse.getPay_type();
                        PayInfo.AppPayParams appPayInfo = payOrderResponse.getApp_pay();
                        if(payType.equals("alipay")){
                            payByAlipay(activity, appPayInfo, payOrderResponse.getTrue_money(), "pay_from_order", payManager);
                        }else if(payType.equals("wxpay")){
                            payByWxpay(activity, appPayInfo, payOrderResponse.getTrue_money(), "pay_from_order");
                        }else{
                            startPayment(activity, view, appPayInfo, payOrderResponse.getTrue_money(), "pay_from_order",true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Static, and takes the activity and anchor as parameters, so it uses none of this screen's
     * fields. It returns at once when there are no app pay params. With no current user, or a user
     * without a pay password, it offers a prompt that leads to the password-change screen and
     * nothing is paid. Otherwise it checks the entered password against the prepay id, and on
     * success it opens the success screen with money and payFrom, finishing the caller when
     * closeActivity is true.
     */
    public static void startPayment(final BaseActivity activity, final View anchor, final PayInfo.AppPayParams appPayInfo, final String money,final String payFrom,final boolean closeActivity){
        if(appPayInfo == null)
            return;
        UserInfo userInfo = TheApplication.getCurrentUser();
        if(userInfo == null || !userInfo.getPay_passwd()){
            DialogHelper.showSetPayPasswordDialog(activity, anchor.getRootView(), anchor, new DialogHelper.PayPasswordSetupCallback() {
                @Override
                public void onShow(PopupWindow popupWindow, FrameLayout setupLayout, TextView titleText, TextView contentText, TextView cancelText, TextView confirmText) {
                    // The input area is hidden because this variant only asks the user to go and
                    // set a password.
                    setupLayout.setVisibility(View.GONE);
                    contentText.setText("\n\n\u4e3a\u4e86\u4fdd\u8bc1\u60a8\u7684\u8d44\u91d1\u5b89\u5168,\u8bf7\u5148\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\u3002\n\n");
                    cancelText.setText("\u53d6\u6d88");
                    confirmText.setText("\u53bb\u8bbe\u7f6e");
                }

                @Override
                public void onCancel(PopupWindow popupWindow, View view) {
                    popupWindow.dismiss();
                }

                @Override
                public void onConfirm(PopupWindow popupWindow, View view) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(activity,UserInformationActivity_ChangePayPassword.class);
                    activity.startActivity(intent);
                }
            });
        }else{
            DialogHelper.showPayPasswordDialog(activity, anchor.getRootView(), anchor, new DialogHelper.PasswordInputCallback() {
                @Override
                public void onShow(PopupWindow popupWindow, TextView titleText, TextView contentText) {
                    contentText.setText("\u8bf7\u8f93\u5165\u60a8\u7684\u652f\u4ed8\u5bc6\u7801\u3002");
                }

                @Override
                public void onConfirm(final PopupWindow popupWindow, View view, EditTextPasswordInputView editText) {
                    popupWindow.dismiss();
                    Object[] params = LoadingDialogs.showLoading(activity, anchor);
                    final ProgressDialog progressDialog = (ProgressDialog) params[0];
                    final String loadingTag = (String) params[1];

                    // The prepay id from the server's app pay params links the password check to
                    // this particular payment.
                    PayApi.verifyPayPassword(activity, appPayInfo.getPrepayid(), editText.getText().toString(), new ResponseHandler.StringResponseListener<String>() {
                        @Override
                        public void onStart(String requestKey) {

                        }

                        @Override
                        public void onFinish(String requestKey) {
                            LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, anchor);
                        }
                    }, new ApiResponse.ApiCallback() {
                        @Override
                        public void success(Object result) {
                            handlePaymentResult((ApiResponse) result);
                        }

                        @Override
                        public void error(String message) {
                            LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, anchor);
                            showShortToast(activity, message);
                        }


                        public void handlePaymentResult(ApiResponse apiResponse) {
                            // Any non-null response leads to the success screen; a null one shows
                            // the fixed error toast and the caller stays open.
                            LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, anchor);
                            if (apiResponse == null)
                                showShortToast(activity, "\u4e0e\u670d\u52a1\u5668\u901a\u4fe1\u5f02\u5e38,\u8bf7\u68c0\u67e5\u662f\u5426\u6709\u65b0\u7248\u672c!");
                            else {
                                Intent intent = new Intent(activity, PaySuccessActivity.class);
                                intent.putExtra("pay_money_key", money);
                                intent.putExtra("pay_from_key",payFrom);
                                activity.startActivity(intent);
                                if (closeActivity)
                                    activity.finish();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Uses the given PayHelper, or a new one for the activity when null is passed.
     */
    public static void payByAlipay(BaseActivity activity, PayInfo.AppPayParams appPayInfo, String money, String payFrom, PayHelper payHelper) {
        if(payHelper == null)
            payHelper = new PayHelper(activity);
        payHelper.pay(appPayInfo, money, payFrom);
    }

    /**
     * Passes everything on to the entry activity's static helper, with the same money and payFrom
     * values.
     */
    public static void payByWxpay(BaseActivity activity, PayInfo.AppPayParams appPayInfo, String money, String payFrom){
        WXPayEntryActivity.doWxPay(activity,appPayInfo,money,payFrom);
    }

    /**
     * Posted so that it runs on the UI thread after pending layout work. The listener is called
     * directly because setRefreshing(true) only shows the spinner and does not fire it.
     */
    public void refreshData(){
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Handles only request code 1; a cancelled pick or a missing coupon leaves the current
            // selection unchanged.
            case 1:{// coupon selection
                if(resultCode == RESULT_OK && data != null){
                    CouponInfo couponInfo =(CouponInfo) data.getSerializableExtra("coupon_key");
                    if(couponInfo != null){
                        // Picking the coupon that is already applied, compared by non-null id,
                        // removes it and restores the full price.
                        if(selectedCoupon != null && selectedCoupon.getId() != null && couponInfo.getId() != null && couponInfo.getId().equals(selectedCoupon.getId())){
                            couponContentText.setText("");
                            if(orderInfo != null)
                                moneyContentText.setText(DecimalFormats.formatMoney(orderInfo.getMoney()) + "\u5143");
                            selectedCoupon = null;
                            updateNextButtonState();
                        }else{
                            couponContentText.setText("\u62b5\u7528\u5238" + DecimalFormats.formatMoney(couponInfo.getMoney()) + "\u5143");
                            if(orderInfo != null){
                                // Price minus coupon, floored at 0. Example: order 30 with coupon
                                // 10 shows 20, and order 30 with coupon 50 shows 0.
                                float mathCut = orderInfo.getMoney() - couponInfo.getMoney();
                                if(mathCut < 0)
                                    mathCut = 0;
                                moneyContentText.setText(DecimalFormats.formatMoney(mathCut) + "\u5143");
                            }
                            selectedCoupon = couponInfo;
                            updateNextButtonState();
                        }
                    }
                }
            }
            break;
        }
        // The base handler still runs for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        super.doBack();
        // Closes the screen after the base back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initUi.
        payManager.release();
    }
}
