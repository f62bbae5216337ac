/*
 * Runs the order payment screen. The payment record, the order and an optional coupon arrive as
 * intent extras. The screen shows the order number and the amount left after the coupon, requests
 * the account balance, and offers four checkboxes that behave as one radio group. The chosen
 * option is kept in payType: onCheckedChanged writes it, and buildPayRequest turns it into a
 * method name when submitPayment sends the order through orderPresenter. A WeChat step then reads
 * payOrderBase: requestPrepay sends its prepay id with outTradeNo, and launchWxPay hands its
 * app-pay fields to the WeChat SDK.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.fetch.HomeAccountSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RepoSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ServiceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AddressTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ContractRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StringKeyLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ContactFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AccountInfoClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AccountPayClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TimeWindowChecker;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class PayOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Extra keys shared by start, onCreate and onNewIntent; the writer and the readers must use
     * the same key, or the reader gets null.
     */
    private static final String PAY_REC_KEY = "get_pay_rec";
    private static final String ORDER_KEY = "get_order";
    private static final String COUPON_KEY = "get_coupon";

    /**
     * Payment record from the intent. Its money sets the amount, its pay number goes into the pay
     * request, and its add time sets the button background in onResume.
     */
    PaymentRec payRecord;

    /**
     * Order from the intent. initViews shows its order number and buildPayRequest sends its id, so
     * it must not be null.
     */
    OrderDetailBaseObject orderDetail;

    /**
     * Null means no coupon: computePayAmount then charges the full amount and buildPayRequest sets
     * no coupon id.
     */
    Coupon coupon;

    /**
     * All three are built in onCreate over the app's shared HTTP client. accountPresenter sends
     * the prepay request, orderPresenter sends the payment, and payPresenter fetches the balance.
     */
    ObservableTask accountPresenter;
    ObservableTask orderPresenter;
    ObservableTask payPresenter;

    /**
     * 选中支付方式
     */
    private TextView toolbarTitle;
    private TextView timerView;  //  示倒计时
    private ImageView backButton;    // 返回

    private CheckBox alipayCheckBox;  // 支付宝支付
    private CheckBox qqWalletCheckBox;  // qqWallet
    private CheckBox wechatCheckBox;  // 微信支付
    CheckBox accountCheckBox;
    Button commitButton;  // 立即支付

    RelativeLayout payContainer;

    /**
     * 支付流程
     */
    private PayCountdownTimer countDownTimer;  // 定时器
    float payAmount;
    /**
     * Values used here: 1 account, 2 Alipay, 3 the QQ wallet box (sent as "unionpay"), 4 WeChat,
     * and 0 after the checked box is cleared, which buildPayRequest rejects.
     */
    int payType = 4;   //支付类型，第一个表示账户余额支付，详见后续  微信支付, 默认

    /**
     * 微信支付
     */
    PayResponse payOrderBase; //微信提交订单返回的json
    /**
     * The pattern gives at least one integer digit, exactly two decimals and a literal trailing
     * space: 12.5 becomes "12.50 " and 0 becomes "0.00 ". DecimalFormat rounds half-even by
     * default.
     */
    DecimalFormat moneyFormat = new DecimalFormat("##0.00 ");
    /**
     * Starts empty; requestPrepay sends whatever value it holds at that moment.
     */
    String outTradeNo = "";

    /**
     * The three objects travel as Serializable extras, so each must be Serializable. A null coupon
     * reads back as null.
     */
    public static void start(
            Context context,
            PaymentRec mPaymentRec,
            OrderDetailBaseObject mOrder,
            Coupon coupon
    ) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra(PAY_REC_KEY, mPaymentRec);
        intent.putExtra(ORDER_KEY, mOrder);
        intent.putExtra(COUPON_KEY, coupon);
        context.startActivity(intent);
    }

    /**
     * Runs when a new intent reaches this existing instance. It reloads the three objects and
     * reruns initViews, which builds a new timer, requests the balance again and resets the choice
     * to WeChat.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payRecord = (PaymentRec) intent.getSerializableExtra(PAY_REC_KEY);
        orderDetail = (OrderDetailBaseObject) intent.getSerializableExtra(ORDER_KEY);
        coupon = (Coupon) intent.getSerializableExtra(COUPON_KEY);
        initViews();
    }

    /**
     * Needs API 21 for Slide and window enter transitions, so onCreate calls it only when
     * isLollipopOrLater holds. The screen slides in from the right edge.
     */
    @TargetApi(21)
    private void setupTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(
                getResources().getInteger(R.integer.activity_transition_enter_duration)
        );
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payRecord = (PaymentRec) getIntent().getSerializableExtra(PAY_REC_KEY);
        orderDetail = (OrderDetailBaseObject) getIntent().getSerializableExtra(ORDER_KEY);
        coupon = (Coupon) getIntent().getSerializableExtra(COUPON_KEY);
        // The extras are read first because initViews uses orderDetail, payRecord and coupon. The
        // presenters must also exist before initViews, which runs payPresenter.
        orderPresenter = new AddressTask(new ServiceFetcher.ServiceFetcherImpl(this, new OrderFetcher(MyApp.getHttpClient())));
        accountPresenter = new ContractRequest(new RepoSource.RepoSourceImpl(this, new AccountPayClient(MyApp.getHttpClient())));
        payPresenter = new StringKeyLoader(new HomeAccountSource.HomeAccountSourceImpl(this, new AccountInfoClient(MyApp.getHttpClient())));
        // Must come before initToolbar and initViews, because their findViewById calls would
        // return null without a content view.
        setContentView(R.layout.activity_pay_order);
        if (isLollipopOrLater) {
            setupTransition();
        }
        initToolbar();  // toolbar
        initViews();  // views

    }

    /**
     * The back icon is looked up inside the toolbar layout, while the title is looked up in the
     * whole window.
     */
    private void initToolbar() {
        RelativeLayout mToolbarRelativeLayout = (RelativeLayout) findViewById(R.id.pay_toolbar);
        backButton = (ImageView) mToolbarRelativeLayout.findViewById(R.id.ret_iv);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        backButton.setOnClickListener(new BackClickListener(this));
        toolbarTitle.setText("支付订单");
    }

    /**
     * 计算实际支付的金额，结合了优惠券的考量
     */
    final float computePayAmount() {
        float pureAmount = 0.0f;
        if (coupon == null) {
            pureAmount = Float.parseFloat(payRecord.getMoney());
        } else {
            pureAmount = Float.parseFloat(payRecord.getMoney()) - Float.parseFloat(coupon.getMoney());
            if (pureAmount > 0) {
                return pureAmount;
            } else {
                return 0.0f;
            }
        }
        return pureAmount;
    }

    /**
     * 实际支付的金额格式化
     */
    private String formatPayAmount() {
        // Recomputes on every call, so the screen and the password popup both show the same
        // current result; 70.0 gives "70.00 ".
        float amount = computePayAmount();
        return moneyFormat.format(amount);
    }

    /**
     * Needs the content view set and orderDetail and payRecord loaded. It can run more than once,
     * and each run creates a new timer and a new balance request.
     */
    public void initViews() {
        commitButton = (Button) findViewById(R.id.pay_commit);
        payContainer = (RelativeLayout) findViewById(R.id.pay_container);
        timerView = (TextView) findViewById(R.id.pay_timer);
        // The first two arguments are 1,800,000 ms and 1,000 ms, that is 30 minutes and one
        // second.
        countDownTimer = new PayCountdownTimer(1800000, 1000, timerView, this);
        countDownTimer.getClass();
        TextView orderNumberView = (TextView) findViewById(R.id.show_order_id);
        String orderId = orderDetail.getOrder_no();
        orderNumberView.setText(orderId);
        // 待支付金额
        TextView amontToPayTV = (TextView) findViewById(R.id.amount_to_pay);
        // Shows, for example, "70.00 元"; the format's trailing space separates the number from the
        // unit.
        amontToPayTV.setText(formatPayAmount() + "元");
        // The balance request runs asynchronously and its result goes to BalanceSubscriber; the
        // empty string is the argument this loader takes.
        payPresenter.execute(new BalanceSubscriber(this), "");
        initPayOptions();
        commitButton.setOnClickListener(new PayButtonClickListener(this));
    }

    /**
     * 支付方式
     */
    public void initPayOptions() {
        accountCheckBox = (CheckBox) findViewById(R.id.pay_account);  // 账户余额
        alipayCheckBox = (CheckBox) findViewById(R.id.pay_radio01);  // alipay
        // Each label has two lines. The first span covers the two leading tabs plus the method
        // name, and the second span covers the rest. The split index is therefore 2 plus the
        // name's length: 7 for Alipay, 8 for QQ wallet and 6 for WeChat. Changing a label's text
        // means changing its index too.
        SpannableString sb = new SpannableString("\t\t支付宝支付\n\t\t推荐已安装支付宝客户端的用户使用");
        sb.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new TextAppearanceSpan(this, R.style.style1), 7, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alipayCheckBox.setText(sb, TextView.BufferType.SPANNABLE);

        qqWalletCheckBox = (CheckBox) findViewById(R.id.pay_radio02);  // qqwallet
        SpannableString sbQQ = new SpannableString("\t\tQQ钱包支付\n\t\t推荐已开通QQ钱包的用户使用");
        sbQQ.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbQQ.setSpan(new TextAppearanceSpan(this, R.style.style1), 8, sbQQ.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        qqWalletCheckBox.setText(sbQQ, TextView.BufferType.SPANNABLE);

        wechatCheckBox = (CheckBox) findViewById(R.id.pay_radio03);  // wechat
        SpannableString sbWechat = new SpannableString("\t\t微信支付\n\t\t推荐已安装微信客户端的用户使用");
        sbWechat.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbWechat.setSpan(new TextAppearanceSpan(this, R.style.style1), 6, sbWechat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatCheckBox.setText(sbWechat, TextView.BufferType.SPANNABLE);

        // Listeners are attached before the default is set, so checking WeChat below runs
        // onCheckedChanged and clears the other boxes.
        accountCheckBox.setOnCheckedChangeListener(this);
        alipayCheckBox.setOnCheckedChangeListener(this);
        qqWalletCheckBox.setOnCheckedChangeListener(this);
        wechatCheckBox.setOnCheckedChangeListener(this);

        // set default is wxpay
        wechatCheckBox.setChecked(true);
        // Set explicitly because setChecked(true) on a box that is already checked, as on a second
        // initViews run, fires no listener.
        payType = 4;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the background depends on this time check; the click listener set in initViews
        // stays the same either way.
        if (TimeWindowChecker.isBeforeDeadline(40320, payRecord.getAdd_time())) {
            commitButton.setBackgroundResource(R.drawable.ripple_orange_corner); // pay_has_open
        } else {
            commitButton.setBackgroundResource(R.drawable.ripple_gray_corner);  // pay_no_open
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.getClass();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Makes the four boxes act as one radio group. The other boxes are unchecked before
        // payType is set, because each setChecked(false) re-enters this method with isChecked
        // false and sets payType to 0. For example, tapping Alipay while WeChat is checked sets 0
        // from the nested call and then 2. Clearing the checked box leaves nothing checked and
        // payType at 0.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.pay_radio01:
                    accountCheckBox.setChecked(false);
                    qqWalletCheckBox.setChecked(false);
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(true);
                    payType = 2;
                    break;
                case R.id.pay_radio02:
                    accountCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    wechatCheckBox.setChecked(false);
                    qqWalletCheckBox.setChecked(true);
                    payType = 3;
                    break;
                case R.id.pay_radio03:
                    accountCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    qqWalletCheckBox.setChecked(false);
                    wechatCheckBox.setChecked(true);
                    payType = 4;
                    break;
                case R.id.pay_account:
                    AppLog.logLogout("pay with account");
                    alipayCheckBox.setChecked(false);
                    qqWalletCheckBox.setChecked(false);
                    wechatCheckBox.setChecked(false);
                    accountCheckBox.setChecked(true);
                    payType = 1;
                    break;
                default:
                    break;
            }
        } else {
            payType = 0;
        }
    }


    /**
     * 支付流程
     */
    final void requestPrepay() {
        // Sends outTradeNo with the prepay id from payOrderBase through accountPresenter; the
        // answer goes to PayOrderSubscriber.
        ContactFetcher.ContactRequest request = new ContactFetcher.ContactRequest(outTradeNo, payOrderBase.getData().getApp_pay().getPrepay_id());
        accountPresenter.execute(new PayOrderSubscriber(this), request);
    }

    /**
     * 支付
     */
    final void launchWxPay() {

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // All seven fields, sign included, are copied unchanged from the server's app-pay data,
        // and sendReq hands the request to the WeChat app.
        PayReq req = new PayReq();
        req.appId = payOrderBase.getData().getApp_pay().getAppid();
        req.partnerId = payOrderBase.getData().getApp_pay().getPartnerid();
        req.prepayId = payOrderBase.getData().getApp_pay().getPrepay_id();
        req.packageValue = payOrderBase.getData().getApp_pay().getPay_package();
        req.nonceStr = payOrderBase.getData().getApp_pay().getNoncestr();
        req.timeStamp = payOrderBase.getData().getApp_pay().getTime_stamp();
        req.sign = payOrderBase.getData().getApp_pay().getSign();
        api.sendReq(req);
    }

    final void submitPayment() {
        // The progress dialog is shown before sending, and PayResultSubscriber receives the
        // result. payType must be 1 to 4, because buildPayRequest throws for any other value.
        LoadingDialogs.showProgress(this, "订单处理中");
        orderPresenter.execute(new PayResultSubscriber(this), buildPayRequest());
    }

    /**
     * Maps payType to the method name the server receives: 1 "account", 2 "alipay", 3 "unionpay"
     * and 4 "wxpay". The coupon id is converted to a string with + "" and added only when a coupon
     * exists.
     */
    private ServiceRequest.AddressRequest buildPayRequest() {
        String methodName = "";
        switch (payType) {
            case 1:
                methodName = "account";
                break;
            case 2:
                methodName = "alipay";
                break;
            case 3:
                methodName = "unionpay";
                break;
            case 4:
                methodName = "wxpay";
                break;
            default:
                throw new IllegalArgumentException();
        }
        ServiceRequest.AddressRequest request = new ServiceRequest.AddressRequest(orderDetail.getId(), payRecord.getPay_no(), methodName);
        AppLog.logLogout("coupon:" + (coupon != null));
        if (coupon != null) {
            request.setCouponId(coupon.getId() + "");
            AppLog.logLogout("coupon id:" + coupon.getId());
        }
        return request;
    }

    /**
     * 输入支付密码
     */
    public void showPasswordPopup(final Activity mActivity, View mView) {
        // A full-screen, focusable popup, so the password view can take the soft keyboard;
        // SOFT_INPUT_ADJUST_RESIZE lets the popup shrink for it.
        PopupWindow mPopupWindow = new PopupWindow(mActivity);
        View popuView = mActivity.getLayoutInflater().inflate(R.layout.popu_pay_location, null);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background is set because, on older Android releases, a PopupWindow without one
        // ignores outside touches and Back.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(popuView);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageView mImageView = (ImageView) popuView.findViewById(R.id.pay_popu_close);
        // The close icon and the password listener both receive the popup so that either can
        // dismiss it.
        mImageView.setOnClickListener(new PopupDismissListener(this, mPopupWindow));
        TextView mEditText = (TextView) popuView.findViewById(R.id.pay_popu_money);
        mEditText.setText("\uffe5" + formatPayAmount());
        GridPasswordView mpswView = (GridPasswordView) popuView.findViewById(R.id.pay_popu_pswView);
        mpswView.setOnPasswordChangedListener(new PayPasswordListener(this, mPopupWindow));
        mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);

        // 自动弹出输入法
        mpswView.post(new PasswordAutoClickRunnable(this, mpswView));

    }


}
