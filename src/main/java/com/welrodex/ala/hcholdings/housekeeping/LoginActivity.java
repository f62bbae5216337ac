/*
 * Runs password login. The user enters an 11-digit phone number and a password, and the next
 * button sends them, together with the device id, through LoginApi while LoadingHelper covers the
 * button with a progress indicator. On success, the returned token, expiry, mobile and
 * pay-password values are saved as the user info and the push client id is sent to the server.
 * MainActivity, MyHomeActivity and WebViewActivity are then told the login state changed, and the
 * screen closes. Errors appear in a tips strip managed by TipsPopupHelper.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.LoginApi;
import com.api.UserApi;
import com.model.response.ApiResponse;
import com.model.response.LoginResult;
import com.model.UserInfo;
import com.util.AppUtils;
import com.util.TipsPopupHelper;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.LoadingHelper;
import com.igexin.sdk.PushManager;
import com.views.AnimationEditText;

/**
 * 【密码登录】
 */
public class LoginActivity extends NewBaseActivity {
    /**
     * Pixel height passed to errorTipsHelper when the error strip is shown or hidden; it is read
     * from a dimension resource in initUi.
     */
    private int errorTipsHeight;

    private ImageView backButton;

    private TextView tipsTitleText;
    private TextView rightTitleText;

    private AnimationEditText phoneEditText;
    private ImageView phoneDeleteButton;

    private TextView forgetPasswordText;
    private AnimationEditText passwordEditText;
    private ImageView passwordDeleteButton;
    /**
     * Its tag holds a Boolean saying whether the password is currently visible, and the click
     * handler reads it to decide which way to toggle.
     */
    private TextView showPasswordText;

    private RelativeLayout errorTipsLayout;
    private TextView errorTipsText;

    private Button nextButton;

    private ImageView closeButton;

    /**
     * Created at the end of initUi and released in onDestroy.
     */
    private TipsPopupHelper errorTipsHelper;

    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        initAll();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initUi() {
        errorTipsHeight = getResources().getDimensionPixelSize(R.dimen.layout_appbarlayout_3_frameLayoutErrorTips_height);

        backButton = (ImageView) findViewById(R.id.imageViewBack);
        tipsTitleText = (TextView) findViewById(R.id.textViewTipsTitle);
        rightTitleText = (TextView) findViewById(R.id.textViewToolbarRightTitle);

        phoneEditText = (AnimationEditText) findViewById(R.id.animationEditTextPhone);
        phoneDeleteButton = (ImageView) findViewById(R.id.imageViewPhoneDelete);

        forgetPasswordText = (TextView) findViewById(R.id.textViewForgetPassword);
        passwordEditText = (AnimationEditText) findViewById(R.id.animationEditTextPassword);
        passwordDeleteButton = (ImageView) findViewById(R.id.imageViewPasswordDelete);
        showPasswordText = (TextView) findViewById(R.id.textViewShowPassword);

        errorTipsLayout = (RelativeLayout) findViewById(R.id.relativeLayoutErrorTips);
        errorTipsText = (TextView) findViewById(R.id.textViewErrorTipsContent);

        nextButton = (Button) findViewById(R.id.buttonNext);

        closeButton = (ImageView) findViewById(R.id.imageViewClose);

        passwordEditText.setOnAnimationEditTextListener(new AnimationEditText.OnAnimationEditTextListener() {
            @Override
            public void onTitleViewCreated(TextView titleView) {

            }

            @Override
            public void onEditTextCreated(EditText editText) {
                // Sets the field to hidden password input and resets the toggle to match. This
                // also stores the Boolean tag that the click handler casts, so it must run before
                // the first tap on the toggle.
                passwordEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordText.setTag(false);
                showPasswordText.setText("显示");//显示为显示状态的文本
            }

            @Override
            public void onRightViewCreated(View rightView) {

            }
        });

        bindClickListeners();

        errorTipsHelper = new TipsPopupHelper();
    }

