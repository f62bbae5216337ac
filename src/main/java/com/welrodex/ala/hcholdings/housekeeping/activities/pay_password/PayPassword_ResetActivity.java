/*
 * Drives setting or resetting the payment password on one screen. Users who already have a
 * password first request and enter an SMS code, then type a new password and confirm it; users
 * without one start at the password step. onCreate binds the views before initViews, which creates
 * the three network tasks and the watchers that move between layouts; bindClickListeners then
 * attaches the listener that sends the requests. The package's listener and subscriber classes
 * read and write this activity's package-visible fields, so canResend, skey and decryptedCode are
 * state shared between them.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource2;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RequestFetchService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SessionFetcher;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProductLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ShiftTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.TextQueryTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PayPasswordFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PayPwdResetterImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SmsCodeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class PayPassword_ResetActivity extends BaseActivity {

    private TextView phoneText;
    private ImageView backImage;
    TextView titleView;
    LinearLayout codeLayout;
    LinearLayout firstSetLayout;
    LinearLayout secondSetLayout;
    EditText codeInput;
    Button sendCodeButton;

    EditText newPasswordInput;
    EditText confirmPasswordInput;
    Button nextButton;
    private View.OnClickListener clickListener;
    private ObservableTask smsCodeCall;
    ObservableTask setPayPwdCall;
    ObservableTask modifyPayPwdCall;
    /**
     * A sixty-second countdown shown on the send button after a code is sent; it is cancelled in
     * onDestroy.
     */
    SendCodeTimer sendCodeTimer;
    /**
     * True when the screen was opened through launchForResult; ResetResultSubscriber then sets
     * RESULT_OK before finishing.
     */
    protected boolean isSubmitting = false;
    /**
     * Read once when the activity is constructed; it decides the title, the starting layout and
     * which request the Next button sends.
     */
    boolean hasPayPassword = MyApp.getInstance().userManager.hasPayPwd();

    /**
     * Passed to startActivityForResult so the caller can match the returned result.
     */
    public final static int REQUEST_CODE = 1232;


    /**
     * 倒计时
     */
    public class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-opens sending, because sendVerificationCode and startCountdown both check
            // canResend.
            canResend = true;
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so for example 59500 ms shows 59.
            sendCodeButton.setText(millisUntilFinished / 1000 + "后可重新发送");
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PayPassword_ResetActivity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(BaseActivity from) {
        Intent intent = new Intent(from, PayPassword_ResetActivity.class);
        // This extra is what onCreate reads into isSubmitting, so the result is reported back only
        // for this launch path.
        intent.putExtra("1232", true);
        from.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypassword_reset);
        // A plain launch carries no extra, so the flag defaults to false.
        isSubmitting = getIntent().getBooleanExtra("1232", false);

        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        codeLayout = (LinearLayout) findViewById(R.id.linearLayoutGetverificationcode);
        firstSetLayout = (LinearLayout) findViewById(R.id.linearLayoutFirstSet);
        secondSetLayout = (LinearLayout) findViewById(R.id.linearLayoutSecondSet);
        phoneText = (TextView) findViewById(R.id.textViewGetverificationcodePhone);
        codeInput = (EditText) findViewById(R.id.passwordBottomLineInputView);
        sendCodeButton = (Button) findViewById(R.id.buttonGetverificationcodeSend);

        newPasswordInput = (EditText) findViewById(R.id.passwordInputView1);
        confirmPasswordInput = (EditText) findViewById(R.id.passwordInputView2);
        nextButton = (Button) findViewById(R.id.buttonNext);
        // Next starts disabled; ConfirmPasswordWatcher enables it once the confirmation field
        // holds six characters.
        nextButton.setEnabled(false);

        // Views must be bound first, because initViews attaches watchers to them and sets their
        // visibility.
        initViews();
        bindClickListeners();
    }


    private void initViews() {
        if (hasPayPassword) {
            titleView.setText("获取验证码");
        } else {
            titleView.setText("设置支付密码");
        }
        // 60000 ms in total with a 1000 ms interval, so onTick runs about once per second.
        sendCodeTimer = new SendCodeTimer(60000, 1000);
        // Each task wraps a fetcher in a service built with this activity; execute is later called
        // with a subscriber and the request parameters.
        smsCodeCall = new ProductLoader(new RequestFetchService.RequestFetchServiceImpl(this, new SmsCodeFetcherImpl(MyApp.getHttpClient())));
        setPayPwdCall = new TextQueryTask(new DetailSource2.DetailSourceImpl(this, new PayPasswordFetcherImpl(MyApp.getHttpClient())));
        modifyPayPwdCall = new ShiftTask(new SessionFetcher.SessionFetcherImpl(this, new PayPwdResetterImpl(MyApp.getHttpClient())));

        // The three watchers chain the steps: verify the code, then enter the new password, then
        // confirm it.
        codeInput.addTextChangedListener(new VerifyCodeWatcher(this));

        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));


        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(this));

        if (hasPayPassword) {
            codeLayout.setVisibility(View.VISIBLE);
            firstSetLayout.setVisibility(View.INVISIBLE);
            secondSetLayout.setVisibility(View.INVISIBLE);

            // mask the middle digits of the account phone number
            String origin = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);
            // Needs an account string of at least 11 characters, or substring throws; for example
            // 12345678901 becomes +86 123****8901.
            String phone = "+86 " + origin.substring(0, 3) + "****" + origin.substring(7, 11);
            phoneText.setText(phone);
        } else {
            // Users without a password never see the code step and start at the first password
            // entry.
            codeLayout.setVisibility(View.INVISIBLE);
            firstSetLayout.setVisibility(View.VISIBLE);
            secondSetLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void bindClickListeners() {
        clickListener = new ResetClickListener(this);
        backImage.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }


    final void sendVerificationCode() {
        // canResend stays true until VerifyCodeSubscriber gets a success and calls startCountdown,
        // so the button is disabled here to block a second tap while the request runs; onError
        // enables it again.
        if (canResend) {
            sendCodeButton.setEnabled(false);
            String phoneNum = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);
            SendCodeContract.SendCodeParams params = new SendCodeContract.SendCodeParams(phoneNum, "pay_pwd");
            smsCodeCall.execute(new VerifyCodeSubscriber(this), params);
        } else {
            Toast.makeText(this, "请一分钟以后再试", Toast.LENGTH_SHORT).show();
        }
    }

    public void startCountdown() {
        // The guard keeps a running timer from being restarted; the timer's onFinish sets
        // canResend back to true.
        if (canResend) {
            canResend = false;
            sendCodeButton.setEnabled(false);
            sendCodeTimer.start();
        }
    }

    /**
     * False from startCountdown until the timer's onFinish; sendVerificationCode shows a wait
     * toast while it is false.
     */
    public boolean canResend = true;
    /**
     * Overwritten by the skey from a successful SMS response; ResetClickListener sends it with the
     * reset request.
     */
    public String skey = "CODE_IS_EMPTY______1234567";
    /**
     * Filled from a successful SMS response; VerifyCodeWatcher compares the typed code against it.
     */
    public String decryptedCode = "";

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish callback updates the button after the activity
        // is destroyed.
        sendCodeTimer.cancel();
    }
}
