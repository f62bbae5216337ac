/*
 * Runs a login screen that signs a user in with a phone number and an SMS code. Tapping the send
 * area calls UserApi.sendSmsCode. On success it stores the returned session key in sessionKey and
 * starts a 60-second SmsCountDownTimer that keeps the send area disabled. Tapping next calls
 * LoginApi.loginBySmsCode, but only once sessionKey is set and both inputs have the right length.
 * A successful login builds a UserInfo, makes it the current user, routes new and returning users
 * to different screens, refreshes other screens and finishes; failures show a toast or the sliding
 * error-tips panel.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.LoginApi;
import com.api.UserApi;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.model.UserInfo;
import com.model.response.ApiResponse;
import com.model.response.LoginResponse;
import com.model.response.SkeyResponse;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.DeviceIdProvider;
import com.util.TipsPopupHelper;
import com.views.AnimationEditText;

public class LoginActivity_ByPhone extends NewBaseActivity
{
	private RelativeLayout rootLayout;
	private ImageView backIcon;
	private TextView titleText;
	private TextView rightTitleText;
	private AnimationEditText phoneInput;
	private ImageView phoneDeleteIcon;
	private LinearLayout sendSmsLayout;
	private TextView sendSmsText;
	private AnimationEditText smsCodeInput;
	private ImageView smsCodeDeleteIcon;
	private TextView errorTipsText;
	private RelativeLayout errorTipsLayout;
	private Button nextButton;
	private ImageView closeIcon;

	private View.OnClickListener clickListener;
	private TipsPopupHelper errorTipsHelper;
	/**
	 * Pixel height of the error-tips panel, read once in initUi and passed to every show and hide
	 * call on errorTipsHelper.
	 */
	private int errorTipsHeight;

	/**
	 * Created lazily on the first successful code request and reused afterwards; cancelled in
	 * onDestroy.
	 */
	private SmsCountDownTimer smsCountDownTimer;

	/**
	 * Stays null until a code request succeeds, and login refuses to proceed while it is null;
	 * each later successful request overwrites it.
	 */
	private String sessionKey;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login_by_phone);

		initAll();
	}

	@Override
	protected void initHandler()
	{

	}

	@Override
	protected void initUi()
	{
		// initConfigUi dereferences the views assigned below, so it depends on this method having
		// run first.
		errorTipsHeight = getResources().getDimensionPixelSize(R.dimen.layout_appbarlayout_3_frameLayoutErrorTips_height);

		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
		backIcon = (ImageView) findViewById(R.id.imageViewBack);
		titleText = (TextView) findViewById(R.id.textViewTipsTitle);
		rightTitleText = (TextView) findViewById(R.id.textViewToolbarRightTitle);
		phoneInput = (AnimationEditText) findViewById(R.id.animationEditTextPhone);
		phoneDeleteIcon = (ImageView) findViewById(R.id.imageViewPhoneDelete);
		sendSmsLayout = (LinearLayout) findViewById(R.id.linearLayoutSendSms);
		sendSmsText = (TextView) findViewById(R.id.textViewSendSms);
		smsCodeInput = (AnimationEditText) findViewById(R.id.animationEditTextSmsCode);
		smsCodeDeleteIcon = (ImageView) findViewById(R.id.imageViewSmsCodeDelete);
		errorTipsLayout = (RelativeLayout) findViewById(R.id.relativeLayoutErrorTips);
		errorTipsText = (TextView) findViewById(R.id.textViewErrorTipsContent);
		nextButton = (Button) findViewById(R.id.buttonNext);
		closeIcon = (ImageView) findViewById(R.id.imageViewClose);

		// Must follow the findViewById calls, because it calls setOnClickListener on each of these
		// fields.
		bindClickListeners();

		errorTipsHelper = new TipsPopupHelper();
	}

	@Override
	protected void initHttp()
	{


	}

	@Override
	protected void initConfigUi()
	{
		titleText.setText("验证码登录/Login");
		rightTitleText.setText("密码登录");

		// Each AnimationEditText is initialised before its inner EditText is configured below.
		phoneInput.init();
		smsCodeInput.init();

		phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		// The 11- and 6-character length filters mean the later length checks only ever reject
		// entries that are too short, never ones that are too long.
		phoneInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		smsCodeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		smsCodeInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
	}

	@Override
	protected void initOther()
	{

	}

	private void bindClickListeners()
	{
		// A single listener serves all seven clickable views and dispatches on the view id.
		clickListener = new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				Intent intent;
				switch (view.getId())
				{
					case R.id.imageViewBack:
						doBack();
						break;

					// Finishing after starting the password login screen keeps this screen off the
					// back stack.
					case R.id.textViewToolbarRightTitle:
						intent = new Intent(LoginActivity_ByPhone.this, LoginActivity.class);
						startActivity(intent);
						finish();
						break;

					case R.id.imageViewPhoneDelete:
						phoneInput.setEditText("");
						break;

					case R.id.linearLayoutSendSms:
						requestSmsCode(LoginActivity_ByPhone.this, sendSmsLayout);
						break;

					case R.id.imageViewSmsCodeDelete:
						smsCodeInput.setEditText("");
						break;

					case R.id.buttonNext:
						login(LoginActivity_ByPhone.this, nextButton);
						break;

					case R.id.imageViewClose:
						errorTipsHelper.hide(errorTipsLayout, errorTipsHeight);
						break;

					default:
						break;
				}
			}
		};

		backIcon.setOnClickListener(clickListener);
		rightTitleText.setOnClickListener(clickListener);
		phoneDeleteIcon.setOnClickListener(clickListener);
		sendSmsLayout.setOnClickListener(clickListener);
		smsCodeDeleteIcon.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		closeIcon.setOnClickListener(clickListener);
	}

	/**
	 * LoadingDialogs.showLoading returns a two-element array holding the ProgressDialog and a tag;
	 * both are kept so every exit path can hide that same loading state.
	 */
	private void requestSmsCode(final BaseActivity activity, final View loadingTargetView)
	{
		String phone = phoneInput.getEditText().getText().toString();

		if (phone.length() != 11)
			BaseActivity.showShortToast(activity, "手机号码为11位");
		else
		{
			Object[] ret = LoadingDialogs.showLoading(activity, loadingTargetView);
			final ProgressDialog dialog = (ProgressDialog) ret[0];
			final String loadingTag = (String) ret[1];

			// onResponse does nothing; loading is hidden in onErrorResponse, in error, or in
			// handleResponse.
			UserApi.sendSmsCode(activity, phone, "login_code", null, new ResponseHandler.StringResponseListener<String>()
			{
				@Override
				public void onResponse(String result)
				{

				}

				@Override
				public void onErrorResponse(String error)
				{
					LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingTargetView);
				}
			}, new ApiResponse.ApiCallback()
			{
				@Override
				public void success(Object response)
				{
					handleResponse((SkeyResponse.Result) response);
				}

				@Override
				public void error(String state)
				{
					// Request errors are shown as a toast, not in the error-tips panel that login
					// uses.
					showShortToast(activity, state);
					LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingTargetView);
				}

				private void handleResponse(SkeyResponse.Result response)
				{
					LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingTargetView);
					if (response == null)
						showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
					else
					{
						sessionKey = response.getSkey();
						showShortToast(activity, "验证码已发送");

						// 60000 ms total with a tick every 1000 ms; a resend after the timer has
						// finished restarts the same instance.
						if (smsCountDownTimer == null)
							smsCountDownTimer = new SmsCountDownTimer(1000L * 60L, 1000L);

						// The send area stays disabled until SmsCountDownTimer.onFinish enables it
						// again, which blocks repeated requests during the countdown.
						loadingTargetView.setEnabled(false);
						smsCountDownTimer.start();
					}
				}
			});
		}
	}

	private void login(final BaseActivity activity, final View loadingTargetView)
	{
		String phone = phoneInput.getEditText().getText().toString();
		String verifyCode = smsCodeInput.getEditText().getText().toString();

		// The session-key check comes first, so a user who never requested a code gets that
		// message even when the inputs are also invalid.
		if (sessionKey == null)
			showShortToast(activity, "请先发送短信验证码");
		else
		{
			if (phone.length() != 11 || verifyCode.length() != 6)
			{
				showShortToast(activity, "手机号码为11位、验证码长度为6位");
			}
			else
			{
				Object[] ret = LoadingDialogs.showLoading(activity, loadingTargetView);
				final ProgressDialog dialog = (ProgressDialog) ret[0];
				final String loadingTag = (String) ret[1];

				// Besides the phone number and code, the request carries the stored session key, a
				// device id and the app's channel value.
				LoginApi.loginBySmsCode(activity, phone, verifyCode, sessionKey, DeviceIdProvider.getDeviceId(), ChannelUtils.getChannel(activity.getApplicationContext()), new ResponseHandler.StringResponseListener<String>()
				{
					@Override
					public void onResponse(String result)
					{

					}

					@Override
					public void onErrorResponse(String error)
					{
						LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingTargetView);
					}
				}, new ApiResponse.ApiCallback()
				{
					@Override
					public void success(Object response)
					{
						handleResponse((LoginResponse.Result) response);
					}

					@Override
					public void error(String state)
					{
						LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingTargetView);

						// A login failure is shown in the sliding error-tips panel, which the
						// close icon hides again.
						errorTipsText.setText(state);
						errorTipsHelper.show(errorTipsLayout, errorTipsHeight);
					}

					private void handleResponse(LoginResponse.Result response)
					{
						LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingTargetView);
						if (response == null)
							showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
						else
						{
							UserInfo userInfo = new UserInfo();
							userInfo.setToken(response.getToken());
							userInfo.setExpire(response.getExpire());
							userInfo.setMobile(response.getMobile());
							userInfo.setPay_passwd(response.getPay_passwd());

							// The current user is set before any navigation or refresh, so the
							// screens refreshed below can see the new login.
							TheApplication.setCurrentUser(userInfo);

							// A new user is sent to the password-setting screen with the returned
							// identify key, and tabs 1 and 2 are refreshed; an existing user goes
							// through MainActivity.navigateTo(-2, false).
							if (response.isNew_user())
							{
								Intent intent = new Intent(activity, UserInformationActivity_ChangeLoginPassword_Setting.class);
								intent.putExtra("identify_key", response.getIdentify());
								startActivity(intent);
								MainActivity.refreshTabFragment(1);
								MainActivity.refreshTabFragment(2);
							}
							else
								MainActivity.navigateTo(-2, false);

							// Both branches then refresh the home and web view screens and close
							// this one.
							MyHomeActivity.refreshCurrent();
							WebViewActivity.refreshPage();
							finish();
						}
					}
				});
			}
		}
	}

	@Override
	protected void doBack()
	{
		super.doBack();

		finish();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Cancelling the timer stops further onTick and onFinish calls from writing to this
		// screen's views after it is destroyed.
		errorTipsHelper.release();
		if (smsCountDownTimer != null)
			smsCountDownTimer.cancel();
	}

	public class SmsCountDownTimer extends CountDownTimer
	{

		public SmsCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Integer division drops the remainder, so for example 59999 ms left shows 59 seconds
			// and 1500 ms left shows 1.
			sendSmsText.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
		}

		@Override
		public void onFinish()
		{
			// Restores the send label and re-enables the area that requestSmsCode disabled.
			sendSmsText.setText("发送验证码");
			sendSmsLayout.setEnabled(true);
		}
	}
}
