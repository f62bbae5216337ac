/*
 * Confirms a top-up for the amount passed through start and launches the chosen payment. onCreate
 * parses that amount and builds a ProfileTask over a StatusRequest backed by a NetworkFetcher
 * before laying out the views. Three pay-type check boxes share one listener, and payType holds
 * the selection. startPay shows a progress dialog and runs the task with a
 * PayMoneyResultSubscriber, using parameters built from payType and amount. The two payment
 * starters consume the app_pay section of a PayResponse: one is given the response, while
 * startWechatPay reads the payResponse field.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StatusRequest;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProfileTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StatusParams;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.NetworkFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class PayMoneyToAccountActivity extends BaseActivity {
	private static final String PAY_AMOUNT_KEY = "pay_amount";
	private static final int FLAG = 1;
	private String amountText;
	private double amount;
	private TextView countdownView;
	PayResponse payResponse;
	private Button commitButton;
	ObservableTask payTask;
	private PayCountdownTimer countdownTimer;

	public static void start(Context context, String amountText) {
		Intent intent = new Intent(context, PayMoneyToAccountActivity.class);
		intent.putExtra(PAY_AMOUNT_KEY, amountText);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		amountText = getIntent().getStringExtra(PAY_AMOUNT_KEY);
		// The extra must be numeric text: a missing extra makes parseDouble throw
		// NullPointerException, and text like "abc" throws NumberFormatException, both inside
		// onCreate.
		amount = Double.parseDouble(amountText);
		NetworkFetcher fetcher = new NetworkFetcher(MyApp.getHttpClient());
		StatusRequest statusRequest = new StatusRequest.StatusRequestImpl(this, fetcher);
		payTask = new ProfileTask(statusRequest);
		setContentView(R.layout.activity_pay_money_to_account);
		setupToolbar();
		setupViews();
	}

	private void setupToolbar() {
		ImageView backView = (ImageView) findViewById(R.id.imageViewBack);
		TextView titleText = (TextView) findViewById(R.id.textViewToolBarTitle);
		backView.setOnClickListener(new PayMoneyBackListener(this));
		titleText.setText("确认充值");
	}

	public void setupViews() {
		commitButton = (Button) findViewById(R.id.pay_commit);

		countdownView = (TextView) findViewById(R.id.pay_timer);
		// The timer runs for 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes, with a 1000 ms
		// tick, and renders into countdownView.
		countdownTimer = new PayCountdownTimer(1000 * 60 * 30, 1000, countdownView, this);

		TextView accountId = (TextView) findViewById(R.id.show_account_id);
		accountId.setText(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));

		TextView moneyAmountView = (TextView) findViewById(R.id.amount_to_pay);
		// The raw extra text gets ".00元" appended as is, so "50" displays as "50.00元".
		moneyAmountView.setText(amountText + ".00元");

		setupPayTypeRadios();
		commitButton.setOnClickListener(new PayMoneyConfirmListener(this));
	}

	CheckBox radioAlipay;
	CheckBox radioQq;
	CheckBox radioWechat;
	/**
	 * Pay method code that buildPayParams maps to a method string. It starts at 4, but
	 * setupPayTypeRadios sets it to 2 during onCreate.
	 */
	int payType = 4;
	/**
	 * Field initializers run at construction, so the handler and the shared check-box listener
	 * exist before onCreate wires them up.
	 */
	Handler handler = new PayMoneyHandler(this);
	private CompoundButton.OnCheckedChangeListener payTypeListener = new PayTypeRadioListener(this);

	/**
	 * Any payType other than 2, 3 or 4 throws IllegalArgumentException out of startPay. The amount
	 * is sent in its double string form, so 50 becomes "50.0".
	 */
	private StatusParams.PayRequestParams buildPayParams() {
		String payMethod;
		switch (payType) {
		case 2:
			payMethod = "alipay";
			break;
		case 3:
			payMethod = "unionpay";
			break;
		case 4:
			payMethod = "wxpay";
			break;
		default:
			throw new IllegalArgumentException();
		}
		return new StatusParams.PayRequestParams(payMethod, amount + "");
	}

	/**
	 * The progress dialog is shown before the task starts, so it is already visible while the
	 * request runs.
	 */
	final void startPay() {
		LoadingDialogs.showProgress((Context) this, "处理支付订单");
		payTask.execute(new PayMoneyResultSubscriber(this), buildPayParams());
	}

	/**
	 * The server's order_info string is handed to AlipayTask, which runs on a newly started plain
	 * Thread, off the UI thread.
	 */
	void startAlipayPayment(PayResponse response) {
		String orderInfo = response.getData().getApp_pay().getOrder_info();
		AlipayTask alipayTask = new AlipayTask(this, orderInfo);
		Thread thread = new Thread(alipayTask);
		thread.start();
	}

	/**
	 * payResponse must be assigned before this call, or the first getter chain fails with
	 * NullPointerException. Registration uses the local app_id, while every PayReq field, appId
	 * included, comes from the response's app_pay section.
	 */
	final void startWechatPay() {
		String app_id = "YOUR_WECHAT_APP_ID";
		IWXAPI api = WXAPIFactory.createWXAPI(this, app_id, true);// 注册app
		api.registerApp(app_id);

		PayReq req = new PayReq();
		req.appId = payResponse.getData().getApp_pay().getAppid();
		req.partnerId = payResponse.getData().getApp_pay().getPartnerid(); // 商户号
		req.prepayId = payResponse.getData().getApp_pay().getPrepay_id(); // 预支付订单
		req.packageValue = payResponse.getData().getApp_pay().getPay_package();
		req.nonceStr = payResponse.getData().getApp_pay().getNoncestr();
		req.timeStamp = payResponse.getData().getApp_pay().getTime_stamp();
		req.sign = payResponse.getData().getApp_pay().getSign();// 签名
		api.sendReq(req);// 支付

	}

	private void setupPayTypeRadios() {
		radioAlipay = (CheckBox) findViewById(R.id.pay_radio01);

		SpannableString span01 = new SpannableString("\t\t支付宝支付\n\t\t推荐已安装支付宝客户端的用户使用");

		// Span ends are character offsets: two tabs plus the five-character title give 7, so the
		// title gets style0 and the newline and description get style1.
		span01.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span01.setSpan(new TextAppearanceSpan(this, R.style.style1), 7, span01.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		radioAlipay.setText(span01, TextView.BufferType.SPANNABLE);

		radioQq = (CheckBox) findViewById(R.id.pay_radio02);
		SpannableString span02 = new SpannableString("\t\tQQ钱包支付\n\t\t推荐已开通QQ钱包的用户使用");
		// The same split at 8: two tabs plus the six characters of "QQ钱包支付".
		span02.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span02.setSpan(new TextAppearanceSpan(this, R.style.style1), 8, span02.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		radioQq.setText(span02, TextView.BufferType.SPANNABLE);

		radioWechat = (CheckBox) findViewById(R.id.pay_radio03);
		SpannableString span03 = new SpannableString("\t\t微信支付\n\t\t推荐已安装微信客户端的用户使用");
		// Two tabs plus the four-character title give 6.
		span03.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span03.setSpan(new TextAppearanceSpan(this, R.style.style1), 6, span03.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		radioWechat.setText(span03, TextView.BufferType.SPANNABLE);

		radioAlipay.setOnCheckedChangeListener(payTypeListener);
		radioQq.setOnCheckedChangeListener(payTypeListener);
		radioWechat.setOnCheckedChangeListener(payTypeListener);

		// The listeners are attached above, so this check fires payTypeListener. payType is then
		// set to 2 directly, matching the Alipay default.
		radioAlipay.setChecked(true);
		payType = 2;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
