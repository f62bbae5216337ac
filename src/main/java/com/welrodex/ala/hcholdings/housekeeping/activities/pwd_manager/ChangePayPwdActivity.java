/*
 * Sets a first pay password or resets an existing one, the path fixed by whether the user manager
 * reports a pay password when the instance is built. A reset needs an SMS code: the send-code
 * listener runs sendCodeRequest, and PayPwdCodeCallback stores the returned code and key and
 * starts a 60-second countdown that blocks new sends through the app-wide loginCheckEnabled flag.
 * The submit listener checks the code, that the fields match and the format, then runs
 * resetPayPwdRequest or setPayPwdRequest, whose callbacks update user state and close the screen.
 * A text watcher toggles an animated indicator while both password fields agree and pass
 * validation.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ClearableEditText;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource2;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SessionFetcher;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RequestFetchService;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProductLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ShiftTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.TextQueryTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PayPasswordFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PayPwdResetterImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SmsCodeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.lang.ref.WeakReference;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class ChangePayPwdActivity extends BaseActivity {
    /**
     * Request code for launchForResult; its decimal text "1232" is also the intent extra key that
     * flags such a launch.
     */
    public static final int REQUEST_CODE = 1232;

    Animation growAnimation;

    Animation shrinkAnimation;
    LinearLayout unsuccessLayout;
    RelativeLayout confirmLayout;
    /**
     * Remote operations, each built over its own fetcher; resetPayPwdRequest is built in
     * initViews, the other two in onCreate.
     */
    ObservableTask sendCodeRequest,resetPayPwdRequest,setPayPwdRequest;

    TextView titleView;
    private TextView getCodeView;
    private ImageView backButton,agreeIndicator;
    ClearableEditText pwdInput;
    private ClearableEditText codeInput, confirmPwdInput;
    private Button commitButton;
    /**
     * hasPayPwd is read once at construction, so it fixes the set or reset path for this screen's
     * whole life even if user state changes later.
     */
    boolean launchedForResult=false,hasPayPwd = MyApp.getInstance().userManager.hasPayPwd();

    /**
     * Both are replaced by the decrypted code and key from a successful send-code response; the
     * submit listener compares the typed code with verificationCode and sends secretKey with a
     * reset.
     */
    String verificationCode = "CODE_IS_EMPTY______1234567", secretKey = "";

    /**
     * Static so the static PayPwdResultCallback can reach it; each onCreate replaces it with a
     * 4000 ms timer bound to the newest instance, and onDestroy cancels it.
     */
    private static ActivityFinishTimer finishTimer;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChangePayPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * The true extra makes onCreate set launchedForResult, so a successful first-time set finishes
     * at once through PayPwdSetCallback.
     */
    public static void launchForResult(BaseActivity activity) {
        Intent intent = new Intent(activity, ChangePayPwdActivity.class);
        intent.putExtra("1232",true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain launch() carries no extra, so this defaults to false.
        launchedForResult = getIntent().getBooleanExtra("1232",false);
        setContentView(R.layout.activity_change_paypwd);
        if (isLollipopOrLater) {
            setupEnterTransition();
        }

        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.change_pwd_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        backButton.setOnClickListener(new PayPwdBackListener(this));
        titleView.setText("修改密码");

        // Runs before the get-code listener is attached below, because initViews assigns
        // getCodeView.
        initViews();
        SmsCodeFetcherImpl smsCodeFetcher = new SmsCodeFetcherImpl(MyApp.getHttpClient());
        RequestFetchService.RequestFetchServiceImpl requestFetchService =
               new RequestFetchService.RequestFetchServiceImpl(this,smsCodeFetcher);
        sendCodeRequest = new ProductLoader(MyApp.getDataStore(),MyApp.getTokenHolder(),requestFetchService);
        finishTimer=  new ActivityFinishTimer(4000,1000,this);
        PayPasswordFetcherImpl payPasswordFetcher =  new PayPasswordFetcherImpl(MyApp.getHttpClient());
        DetailSource2.DetailSourceImpl setPayPwdSource = new DetailSource2.DetailSourceImpl(this,payPasswordFetcher);
        setPayPwdRequest = new TextQueryTask(setPayPwdSource);
        getCodeView.setOnClickListener(new PayPwdSendCodeListener(this));

    }


    public void initViews() {
        confirmLayout = (RelativeLayout) findViewById(R.id.msg_confirm);
        // The code row is hidden for a first-time set, which never checks a code.
        if (!hasPayPwd) {
            confirmLayout.setVisibility(View.GONE);
        }
        getCodeView =  (TextView) findViewById(R.id.change_pwd_getcode);
        codeInput = (ClearableEditText) findViewById(R.id.VerificationCode_et);
        pwdInput = (ClearableEditText) findViewById(R.id.change_pwd);
        confirmPwdInput = (ClearableEditText) findViewById(R.id.change_resetpwd);
        commitButton = (Button) findViewById(R.id.change_pwd_commit);
        unsuccessLayout = (LinearLayout) findViewById(R.id.change_pwd_unsuc);
        agreeIndicator = (ImageView) findViewById(R.id.agree_indicator);
        initAnimations();
        pwdInput.addTextChangedListener(textWatcher);
        confirmPwdInput.addTextChangedListener(textWatcher);

        SessionFetcher.SessionFetcherImpl payPwdResetter =
                new SessionFetcher.SessionFetcherImpl(this,new PayPwdResetterImpl(MyApp.getHttpClient()));

        resetPayPwdRequest = new ShiftTask(payPwdResetter);

    }


    private void  initAnimations(){
        growAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);
        growAnimation.setInterpolator(new BounceInterpolator());
        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }


    @Override
    protected void onResume(){
        super.onResume();
        // A fresh submit listener replaces the previous one on each resume.
        commitButton.setOnClickListener(new PayPwdSubmitListener(this));

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        finishTimer.cancel();
    }

    /**
     * Acts only on a change of state: it shows only from INVISIBLE and hides only from VISIBLE.
     * Repeated watcher calls with the same result therefore do not restart the bounce animations.
     */
    final void setIndicatorVisible(boolean visible){
        if(visible){
            if(agreeIndicator.getVisibility() == View.INVISIBLE){
                agreeIndicator.setVisibility(View.VISIBLE);
                agreeIndicator.startAnimation(growAnimation);
            }
        }else{
            if(agreeIndicator.getVisibility() == View.VISIBLE) {
                agreeIndicator.startAnimation(shrinkAnimation);
                agreeIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }


    final String getVerificationCode() {
        return codeInput.getText().toString().trim();
    }

    final void showCodeError() {
        Toast.makeText(ChangePayPwdActivity.this, "请核实验证码", Toast.LENGTH_SHORT).show();
    }

    final SendCodeContract.SendCodeParams createPayPwdRequest(){
        String account = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);
        return new SendCodeContract.SendCodeParams(account,"pay_pwd");
    }

    /**
     * Compares trimmed texts, so two empty fields count as matching; the format is checked
     * separately by validatePwd.
     */
    final boolean pwdsMatch(){
        return pwdInput.getText().toString().trim().equals(confirmPwdInput.getText().toString().trim() );
    }

    /**
     * Validates the trimmed first field. On failure it toasts the validator's message only when
     * needToast is set, so the text watcher can check silently.
     */
    final boolean validatePwd(boolean needToast) {
        String pwd = pwdInput.getText().toString().trim();
        TextFormatter.Validator validator = new TextFormatter.PayPasswordValidator();
        boolean flag = validator.validate(pwd);
        if (flag) {
            return true;
        } else {
            if (needToast) {
                Toast.makeText(ChangePayPwdActivity.this, validator.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }


    /**
     * Disables code sending app-wide until the 60-second timer's onFinish re-enables it; both
     * send-code listeners check this flag.
     */
    private void startCountDown(){
        MyApp.getInstance().loginCheckEnabled = false;
        PayCodeCountDownTimer payCodeCountDownTimer = new PayCodeCountDownTimer(60000, 1000);
        payCodeCountDownTimer.start();
    }

    // Shows the indicator while both password inputs agree and are valid
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setIndicatorVisible(pwdsMatch() && validatePwd(false));
        }
    };



    /**
     * onFinish restores the get-code label and re-enables sending.
     */
    public class PayCodeCountDownTimer extends CountDownTimer {
        public PayCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            MyApp.getInstance().loginCheckEnabled = true;
            getCodeView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives the whole seconds left, e.g. 42500 ms shows "42".
            getCodeView.setText(""+ (millisUntilFinished / 1000));
        }
    }

    /**
     * Handles set and reset results. It holds the activity weakly, so a result arriving after the
     * screen is gone is dropped. updatePwdFlag, set only through the two-argument constructor,
     * records the new pay password in user state.
     */
    static class PayPwdResultCallback extends BaseSubscriber{
        WeakReference<ChangePayPwdActivity> activityRef;
        boolean updatePwdFlag=false;
        public PayPwdResultCallback(ChangePayPwdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        public PayPwdResultCallback(ChangePayPwdActivity activity,boolean needToUpdatePwd) {
            activityRef = new WeakReference<>(activity);
            updatePwdFlag = needToUpdatePwd;
        }

        @Override
        public void onNext(Object result) {
            handleResult((BaseResult)result);
        }

        @Override
        public void onError(Throwable e) {
            // Expects a BaseException, shown against the application context, which stays valid
            // after the activity is gone.
            ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
        }

        public void handleResult(BaseResult result){
            ChangePayPwdActivity activity = activityRef.get();
            if(activity != null){

                // Only "0000" is handled; any other code leaves the screen as it is.
                if(result.getCode().equals("0000")){

                    Toast.makeText(activity, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                    if (updatePwdFlag) {
                        MyApp.getInstance().userManager.updatePayPwd(true);
                    }
                    activity.unsuccessLayout.setVisibility(View.GONE);
                    activity.titleView.setText("重置密码成功");
                    // The screen closes four seconds later through the static timer.
                    finishTimer.start();
                }
            }
        }
    }

    static class PayPwdCodeCallback extends BaseSubscriber{
        ChangePayPwdActivity activity;

        PayPwdCodeCallback(ChangePayPwdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(Object result) {
            handleCodeResult((LoginResult)result);
        }

        @Override
        public void onError(Throwable e) {
            // Re-enables sending so the user can retry at once, since no countdown was started.
            MyApp.getInstance().loginCheckEnabled = true;
            ExceptionToaster.showError(activity, (BaseException) e);
        }

        /**
         * On "0000" stores the decrypted code and key for the submit check, then starts the
         * countdown; other codes store nothing and leave sending enabled.
         */
        public void handleCodeResult(LoginResult o){
            AppLog.logLogout("--" + o.getData().toString());
            if(o.getCode().equals("0000")){
                activity.verificationCode = o.getData().getDecryptedCode();
                activity.secretKey  = o.getData().getSkey() ;
                activity.startCountDown();
            }
        }

    }


}