    @Override
    protected void initConfigUi() {
        tipsTitleText.setText("密码登录/Login");
        rightTitleText.setText("验证码登录");

        // Both fields are initialised before getEditText is used on the phone field below.
        phoneEditText.init();
        passwordEditText.init();

        phoneEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // The length filter caps input at 11 characters, matching the exact-length check in login.
        phoneEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    private void bindClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.textViewForgetPassword:
                        // Both this and the toolbar link open LoginActivity_ByPhone and finish
                        // this screen, so going back from there does not return here.
                        Intent intent0 = new Intent(LoginActivity.this, LoginActivity_ByPhone.class);
                        startActivity(intent0);
                        finish();
                        break;
                    case R.id.imageViewPhoneDelete:
                        phoneEditText.setEditText("");
                        break;
                    case R.id.imageViewPasswordDelete:
                        passwordEditText.setEditText("");
                        break;
                    case R.id.textViewToolbarRightTitle:
                        Intent intent1 = new Intent(LoginActivity.this, LoginActivity_ByPhone.class);
                        startActivity(intent1);
                        finish();
                        break;
                    case R.id.textViewShowPassword:
                        // Toggles between hidden and visible password input: from hidden, a tap
                        // switches to visible, stores true and changes the label to the hide text;
                        // the next tap reverses all three.
                        boolean isShow = (boolean) showPasswordText.getTag();
                        if (!isShow) {
                            passwordEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            showPasswordText.setTag(true);
                            showPasswordText.setText("隐藏");//隐藏为点击之后要显示的文本
                        } else {
                            passwordEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            showPasswordText.setTag(false);
                            showPasswordText.setText("显示");//显示为点击之后要显示的文本
                        }
                        // After the input type changes, the cursor is moved back to the end of the
                        // password text.
                        TheApplication.setSelectionToEnd(passwordEditText.getEditText());
                        break;
                    case R.id.buttonNext:
                        login(LoginActivity.this, nextButton);
                        break;
                    case R.id.imageViewClose:
                        // Hides the error strip with the same height that show received.
                        errorTipsHelper.hide(errorTipsLayout, errorTipsHeight);
                        break;
                }
            }
        };
        backButton.setOnClickListener(clickListener);
        rightTitleText.setOnClickListener(clickListener);
        forgetPasswordText.setOnClickListener(clickListener);
        showPasswordText.setOnClickListener(clickListener);
        phoneDeleteButton.setOnClickListener(clickListener);
        passwordDeleteButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * 进行【密码】登录操作
     */
    private void login(final BaseActivity activity, final View loadingView) {
        String loginPhone = phoneEditText.getEditText().getText().toString();
        String loginPassword = passwordEditText.getEditText().getText().toString();

        // Only the length is checked. A 10-character entry is rejected with a toast, while any
        // 11-character entry passes with no further format check. An empty password is also
        // rejected, and in either case no request is sent.
        if (loginPhone.length() != 11 || loginPassword.equals("")) {
            showShortToast(activity, "手机号码为11位、密码不能为空");
            return;
        }

        // LoadingHelper.show returns an Object array whose first item is the ProgressDialog and
        // second the tag string; both are kept so the callbacks can hide the same indicator.
        Object loading = LoadingHelper.show(activity, loadingView);
        final ProgressDialog dialog = (ProgressDialog) ((Object[]) loading)[0];
        final String tag = (String) ((Object[]) loading)[1];
        // The phone and password are read again from the fields here, and the device id from
        // AppUtils is sent with them.
        LoginApi.login(activity, phoneEditText.getEditText().getText().toString(),
                passwordEditText.getEditText().getText().toString(),
                AppUtils.getDeviceId(activity), new ResponseHandler.StringResponseListener() {
                    @Override
                    public void onStart(String response) {

                    }

                    @Override
                    public void onFinish(String response) {
                        //隐藏遮盖层
                        LoadingHelper.hide(activity, dialog, tag, loadingView);
                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((LoginResult.LoginResponse) o);
                    }

                    @Override
                    public void error(String error) {
                        //隐藏遮盖层
                        LoadingHelper.hide(activity, dialog, tag, loadingView);

                        // The server's error text goes into the error strip rather than a toast,
                        // leaving the user on this screen to retry.
                        errorTipsText.setText(error);
                        errorTipsHelper.show(errorTipsLayout, errorTipsHeight);
                    }

                    public void handleResult(LoginResult.LoginResponse loginResponse) {
                        //隐藏遮盖层
                        LoadingHelper.hide(activity, dialog, tag, loadingView);

                        // A null success payload only shows a toast; no user info is saved and the
                        // screen stays open.
                        if (loginResponse == null) {
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            // Only token, expire, mobile and pay_passwd are copied from the
                            // response into the UserInfo that is saved.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setToken(loginResponse.getToken());
                            userInfo.setExpire(loginResponse.getExpire());
                            userInfo.setMobile(loginResponse.getMobile());
                            userInfo.setPay_passwd(loginResponse.getPay_passwd());

                            //保存用户信息
                            TheApplication.saveUserInfo(userInfo);
                            //将推送id绑定到用户
                            bindPushClientId(activity);

                            // The other screens are notified only after the new user info is
                            // stored; MainActivity receives -2 and false as they stand.
                            MainActivity.onLoginStateChanged(-2, false);
                            MyHomeActivity.onLoginStateChanged();
                            WebViewActivity.onLoginStateChanged();
                            //销毁本页
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the tips helper after the base teardown.
        errorTipsHelper.release();
    }

    /**
     * 将推送clientid提交到服务器
     */
    public static void bindPushClientId(final BaseActivity activity) {
        // Static and public so other screens can call it with any BaseActivity. When the push SDK
        // has no client id yet nothing is sent, and the server reply and any error are ignored.
        String clientId = PushManager.getInstance().getClientid(activity.getApplicationContext());
        if (clientId != null) {
            UserApi.updatePushClientId(activity, clientId, new ResponseHandler.StringResponseListener() {
                @Override
                public void onStart(String response) {

                }

                @Override
                public void onFinish(String response) {

                }
            }, new ApiResponse.ApiCallback() {
                @Override
                public void success(Object o) {
                    handleResult((ApiResponse) o);
                }

                @Override
                public void error(String error) {

                }

                public void handleResult(ApiResponse apiResponse) {

                }
            });
        }
    }
}
