/*
 * Sets a payment password after the user proves ownership of a phone number by SMS. sendSmsCode
 * requests a code and stores the returned skey, and submitPhoneVerification needs that skey before
 * it sends the number and code for checking. A non-null token from that check opens a password
 * popup, and setPayPassword sends the entered password with the token. On success it marks the
 * cached user as having a pay password and closes the screen. Each request shows a loading dialog
 * tied to the tapped view and hides it in its error callbacks and result handler, and SmsCodeTimer
 * locks the send view for sixty seconds after each code is sent.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.AccountApi;
import com.api.UserApi;
import com.model.response.ApiResponse;
import com.model.response.SkeyResponse;
import com.model.UserInfo;
import com.util.TipsPopupHelper;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.views.AnimationEditText;
import com.views.EditTextPasswordInputView;

public class UserInformationActivity_ChangePayPassword extends NewBaseActivity {
    /**
     * Pixel height of the error tips layout. It is read once in initUi and handed to
     * tipsPopupHelper.hide when the close icon is tapped.
     */
    private int errorTipsHeight;

    private RelativeLayout rootLayout;
    private ImageView backImage;
    private TextView tipsTitleText;
    private TextView toolbarRightTitle;
    private AnimationEditText phoneInput;
    private ImageView phoneDeleteImage;
    private LinearLayout sendSmsLayout;
    private TextView sendSmsText;
    private AnimationEditText smsCodeInput;
    private ImageView smsCodeDeleteImage;
    private TextView errorTipsText;
    private RelativeLayout errorTipsLayout;
    private Button nextButton;
    private ImageView closeImage;
    private TextView contentText;

    private View.OnClickListener clickListener;
    private TipsPopupHelper tipsPopupHelper;

    /**
     * Key returned by the SMS request. It stays null until a code has been sent successfully in
     * this activity instance, submitPhoneVerification checks for it first, and each new send
     * overwrites it.
     */
    private String skey;
    /**
     * Created on the first successful send and reused after that; start() restarts the same
     * countdown, and onDestroy cancels it.
     */
    private SmsCodeTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infotmation_change_password);
        // initAll comes from the base class; initConfigUi uses views that initUi looks up, so it
        // relies on initUi running first.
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
        errorTipsHeight = getResources().getDimensionPixelSize(R.dimen.layout_appbarlayout_3_frameLayoutErrorTips_height);

        rootLayout = (RelativeLayout)findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView)findViewById(R.id.imageViewBack);
        tipsTitleText = (TextView)findViewById(R.id.textViewTipsTitle);
        toolbarRightTitle = (TextView)findViewById(R.id.textViewToolbarRightTitle);
        phoneInput = (AnimationEditText)findViewById(R.id.animationEditTextPhone);
        phoneDeleteImage = (ImageView)findViewById(R.id.imageViewPhoneDelete);
        sendSmsLayout = (LinearLayout)findViewById(R.id.linearLayoutSendSms);
        sendSmsText = (TextView)findViewById(R.id.textViewSendSms);
        smsCodeInput = (AnimationEditText)findViewById(R.id.animationEditTextSmsCode);
        smsCodeDeleteImage = (ImageView)findViewById(R.id.imageViewSmsCodeDelete);
        errorTipsLayout = (RelativeLayout)findViewById(R.id.relativeLayoutErrorTips);
        errorTipsText = (TextView)findViewById(R.id.textViewErrorTipsContent);
        nextButton = (Button)findViewById(R.id.buttonNext);
        closeImage = (ImageView)findViewById(R.id.imageViewClose);
        contentText = (TextView)findViewById(R.id.textViewContent);

        // Binding needs every view looked up above, so it runs after all the findViewById calls.
        bindClickListeners();
        tipsPopupHelper = new TipsPopupHelper();
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initConfigUi() {
        // The title asks the user to verify their phone number, split over two lines by the
        // newline.
        tipsTitleText.setText("我们需要\n验证您的手机号");
        phoneInput.init();
        smsCodeInput.init();

        // The phone field takes phone-style input capped at 11 characters and the code field takes
        // digits capped at 6, matching the exact lengths that sendSmsCode and
        // submitPhoneVerification require.
        phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        smsCodeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        smsCodeInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        // Tip text telling the user to set a payment password first to keep their funds secure.
        contentText.setText("Tips:为了保证您的资金安全，请先设置支付密码。");
    }

    private void bindClickListeners() {
        // One listener serves all seven clickable views and dispatches on the view id.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewClose:
                        tipsPopupHelper.hide(errorTipsLayout, errorTipsHeight);
                        break;
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.textViewToolbarRightTitle:
                        // The right toolbar title goes to LoginActivity and finishes this screen,
                        // so back does not return here.
                        Intent intent = new Intent(UserInformationActivity_ChangePayPassword.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case R.id.imageViewPhoneDelete:
                        phoneInput.setEditText("");
                        break;
                    case R.id.linearLayoutSendSms:
                        // sendSmsLayout is passed as the loading view, so the view tied to the
                        // loading dialog is the same one the timer later enables again.
                        sendSmsCode(UserInformationActivity_ChangePayPassword.this, sendSmsLayout);
                        break;
                    case R.id.imageViewSmsCodeDelete:
                        smsCodeInput.setEditText("");
                        break;
                    case R.id.buttonNext:
                        submitPhoneVerification(UserInformationActivity_ChangePayPassword.this, nextButton);
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        toolbarRightTitle.setOnClickListener(clickListener);
        phoneDeleteImage.setOnClickListener(clickListener);
        sendSmsLayout.setOnClickListener(clickListener);
        smsCodeDeleteImage.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        closeImage.setOnClickListener(clickListener);
    }

    /**
     * Requests an SMS code of type pay_pwd for the typed number. A number that is not exactly 11
     * characters, including an empty one, stops here with a toast, before any dialog or request.
     */
    private void sendSmsCode(final BaseActivity activity, final View loadingView) {
        String phoneNumber = phoneInput.getEditText().getText().toString();
        if (phoneNumber.length() != 11) {
            showShortToast(activity, "手机号码为11位");
            return;
        }
        // showLoading returns its results by position: index 0 is the ProgressDialog and index 1
        // is the tag string. Both, together with loadingView, must be passed back to hideLoading.
        final Object[] obj = LoadingDialogs.showLoading(activity, loadingView);
        final ProgressDialog dialog = (ProgressDialog) obj[0];
        final String loadingTag = (String) obj[1];

        // No second number is passed for this request type. The result comes through two
        // listeners, and the string listener's onSuccess does nothing, so only the error callbacks
        // and the result handler dismiss the dialog.
        UserApi.sendSmsCode(activity, phoneNumber, "pay_pwd", null,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onSuccess(String f) {}

                    @Override
                    public void onError(String error) {
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object f) {
                        // The success payload is cast to SkeyResponse.Data, so this callback
                        // expects the send-code response shape.
                        handleSkeyResponse((SkeyResponse.Data) f);
                    }

                    @Override
                    public void error(String msg) {
                        showShortToast(activity, msg);
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                    }

                    public void handleSkeyResponse(SkeyResponse.Data f) {
                        LoadingDialogs.hideLoading(activity, dialog, loadingTag, loadingView);
                        // A null payload counts as a communication failure. The toast suggests
                        // checking for a new app version, and skey keeps its earlier value.
                        if (f == null) {
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            skey = f.getSkey();
                            showShortToast(activity, "验证码已发送");
                            if (countDownTimer == null) {
                                countDownTimer = new SmsCodeTimer(60000, 1000);
                            }
                            // The send view is disabled after the dialog is hidden.
                            // SmsCodeTimer.onFinish enables it again after 60000 ms, and the label
                            // ticks every 1000 ms.
                            loadingView.setEnabled(false);
                            countDownTimer.start();
                        }
                    }
                });
    }

    /**
     * Needs a prior successful send (skey not null), then exactly 11 phone characters and 6 code
     * characters. For example, a 5-digit code fails here with a toast and no request.
     */
    private void submitPhoneVerification(final BaseActivity activity, final View loadingView) {
        String phoneNumber = phoneInput.getEditText().getText().toString();
        String smsCode = smsCodeInput.getEditText().getText().toString();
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
                        // Here the success payload is the verification token as a String. It is
                        // not kept in a field; only the popup callback below captures it.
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
                            // Opens the password popup over rootLayout. The callback's own
                            // loadingView parameter shadows the outer one, so the password
                            // request's loading state is tied to the view that the popup supplies.
                            DialogHelper.showPasswordInput(activity,
                                    rootLayout, nextButton,
                                    new DialogHelper.PasswordInputCallback() {
                                        @Override
                                        public void onPasswordInput(PopupWindow window,
                                                                    View loadingView, EditTextPasswordInputView passwordInput) {
                                            // The verification token, not the skey field, is what
                                            // goes into setPayPassword's skey argument.
                                            setPayPassword(activity, loadingView, passwordInput.getText().toString(), token);

                                        }

                                        // The popup's secondary action has no behaviour on this
                                        // screen.
                                        @Override
                                        public void onPasswordOther(PopupWindow window, TextView passwordTitle,
                                                                    TextView passwordFindOther) {
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * An empty password is rejected with a toast. Otherwise the password and token are sent, and
     * any non-null ApiResponse is treated as success.
     */
    private void setPayPassword(final BaseActivity activity, final View loadingView, String payPasword, String skey) {
        if (payPasword.equals("")) {
            showShortToast(activity, "支付密码不能为空");
            return;
        }
        final Object[] obj = LoadingDialogs.showLoading(activity, loadingView);
        final ProgressDialog dialog = (ProgressDialog) obj[0];
        final String loadingTag = (String) obj[1];

        AccountApi.setPayPassword(activity, payPasword, skey,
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
                            // Shows the message text that came back from the server.
                            showShortToast(activity, f.getMsg());
                            //修改本地用户信息
                            UserInfo userInfo = TheApplication.getCurrentUser();
                            // When no user is cached, a fresh UserInfo is created so the pay
                            // password flag can still be stored.
                            if (userInfo == null) {
                                userInfo = new UserInfo();
                            }
                            userInfo.setPay_passwd(true);
                            TheApplication.setCurrentUser(userInfo);

                            finish();
                        }
                    }
                });
    }

    @Override
    protected void doBack() {
        // Back always ends with finish, after whatever the base doBack does.
        super.doBack();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks from writing to sendSmsText or enabling
        // sendSmsLayout after the activity is destroyed.
        tipsPopupHelper.release();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * Non-static inner class, so its callbacks can reach this activity's send views.
     */
    public class SmsCodeTimer extends CountDownTimer {
        public SmsCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, in a label offering to resend; 42500
            // ms remaining displays as (42s).
            sendSmsText.setText("重新获取" + "(" + (millisUntilFinished / 1000) + "s" + ")");
        }

        @Override
        public void onFinish() {
            // Restores the send label and enables the send view again, so a new code can be
            // requested.
            sendSmsText.setText("发送验证码");
            sendSmsLayout.setEnabled(true);
        }
    }
}
