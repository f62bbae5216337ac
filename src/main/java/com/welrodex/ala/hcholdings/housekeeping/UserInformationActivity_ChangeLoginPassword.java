/*
 * Runs the first step of changing the login password. The user enters an 11-digit phone number,
 * requests an SMS code, and then submits the 6-digit code. sendSmsCode calls UserApi.sendSmsCode
 * with the purpose "login_pwd" and stores the returned skey in smsKey. It then disables the send
 * control and starts a 60-second ResendTimer that relabels it every second and enables it again at
 * the end. submitLoginPassword refuses to run until smsKey is set. It sends phone, code and smsKey
 * to UserApi.verifyPhoneCode, and a non-null identify key opens the Setting activity. smsKey and
 * resendTimer are the state shared between the two requests and onDestroy.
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

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.UserApi;
import com.model.response.ApiResponse;
import com.model.response.SkeyResponse;
import com.util.TipsPopupHelper;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.views.AnimationEditText;

/**
 * 修改登录密码（第一步，发送短信验证码）
 */
public class UserInformationActivity_ChangeLoginPassword extends NewBaseActivity {

    /**
     * Pixel height read from a dimension resource in initUi. It is only passed to tipsHelper.show
     * when the close icon is tapped.
     */
    private int errorTipsHeight;

    private RelativeLayout rootLayout;

    private ImageView backImage;
    private TextView tipsTitle;
    private TextView toolbarRightTitle;
    private AnimationEditText phoneEdit;
    private ImageView phoneDeleteButton;
    private LinearLayout sendSmsLayout;
    private TextView sendSmsText;
    private AnimationEditText smsCodeEdit;
    private ImageView smsCodeDeleteButton;
    private TextView errorTipsContent;
    private RelativeLayout errorTipsLayout;
    private Button nextButton;
    private ImageView closeButton;

    private View.OnClickListener clickListener;

    private TipsPopupHelper tipsHelper;
    /**
     * Built lazily on the first successful send and reused for every later send. onDestroy cancels
     * it if it exists.
     */
    private ResendTimer resendTimer;

    /**
     * Stays null until a send request returns data. Each later successful send overwrites it, so
     * the key from the most recent send is the one verified.
     */
    private String smsKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAll, because the findViewById lookups in initUi need
        // the inflated views.
        setContentView(R.layout.activity_user_infotmation_change_password);
        initAll();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initUi() {
        errorTipsHeight = getResources().getDimensionPixelSize(R.dimen.layout_appbarlayout_3_frameLayoutErrorTips_height);

        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        backImage = (ImageView) findViewById(R.id.imageViewBack);
        tipsTitle = (TextView) findViewById(R.id.textViewTipsTitle);
        toolbarRightTitle = (TextView) findViewById(R.id.textViewToolbarRightTitle);
        phoneEdit = (AnimationEditText) findViewById(R.id.animationEditTextPhone);
        phoneDeleteButton = (ImageView) findViewById(R.id.imageViewPhoneDelete);
        sendSmsLayout = (LinearLayout) findViewById(R.id.linearLayoutSendSms);
        sendSmsText = (TextView) findViewById(R.id.textViewSendSms);
        smsCodeEdit = (AnimationEditText) findViewById(R.id.animationEditTextSmsCode);
        smsCodeDeleteButton = (ImageView) findViewById(R.id.imageViewSmsCodeDelete);
        errorTipsLayout = (RelativeLayout) findViewById(R.id.relativeLayoutErrorTips);
        errorTipsContent = (TextView) findViewById(R.id.textViewErrorTipsContent);
        nextButton = (Button) findViewById(R.id.buttonNext);
        closeButton = (ImageView) findViewById(R.id.imageViewClose);

        // Must run after all the lookups above, since it registers the listener on these fields
        // and a null view would throw.
        setClickListeners();

        // Created here and released in onDestroy, so onDestroy relies on initUi having run.
        tipsHelper = new TipsPopupHelper();
    }

