/*
 * Password change screen for the signed-in account: the user requests an SMS verification code,
 * enters the code and the new password twice, and submits. onCreate sets up the toolbar and the
 * enter transition. It then calls bindViews, which binds the inputs, attaches one shared text
 * watcher to both password fields and builds the reset request chain. After that, onCreate builds
 * the code-sending chain and attaches the send and submit listeners. VerificationCodeSubscriber
 * stores the returned code and skey and starts a 60-second countdown on the code button.
 * ChangePwdSubscriber logs out and opens the login screen when a reset succeeds. The application's
 * loginCheckEnabled flag is off during the countdown and comes back on when the countdown ends or
 * code sending fails.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ClearableEditText;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.fetch.AccountFetcher;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RequestFetchService;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AttendanceTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProductLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.LoginPwdResetterImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SmsCodeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.lang.ref.WeakReference;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class ChangeLoginPwdActivity extends BaseActivity {

    private ImageView agreeIndicator;

    private ClearableEditText confirmPasswordInput;

    ClearableEditText newPasswordInput;

    private Button commitButton;

    private TextView toolbarTitle;

    private TextView getCodeButton;

    private ImageView backButton;

    private ClearableEditText verificationCodeInput;

    /**
     * When a code request succeeds, these are replaced with the decrypted code and the skey; until
     * then they keep these initial values.
     */
    String verifyCode = "CODE_IS_EMPTY______1234567" ;
    String skey = "";

    /**
     * Each request chain is a fetcher, wrapped by a presenter, wrapped by a task. The chains are
     * package-visible so the listener classes in this package, which are handed this activity, can
     * reach them.
     */
    RequestFetchService codeSendPresenter;
    SendCodeContract sendCodeFetcher;

    ResetContracts passwordResetFetcher ;
    ObservableTask passwordResetUseCase ;
    AccountFetcher passwordResetPresenter;

    ObservableTask codeSendUseCase;

    public static void start5(Context context) {
        context.startActivity(new Intent(context, ChangeLoginPwdActivity.class));
    }

    /**
     * This is created with the activity instance in a field initializer, before onCreate runs;
     * bindViews attaches this one watcher to both password inputs.
     */
    private final TextWatcher textWatcher = new PasswordMatchWatcher(this) ;

    @TargetApi(21)
    private void enterTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);

        // isLollipopOrLater guards the call because enterTransition uses API 21 transition
        // classes.
        if(isLollipopOrLater)
            enterTransition();

        RelativeLayout toolbarRel = (RelativeLayout) findViewById(R.id.change_pwd_toolbar) ;
        backButton = (ImageView) toolbarRel.findViewById(R.id.imageViewBack) ;
        toolbarTitle = (TextView) findViewById(R.id.textViewToolBarTitle) ;
        backButton.setOnClickListener(new LoginPwdBackListener(this));
        toolbarTitle.setText("修改密码") ;

        // This must come before the listener setup below, because it assigns getCodeButton and
        // commitButton.
        bindViews();

        // get code
        sendCodeFetcher = new SmsCodeFetcherImpl(MyApp.getHttpClient());
        codeSendPresenter = new RequestFetchService.RequestFetchServiceImpl(this, sendCodeFetcher);
        codeSendUseCase = new ProductLoader(MyApp.getDataStore(),MyApp.getTokenHolder(),codeSendPresenter) ;
        getCodeButton.setOnClickListener(new LoginPwdSendCodeListener(this));

        commitButton.setOnClickListener(new LoginPwdSubmitListener(this));

    }

    public void bindViews() {
        getCodeButton = (TextView) findViewById(R.id.change_pwd_getcode);
        verificationCodeInput = (ClearableEditText) findViewById(R.id.VerificationCode_et);
        newPasswordInput = (ClearableEditText) findViewById(R.id.change_pwd);
        confirmPasswordInput = (ClearableEditText) findViewById(R.id.change_resetpwd);
        commitButton = (Button) findViewById(R.id.change_pwd_commit);
        agreeIndicator = (ImageView) findViewById(R.id.agree_indicator);

        loadAnimations() ;

        newPasswordInput.addTextChangedListener(textWatcher);
        confirmPasswordInput.addTextChangedListener(textWatcher);

        // commit login pwd
        passwordResetFetcher = new LoginPwdResetterImpl(MyApp.getHttpClient()) ;
        passwordResetPresenter = new AccountFetcher.AccountFetcherImpl(this,passwordResetFetcher) ;
        passwordResetUseCase = new AttendanceTask(passwordResetPresenter);

    }

    Animation growAnimation ;
    Animation shrinkAnimation ;

    /**
     * Both animations use a bounce interpolator; they are loaded once here and reused on every
     * visibility change.
     */
    private void loadAnimations() {
        growAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);
        growAnimation.setInterpolator(new BounceInterpolator());
        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * Only a change of state does anything. Showing from INVISIBLE plays the grow animation, and
     * hiding from VISIBLE plays the shrink animation. A repeated call with the same flag does
     * nothing, so repeated calls never restart an animation.
     */
    final void setAgreeIndicatorVisible(final boolean flag) {
        if (flag) {
            if (agreeIndicator.getVisibility()==View.INVISIBLE) {
                agreeIndicator.setVisibility(View.VISIBLE);
                agreeIndicator.startAnimation(growAnimation);
            }
        }
        else {
            if (agreeIndicator.getVisibility()==View.VISIBLE) {
                agreeIndicator.startAnimation(shrinkAnimation);
                agreeIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    final String getVerificationCode() {
        return verificationCodeInput.getText().toString().trim();
    }

    final void showVerifyCodeHint(){
        Toast.makeText(this, "请核实验证码", Toast.LENGTH_SHORT).show();
    }

    /**
     * The account string stored under the FULL_NAME key is sent as the phone number, with the
     * literal type "login_pwd".
     */
    final SendCodeContract.SendCodeParams buildSendCodeRequest() {
        String phoneString = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);
        return new SendCodeContract.SendCodeParams(phoneString, "login_pwd");
    }

    /**
     * Compares trimmed text, so leading and trailing spaces are ignored and two empty fields count
     * as matching.
     */
    final boolean passwordsMatch() {
        return newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim()) ;
    }

    /**
     * Returns the PasswordValidator result for the trimmed new password in either case; alert only
     * decides whether a failure also shows the validator's message as a toast.
     */
    final boolean validatePassword(boolean alert) {
        boolean result = false ;
        String pwd = newPasswordInput.getText().toString().trim() ;
        TextFormatter.Validator validator = new TextFormatter.PasswordValidator() ;
        if(validator.validate(pwd))
            result = true ;
        else
        if(alert)
            Toast.makeText(this, validator.getMessage(), Toast.LENGTH_SHORT).show();

        return result;
    }

    /**
     * Handles the code-send response; unlike ChangePwdSubscriber, it keeps a strong reference to
     * the activity.
     */
    static class VerificationCodeSubscriber extends BaseSubscriber {
        ChangeLoginPwdActivity activity ;

        @Override
        public void onNext(Object o){
            handleLoginResult((LoginResult) o);
        }
        VerificationCodeSubscriber(ChangeLoginPwdActivity theActivity) {
            activity = theActivity ;
        }
        @Override
        public void onCompleted() {
        }
        @Override
        public void onError(Throwable e) {
            // Turns loginCheckEnabled back on, because no countdown will run to restore it.
            MyApp.getInstance().loginCheckEnabled = true ;
            ExceptionToaster.showError(activity, (BaseException) e);
        }

        public void handleLoginResult(LoginResult y) {
            // Only a "0000" code stores the returned values and starts the countdown; any other
            // code is ignored without a message, and verifyCode stays unchanged.
            if(y.getCode().equals("0000")) {
                activity.verifyCode = y.getData().getDecryptedCode() ;
                activity.skey = y.getData().getSkey() ;
                activity.startCountdown();
            }
        }
    }


    /**
     * loginCheckEnabled stays false for the 60,000 ms timer, which ticks every 1,000 ms and sets
     * the flag back to true in onFinish.
     */
    private void startCountdown() {
        MyApp.getInstance().loginCheckEnabled = false ;
        new CodeCountDownTimer(60000L, 1000L).start();
    }

    /**
     * This is an inner, non-static class so it can update the enclosing activity's getCodeButton.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            MyApp.getInstance().loginCheckEnabled = true ;
            ChangeLoginPwdActivity.this.getCodeButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; for example, 45,500 ms displays "45".
            ChangeLoginPwdActivity.this.getCodeButton.setText(millisUntilFinished/1000+"");
        }

    }

    /**
     * Handles the password-reset response through a WeakReference, so if the activity has been
     * finished and collected, the result is skipped.
     */
    static class ChangePwdSubscriber extends BaseSubscriber {

        WeakReference<ChangeLoginPwdActivity> activity;

        @Override
        public void onNext(final Object o) {
            handleResult((BaseResult) o);
        }

        public ChangePwdSubscriber(final ChangeLoginPwdActivity theActivity) {
            activity = new WeakReference<>(theActivity);
        }

        @Override
        public void onError(final Throwable e) {
            // Uses the application context, so the error toast does not depend on the activity
            // still existing.
            ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
        }

        /**
         * Logs every response. Only a "0000" code, with the activity still reachable, logs the
         * user out, opens the login screen and finishes this screen, in that order.
         */
        public void handleResult(final BaseResult c) {
            AppLog.logLogout(c.toString());
            ChangeLoginPwdActivity cp = activity.get();
            if(cp!=null && c.getCode().equals("0000")) {
                MyApp.getInstance().logout("change pwd") ;

                HomeActivity2.startLogin(cp);

                cp.finish();
            }
        }
    }

}
