/*
 * Pay screen for one order: it loads the order's payment details and lets the user pick account
 * balance, Alipay or WeChat, plus a coupon. It then starts the chosen payment. onCreate reads the
 * ids from the intent, builds three network tasks and requests the details. The confirm button
 * runs checkPayable, then submitOrder sends the order, and PayResponseCallback routes the reply by
 * payMethod. The listeners and callbacks in this package share state through package-private
 * fields such as payMethod, selectedCoupon, orderDetail and paid.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RepoSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ReportRequest;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ServiceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AddressTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ReportLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ContractRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AccountPayClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PayInfoFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ContactFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ScoreFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayOrderActivity2 extends BaseActivity {

    /**
     * start4 writes these extra keys and onCreate reads them back; both sides use the same
     * constants.
     */
    private final static String ORDER_ID_EXTRA = "order_id_key";
    private final static String PARENT_ID_EXTRA = "parent_id_key";
    private final static String ORDER_TYPE_EXTRA = "order_type_key";
    /**
     * checkPayable refuses payment while payMethod equals PAY_METHOD_NONE. The other three codes
     * are the ones getPayMethodName maps to server strings.
     */
    private static final int PAY_METHOD_NONE = 0;
    static final int PAY_METHOD_WECHAT = 20;
    static final int PAY_METHOD_ALIPAY = 22;
    static final int PAY_METHOD_ACCOUNT = 10;
    private static final int REQUEST_COUPON = 1;
    int orderId;
    int orderType;
    int parentId;
    /**
     * This default matches onCreate, which starts with only aliCheckBox checked, so the box and
     * the field agree before any row is tapped.
     */
    int payMethod = PAY_METHOD_ALIPAY;//默认是支付宝

    TextView payInfoText;//订单金额
    TextView totalMoneyText;//实际支付金额
    TextView orderNoText;//订单编号
    ImageView companyLogo;//公司网点logo

    TextView accountBalanceText;//账户余额
    private TextView insufficientBalanceText;//余额不足

    CheckBox accountCheckBox;//账户checkbox
    CheckBox wechatCheckBox;//wechat checkbox
    CheckBox aliCheckBox;//ali checkbox

    Button commitButton;//确认支付按钮
    private LinearLayout accountLayout;//账户layout
    private LinearLayout aliLayout;//支付宝layout
    private LinearLayout wechatLayout;//wechat layout
    private View.OnClickListener payMethodClickListener;//支付方式点击监听

    /**
     * All three are built in onCreate before any use. payRequester loads the order details,
     * orderApi submits the payment, and prepayApi sends the request made by requestWechatPrepay.
     */
    ObservableTask payRequester;
    ObservableTask orderApi;
    ObservableTask prepayApi;

    RelativeLayout couponContainer;
    TextView selectedCouponText;
    /**
     * Null until a coupon comes back through onActivityResult; refreshCouponView, refreshAmounts
     * and submitOrder each check it.
     */
    Coupon selectedCoupon;
    /**
     * Null until the order details arrive. checkPayable refuses payment while it is null, and
     * refreshAmounts and submitOrder need it set.
     */
    OrderPayInfo orderDetail;
    //payment
    Handler payHandler = new PayHandler(this);

    String payNo;
    /**
     * Holds the amount after the coupon, clamped to 0. It stays 0.0 until refreshAmounts first
     * runs, so checkPayable refuses payment before then.
     */
    private double payAmount;
    /**
     * PayHandler sets this on Alipay success; onBackPressed uses it to choose between going home
     * and asking to confirm.
     */
    boolean paid = false;

    /**
     * Gives the method string sent in the submit request. Any unmatched code, including
     * PAY_METHOD_NONE, gives an empty string.
     */
    private String getPayMethodName() {
        if (payMethod == PAY_METHOD_ACCOUNT) return "account";
        if (payMethod == PAY_METHOD_WECHAT) return "wxpay";
        if (payMethod == PAY_METHOD_ALIPAY) return "alipay";
        return "";
    }

    /**
     * Opens the pay screen for one order. onCreate reads each id back with a default of 0 if its
     * extra is absent.
     */
    public static void start4(Context context, int orderId, int orderType, int parentId) {
        Intent intent = new Intent(context, PayOrderActivity2.class);
        intent.putExtra(ORDER_ID_EXTRA, orderId);
        intent.putExtra(ORDER_TYPE_EXTRA, orderType);
        intent.putExtra(PARENT_ID_EXTRA, parentId);
        context.startActivity(intent);
    }

    private void initToolbar() {
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new BackClickListener(this));
        TextView textViewToolBarTitle = (TextView) findViewById(R.id.textViewToolBarTitle);
        textViewToolBarTitle.setText(R.string.pay_order_title);
    }

    /**
     * The three checks run in order, and each later match overwrites the text, so the last true
     * one wins. Example: with no coupon chosen and coupon_count 3, the first check sets the
     * no-coupon text, then the second sets "您有3张优惠券可用" in gray. Once a coupon with money "20" is
     * chosen, the text shows "¥20 抵用券" in the primary color.
     */
    final void refreshCouponView() {
        if (selectedCoupon == null) {
            selectedCouponText.setText(R.string.coupon_no_available);
            selectedCouponText.setTextColor(ContextCompat.getColor(this, R.color.Gray400));
        }
        if (orderDetail != null && orderDetail.coupon_count > 0) {
            selectedCouponText.setText("您有" + orderDetail.coupon_count + "张优惠券可用");
            selectedCouponText.setTextColor(ContextCompat.getColor(this, R.color.Gray400));
        }
        if (selectedCoupon != null) {
            selectedCouponText.setText("¥" + selectedCoupon.getMoney() + " 抵用券");
            selectedCouponText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getIntExtra(ORDER_ID_EXTRA, 0);
        orderType = intent.getIntExtra(ORDER_TYPE_EXTRA, 0);
        parentId = intent.getIntExtra(PARENT_ID_EXTRA, 0);
        payRequester = new ReportLoader(new ReportRequest.ReportRequestImpl(this, new PayInfoFetcherImpl(MyApp.getHttpClient())));
        orderApi = new AddressTask(new ServiceFetcher.ServiceFetcherImpl(this, new OrderFetcher(MyApp.getHttpClient())));
        prepayApi = new ContractRequest(new RepoSource.RepoSourceImpl(this, new AccountPayClient(MyApp.getHttpClient())));
        setContentView(R.layout.activity_pay_order2);
        initToolbar();
        payInfoText = (TextView) findViewById(R.id.pay_info);
        companyLogo = (ImageView) findViewById(R.id.company_logo);
        totalMoneyText = (TextView) findViewById(R.id.total_money_tv);
        orderNoText = (TextView) findViewById(R.id.order_no_tv);

        accountLayout = (LinearLayout) findViewById(R.id.linearLayoutAccont);
        aliLayout = (LinearLayout) findViewById(R.id.linearLayoutAli);
        wechatLayout = (LinearLayout) findViewById(R.id.linearLayoutWechat);

        insufficientBalanceText = (TextView) findViewById(R.id.textViewPayMoneyLess);
        accountBalanceText = (TextView) findViewById(R.id.textViewHaveMoney);

        accountCheckBox = (CheckBox) findViewById(R.id.checkBoxAccount);
        wechatCheckBox = (CheckBox) findViewById(R.id.checkBoxWechat);
        aliCheckBox = (CheckBox) findViewById(R.id.checkBoxAli);

        // All three boxes are disabled, so tapping a box cannot toggle it. The selection changes
        // only through the row listeners bound in bindPayMethodListeners.
        accountCheckBox.setChecked(false);
        accountCheckBox.setEnabled(false);

        wechatCheckBox.setChecked(false);
        wechatCheckBox.setEnabled(false);

        aliCheckBox.setChecked(true);
        aliCheckBox.setEnabled(false);

        couponContainer = (RelativeLayout) findViewById(R.id.select_coupon_container);
        selectedCouponText = (TextView) findViewById(R.id.selected_coupon);

        // This runs before orderDetail exists, so with no coupon it shows the no-coupon-available
        // text.
        refreshCouponView();

        commitButton = (Button) findViewById(R.id.pay_commit);
        commitButton.setOnClickListener(new PayButtonClickListener(this));
        // Details load asynchronously. Until they arrive, orderDetail stays null and the confirm
        // button only shows the wait toast.
        fetchOrderDetail();
        bindPayMethodListeners();
    }

    /**
     * Checks in order that the details are loaded, a method is chosen and the amount is positive.
     * It toasts for the first check that fails and returns false, and returns true only when all
     * pass. Example: a 50 order with a 60 coupon gives payAmount 0, so the third toast appears.
     */
    final boolean checkPayable() {
        if (orderDetail == null) {
            Toast.makeText(PayOrderActivity2.this, R.string.wait_for_server, Toast.LENGTH_SHORT).show();
        } else {
            if (payMethod == PAY_METHOD_NONE) {
                Toast.makeText(PayOrderActivity2.this, R.string.pay_order_method_not_selected, Toast.LENGTH_SHORT).show();
            } else {
                if (payAmount <= 0) {//优惠券金额大于订单金额
                    Toast.makeText(PayOrderActivity2.this, "优惠金额不能大于支付金额,请重新选择优惠券", Toast.LENGTH_SHORT).show();
                } else{
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Needs orderDetail set, which checkPayable ensures on the PayButtonClickListener path. The
     * progress dialog opened here is closed by PayHandler or WechatPrepayCallback.
     */
    final void submitOrder() {
        LoadingDialogs.showProgress(this, "订单处理中");
        ServiceRequest.AddressRequest request = new ServiceRequest.AddressRequest(orderId, orderDetail.pay_no, getPayMethodName());
        if (selectedCoupon != null) {
            // The coupon id is sent as a decimal string; without a coupon no id is set.
            request.setCouponId(selectedCoupon.getId() + "");
        }
        orderApi.execute(new PayResponseCallback(this), request);
    }

    /**
     * Each call starts a new thread running AlipayTask with the order string from the submit
     * reply. The outcome reaches PayHandler rather than returning here.
     */
    void startAlipay(PayResponse result) {
        String orderInfo = result.getData().getApp_pay().getOrder_info();
        Runnable payRunnable = new AlipayTask(this, payHandler, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends payNo with the prepay id from the submit reply; WechatPrepayCallback handles the
     * answer.
     */
    void requestWechatPrepay(PayResponse response) {
        ContactFetcher.ContactRequest contactRequest = new ContactFetcher.ContactRequest(payNo, response.getData().getApp_pay().getPrepay_id());
        prepayApi.execute(new WechatPrepayCallback(this), contactRequest);
    }

    /**
     * The static setters on WXPayEntryActivity run before sendReq, so the order ids are stored
     * before the WeChat result arrives. Every PayReq field is copied from the reply's app_pay
     * block.
     */
    void launchWechatPay(PayResponse response) {
        WXPayEntryActivity.setPayType(WXPayEntryActivity.WxPay.wx_pay);
        WXPayEntryActivity.setPayParamsWithExtra(orderId, orderType, parentId);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = response.getData().getApp_pay().getAppid();
        request.partnerId = response.getData().getApp_pay().getPartnerid();
        request.prepayId = response.getData().getApp_pay().getPrepay_id();
        request.packageValue = response.getData().getApp_pay().getPay_package();
        request.nonceStr = response.getData().getApp_pay().getNoncestr();
        request.timeStamp = response.getData().getApp_pay().getTime_stamp();
        request.sign = response.getData().getApp_pay().getSign();
        api.sendReq(request);
    }

    /**
     * Formats with two decimals using the default locale; for example, 70 gives "70.00".
     */
    public String formatMoney(double money) {
        return String.format("%.2f", Double.valueOf(money));
    }

    /**
     * Needs orderDetail set. payAmount is the order money minus the coupon money, floored at 0.
     * For money "100", coupon "30" gives 70.0 and the text "¥70.00". Coupon "120" gives -20, which
     * is clamped to 0 and then rejected by checkPayable.
     */
    final void refreshAmounts() {
        if (selectedCoupon == null) {
            payAmount = Double.parseDouble(orderDetail.money);
        } else {
            payAmount = Double.parseDouble(orderDetail.money) - Double.parseDouble(selectedCoupon.getMoney());
        }
        if (payAmount < 0) payAmount = 0;
        payInfoText.setText("¥" + orderDetail.money);
        totalMoneyText.setText("¥" + formatMoney(payAmount));
        commitButton.setText("确认支付" + formatMoney(payAmount) + "元");
        // When orderDetail.account is below payAmount, the insufficient-balance note shows and the
        // account row is disabled, so the row gets no clicks and account cannot be picked. An
        // equal balance still allows account payment.
        if (payAmount > orderDetail.account) {
            insufficientBalanceText.setVisibility(View.VISIBLE);
            AppLog.logLogout("  no able to pay ");
            accountCheckBox.setTextColor(ContextCompat.getColor(PayOrderActivity2.this, R.color.Gray400));
            accountLayout.setEnabled(false);
        } else {
            AppLog.logLogout("  able to pay ");
            accountCheckBox.setTextColor(ContextCompat.getColor(PayOrderActivity2.this, R.color.Gray900));
            accountLayout.setEnabled(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 92 changes the coupon; any other result, including
        // cancel, keeps the current one. refreshAmounts here needs orderDetail already loaded.
        if (requestCode == 92 && resultCode == RESULT_OK) {
            selectedCoupon = (Coupon) data.getSerializableExtra("i_need_coupon");
            refreshCouponView();
            refreshAmounts();
        }
    }

    private void fetchOrderDetail() {
        // Sends the order id and type; OrderInfoCallback receives the reply.
        ScoreFetcher.ScoreRequest scoreRequest = new ScoreFetcher.ScoreRequest(orderId, orderType);
        payRequester.execute(new OrderInfoCallback(this), scoreRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //密码框弹窗
    public void showPasswordPopup(Activity context, View mainLayout) {
        // Builds a full-screen, focusable popup that shows the amount and a password grid,
        // centered on mainLayout.
        View layout;
        PopupWindow popupWindow = new PopupWindow(context);
        final LayoutInflater inflater = context.getLayoutInflater();
        layout = inflater.inflate(R.layout.popu_pay_location, null);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        // The non-null background lets the outside-touch setting below dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(layout);
        // The input method is needed and adjust-resize is set, so the soft keyboard can open over
        // the popup and resize its content.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageView closePassPopupWindow = (ImageView) layout.findViewById(R.id.pay_popu_close);
        closePassPopupWindow.setOnClickListener(new DismissPopupListener(this, popupWindow));
        TextView moneyText = (TextView) layout.findViewById(R.id.pay_popu_money);
        // Uses payAmount as last set by refreshAmounts, so it matches the amount on the confirm
        // button.
        moneyText.setText("￥" + formatMoney(payAmount));
        GridPasswordView geted = (GridPasswordView) layout.findViewById(R.id.pay_popu_pswView);
        geted.setOnPasswordChangedListener(new PayPasswordInputListener(this, popupWindow));
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        // The task is posted rather than run at once, so the click happens after showAtLocation
        // has put the grid on screen.
        geted.post(new PasswordClickTask(this, geted));
    }

    private void bindPayMethodListeners() {
        payMethodClickListener = new PayMethodClickListener(this);
        accountLayout.setOnClickListener(payMethodClickListener);
        aliLayout.setOnClickListener(payMethodClickListener);
        wechatLayout.setOnClickListener(payMethodClickListener);
    }


    /**
     * Replaces the default back behavior and never calls super, so the screen is not simply closed
     * here. After a successful Alipay payment it opens home with this order; otherwise DialogUtils
     * shows the unpaid-exit confirmation.
     */
    @Override
    public void onBackPressed() {
        if (paid) {
            HomeActivity2.startWithOrder(this, orderId, orderType, parentId);
        } else {
            DialogUtils.showConfirmDialog(this,"订单尚未支付,确定退出?");
        }
    }

}