    @Override
    protected void initConfigUi() {
        // initConfigUi works on views that initUi looked up, so it has to run after initUi.
        tipsTitle.setText("我们需要\n验证您的手机号");

        phoneEdit.init();
        smsCodeEdit.init();
        // 设置为电话号码输入
        phoneEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // 设置最大长度11位
        phoneEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // 设置只输入数字
        smsCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // 设置最大长度6位
        smsCodeEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    private void setClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the seven ids registered below reach this switch, and any other id falls
                // through and does nothing.
                switch (view.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.textViewToolbarRightTitle:
                        // Goes to the login screen and finishes this one, so Back from login does
                        // not return to this step.
                        Intent intent = new Intent(UserInformationActivity_ChangeLoginPassword.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case R.id.imageViewPhoneDelete:
                        phoneEdit.setEditText("");
                        break;
                    case R.id.linearLayoutSendSms:
                        // Passes sendSmsLayout as the view so that this layout is disabled during
                        // the countdown and enabled again by ResendTimer.onFinish.
                        sendSmsCode(UserInformationActivity_ChangeLoginPassword.this, sendSmsLayout);
                        break;
                    case R.id.imageViewSmsCodeDelete:
                        smsCodeEdit.setEditText("");
                        break;
                    case R.id.buttonNext:
                        submitLoginPassword(UserInformationActivity_ChangeLoginPassword.this, nextButton);
                        break;
                    case R.id.imageViewClose:
                        tipsHelper.show(errorTipsLayout, errorTipsHeight);
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        toolbarRightTitle.setOnClickListener(clickListener);
        phoneDeleteButton.setOnClickListener(clickListener);
        sendSmsLayout.setOnClickListener(clickListener);
        smsCodeDeleteButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * 发送验证码
     *
     * @param activity 页面上下文
     * @param view     发送验证码按钮
     */
    private void sendSmsCode(BaseActivity activity, View view) {
        String phone = phoneEdit.getEditText().getText().toString();
        // Only the length is checked. For example, a 10-character entry shows the toast and sends
        // no request, while any 11 characters pass.
        if (!(phone.length() == 11)) {
            showShortToast(activity, "手机号码为11位");
            return;
        }

        // Index 0 holds the dialog and index 1 its tag. Both go back to LoadingDialogs.hideLoading on
        // every path: raw failure, API error and handleResponse.
        Object[] loadingResult = LoadingDialogs.showLoading(activity, view);
        ProgressDialog progressDialog = (ProgressDialog) loadingResult[0];
        String loadingTag = (String) loadingResult[1];

        // The raw listener's onSuccess is empty; the parsed result arrives through
        // ApiCallback.success instead.
        UserApi.sendSmsCode(activity, phone, "login_pwd", null, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(String error) {
                // A raw transport failure only hides the loading dialog and shows no toast.
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object response) {
                // The result is cast to SkeyResponse.Data, so any other type would throw
                // ClassCastException here.
                handleResponse((SkeyResponse.Data) response);
            }

            @Override
            public void error(String error) {
                showShortToast(activity, error);
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }

            public void handleResponse(SkeyResponse.Data skeyData) {
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                // Null data shows the generic server error toast, leaves smsKey unchanged and does
                // not start the countdown.
                if (skeyData == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    smsKey = skeyData.getSkey();
                    showShortToast(activity, "验证码已发送");
                    // The timer is created once and reused. Calling start again on a later send
                    // begins a fresh 60-second run.
                    if (resendTimer == null) {
                        // Runs 60 * 1000 = 60000 ms in total and ticks every 1000 ms.
                        resendTimer = new ResendTimer(60 * 1000, 1 * 1000);
                    }
                    // The control is disabled before the countdown so that taps during the 60
                    // seconds cannot trigger another send.
                    view.setEnabled(false);
                    resendTimer.start();
                }
            }
        });
    }

    /**
     * 验证短信验证码
     *
     * @param activity 页面上下文
     * @param view     提交按钮
     */
    private void submitLoginPassword(BaseActivity activity, View view) {
        String phone = phoneEdit.getEditText().getText().toString();
        String smsCode = smsCodeEdit.getEditText().getText().toString();

        // smsKey is checked before the field lengths, so a user who never sent a code gets this
        // message even with valid fields.
        if (smsKey == null) {
            showShortToast(activity, "请先发送短信验证码");
            return;
        }
        // Both lengths must match exactly: 11 for the phone and 6 for the code. A 5-digit code is
        // rejected before any request.
        if (!(phone.length() == 11) || !(smsCode.length() == 6)) {
            showShortToast(activity, "手机号码为11位、验证码长度为6位");
            return;
        }

        Object[] loadingResult = LoadingDialogs.showLoading(activity, view);
        ProgressDialog progressDialog = (ProgressDialog) loadingResult[0];
        String loadingTag = (String) loadingResult[1];

        // Passes the smsKey saved by the last successful send. The String returned on success is
        // the identify key handed to step two.
        UserApi.verifyPhoneCode(activity, phone, smsCode, smsKey, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(String error) {
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object response) {
                // The result is cast to String and treated as the identify key.
                handleResponse((String) response);
            }

            @Override
            public void error(String error) {
                showShortToast(activity, error);
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }

            public void handleResponse(String identifyKey) {
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                if (identifyKey == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    // The key travels under the "identify_key" extra, which the Setting activity
                    // reads in onCreate. finish drops this step from the back stack.
                    Intent intent = new Intent(activity, UserInformationActivity_ChangeLoginPassword_Setting.class);
                    intent.putExtra("identify_key", identifyKey);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching this activity's views after
        // it is destroyed.
        tipsHelper.release();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * A non-static inner class, so its callbacks update sendSmsText and sendSmsLayout of the
     * owning activity.
     */
    public class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, millisUntilFinished = 42700 gives 42 and
            // the label reads 重新获取(42s).
            sendSmsText.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            sendSmsText.setText("发送验证码");
            // Restores the original label and enables the send control again, which allows another
            // sendSmsCode.
            sendSmsLayout.setEnabled(true);
        }
    }
}
