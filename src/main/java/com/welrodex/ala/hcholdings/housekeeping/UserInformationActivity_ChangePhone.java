/*
 * Runs a two-step phone rebinding flow in one activity class and picks the step from the title_key
 * extra. In the first step (no extra, or the unbind title), the cached number is prefilled, a code
 * is sent to it as old_mobile and then verified. A successful token starts a fresh instance of
 * this activity in the rebind step, with that token as identify_key. The rebind step sends a
 * new_mobile code to the typed number and submits the number, code, its own skey and the identify
 * key. On success it updates the cached user's mobile and refreshes the screens that show it. Each
 * request shows a loading dialog that its error callbacks and result handler hide, and
 * SmsCodeTimer locks the send view for sixty seconds.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.AccountApi;
import com.api.UserApi;
import com.model.response.ApiResponse;
import com.model.response.SkeyResponse;
import com.model.UserInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

public class UserInformationActivity_ChangePhone extends NewBaseActivity {
    /**
     * Picks the step: null or the unbind title means verifying the current number, and any other
     * value means binding a new one.
     */
    private String titleKey;
    /**
     * Null in the first step; in the second step it carries the first step's token to
     * AccountApi.changePhone.
     */
    private String identifyKey;//通过身份验证的key

    private RelativeLayout rootLayout;
    private ImageView backImage;
    private TextView toolbarTitleText;
    private EditText phoneInput;
    private EditText smsCodeInput;
    private LinearLayout sendSmsLayout;
    private TextView sendSmsText;
    private Button nextButton;

    private View.OnClickListener clickListener;

    /**
     * SMS key from the last successful send in this instance. The second step starts as a new
     * instance, so it has to send its own code before submitting.
     */
    private String skey;
    private SmsCodeTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infotmation_change_phone);

        //获取传递数据
        Intent intent = getIntent();
        // The extras are read before initAll because initConfigUi and the click handling both
        // branch on titleKey.
        titleKey = intent.getStringExtra("title_key");
        identifyKey = intent.getStringExtra("identify_key");

        initAll();
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initUi() {
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbarTitleText = (TextView) findViewById(R.id.textViewToolbarTitle);
        phoneInput = (EditText) findViewById(R.id.editTextPhone);
        smsCodeInput = (EditText) findViewById(R.id.editTextSmsCode);
        sendSmsLayout = (LinearLayout) findViewById(R.id.linearLayoutSendSms);
        sendSmsText = (TextView) findViewById(R.id.textViewSendSms);
        nextButton = (Button) findViewById(R.id.buttonNext);

        bindClickListeners();
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initConfigUi() {
        // The unbind title is treated the same as a missing extra, so a launch without extras
        // lands in the first step.
        if (titleKey == null || titleKey.equals("解绑手机")) {
            toolbarTitleText.setText("解绑手机");
            //列入验证初始化
            UserInfo userInfo = TheApplication.getCurrentUser();
            if (userInfo != null) {
                // The number is prefilled only when a user is cached, and focus then moves to the
                // code field because the number is already there.
                phoneInput.setText(userInfo.getMobile());
                smsCodeInput.requestFocus();
            }
        } else {
            // The rebind title is shown and the phone field is left empty for the new number.
            toolbarTitleText.setText("换绑手机");
        }
    }

    private void bindClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.linearLayoutSendSms:
                        sendSmsCode(UserInformationActivity_ChangePhone.this, sendSmsLayout);
                        break;
                    case R.id.buttonNext:
                        // The same step test appears in initConfigUi and sendSmsCode; all three
                        // must agree, or a screen could show one step and submit another.
                        if(titleKey == null || titleKey.equals("解绑手机")){
                            //身份验证
                            submitPhoneVerification(UserInformationActivity_ChangePhone.this, nextButton);
                        }else {
                            //换绑手机
                            submitPhoneChange(UserInformationActivity_ChangePhone.this, nextButton);
                        }

                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        sendSmsLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * A number that is not exactly 11 characters stops here with a toast, before any dialog or
     * request.
     */
    private void sendSmsCode(final BaseActivity activity, final View loadingView) {
        String phoneNumber = phoneInput.getText().toString();
        if (phoneNumber.length() != 11) {
            showShortToast(activity, "手机号码为11位");
            return;
        }

        final Object[] obj = LoadingDialogs.showLoading(activity, loadingView);
        final ProgressDialog dialog = (ProgressDialog) obj[0];
        final String loadingTag = (String) obj[1];

        // The typed number goes in the second argument as the old number in the first step, or in
        // the fourth argument as the new number in the second step; the other slot stays null.
        String type = null;
        String oldPhoneNumber = null;
        String newPhoneNumber = null;
        if (titleKey == null || titleKey.equals("解绑手机")) {
            type = "old_mobile";
            oldPhoneNumber = phoneNumber;
        } else {
            type = "new_mobile";
            newPhoneNumber = phoneNumber;
        }

        UserApi.sendSmsCode(activity, oldPhoneNumber, type, newPhoneNumber,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onSuccess(String f) {
                    }

                    @Override
                    public void onError(String error) {
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object f) {
                        handleSkeyResponse((SkeyResponse.Data) f);
                    }

                    @Override
                    public void error(String msg) {
                        showShortToast(activity, msg);
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                    }

                    public void handleSkeyResponse(SkeyResponse.Data f) {
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                        // A null payload shows the communication-failure toast and leaves skey
                        // unchanged.
                        if (f == null) {
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            skey = f.getSkey();
                            showShortToast(activity, "验证码已发送");
                            if (countDownTimer == null) {
                                countDownTimer = new SmsCodeTimer(60000, 1000);
                            }
                            // The send view stays disabled until SmsCodeTimer.onFinish enables it
                            // again, 60000 ms later.
                            loadingView.setEnabled(false);
                            countDownTimer.start();
                        }
                    }
                });
    }

    /**
     * First step: needs a sent code and exactly 11 phone and 6 code characters, then exchanges
     * them for a token.
     */
    private void submitPhoneVerification(final BaseActivity activity, final View loadingView) {
        String phoneNumber = phoneInput.getText().toString();
        String smsCode = smsCodeInput.getText().toString();
        if (skey == null) {
            showShortToast(activity, "请先发送短信验证码");
            return;
        }
        if (phoneNumber.length() != 11 || smsCode.length() != 6) {
            showShortToast(activity, "手机号码为11位、验证码长度为6位");
            return;
        }

        final Object[] obj = LoadingDialogs.showLoading(activity, loadingView);
        final ProgressDialog dialog = (ProgressDialog) obj[0];
        final String loadingTag = (String) obj[1];

        UserApi.verifyPhoneCode(activity, phoneNumber, smsCode, skey,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onSuccess(String f) {

                    }

                    @Override
                    public void onError(String error) {
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object f) {
                        handleVerifyResult((String) f);
                    }

                    @Override
                    public void error(String msg) {
                        showShortToast(activity, msg);
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                    }

                    public void handleVerifyResult(final String token) {
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                        if (token == null) {
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            // Relaunches this activity for the second step with the token as
                            // identify_key, and finishes this instance so back does not return to
                            // the verification step.
                            Intent intent = new Intent(activity, UserInformationActivity_ChangePhone.class);
                            intent.putExtra("title_key", "换绑手机");
                            intent.putExtra("identify_key", token);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Second step: here the code only has to be non-empty rather than exactly 6 characters.
     * Invalid input shows a toast and sends nothing.
     */
    private void submitPhoneChange(final BaseActivity activity, final View loadingView) {
        String phoneNumber = phoneInput.getText().toString();
        String smsCode = smsCodeInput.getText().toString();
        if (skey == null) {
            showShortToast(activity, "请先发送短信验证码");
            return;
        }
        if (phoneNumber.length() != 11 || smsCode.equals("")) {
            showShortToast(activity, "手机号码为11位、验证码不能为空");
        } else {
            final Object[] obj = LoadingDialogs.showLoading(activity, loadingView);
            final ProgressDialog dialog = (ProgressDialog) obj[0];
            final String loadingTag = (String) obj[1];

            // Sends the new number, its code and skey together with the first step's identify key.
            AccountApi.changePhone(activity, phoneNumber, smsCode, skey, identifyKey,
                    new ResponseHandler.StringResponseListener<String>() {
                        @Override
                        public void onSuccess(String f) {
                        }

                        @Override
                        public void onError(String error) {
                            LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                        }
                    }, new ApiResponse.ApiCallback() {
                        @Override
                        public void success(Object f) {
                            handleApiResponse((ApiResponse) f);
                        }

                        @Override
                        public void error(String msg) {
                            showShortToast(activity, msg);
                            LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                        }

                        public void handleApiResponse(ApiResponse f) {
                            LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                            if (f == null) {
                                showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                            } else {
                                showShortToast(activity, f.getMsg());
                                // The server knows the user by the bound phone, now the new one
                                UserInfo userInfo = TheApplication.getCurrentUser();
                                // Stores the number read before the request started, not whatever
                                // the field holds when the response arrives.
                                userInfo.setMobile(phoneNumber);
                                TheApplication.setCurrentUser(userInfo);
                                //刷新相关界面
                                UserInformationActivity.refreshCurrent();
                                MainActivity.refreshTabFragment(2);
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the base teardown so no later tick touches this activity's
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public class SmsCodeTimer extends CountDownTimer {
        public SmsCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same countdown label as the pay password screen; for example, 42500 ms remaining
            // displays as (42s).
            sendSmsText.setText("重新获取" + "(" + (millisUntilFinished / 1000) + "s" + ")");
        }

        @Override
        public void onFinish() {
            sendSmsText.setText("发送验证码");
            // Enables the send view again so a new code can be requested.
            sendSmsLayout.setEnabled(true);
        }
    }
}
