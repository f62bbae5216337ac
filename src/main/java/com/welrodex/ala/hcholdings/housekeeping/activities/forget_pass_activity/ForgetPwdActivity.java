/*
 * Runs the first step of password recovery. The user enters a phone number and requests a code,
 * and can continue only when the typed code matches the one returned by the server. onCreate
 * builds the chain SmsCodeFetcherImpl, then RequestFetchServiceImpl, then ProductLoader, and hands
 * the activity to three click listeners that call its package-private helpers. A "0000" reply
 * reaching SendCodeSubscriber stores the code, key and mobile on the activity and starts a
 * 60-second countdown. While that countdown runs, the app-wide loginCheckEnabled flag on MyApp is
 * false, and GetCodeClickListener refuses new requests.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RequestFetchService;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProductLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SmsCodeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.lang.ref.WeakReference;

public class ForgetPwdActivity extends BaseActivity {

    // views
    ImageView backButton;
    EditText cellInput;
    EditText codeInput;
    TextView getCodeButton;
    Button nextButton;

    //value holders
    String decryptedCode = "F4TF---43F";
    /**
     * skey and mobile, like decryptedCode above, are overwritten by a successful send-code reply;
     * NextClickListener then passes mobile and skey on to ResetPwdActivity.
     */
    String skey =                  "3D343---53D";
    String mobile =           "23434fdfddad23";

    // Processer
    SendCodeContract api;
    /**
     * presenter wraps api and sendCodeUseCase wraps presenter; GetCodeClickListener executes
     * sendCodeUseCase on each accepted tap.
     */
    RequestFetchService presenter;
    ObservableTask sendCodeUseCase;


    public static void start3(Context context){
        Intent intent = new Intent(context,ForgetPwdActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        cellInput = (EditText) findViewById(R.id.cell_et);
        codeInput = (EditText) findViewById(R.id.code_et);
        getCodeButton = (TextView) findViewById(R.id.forget_pwd_getcode);
        nextButton = (Button) findViewById(R.id.forget_pwd_next);
        backButton =(ImageView) findViewById(R.id.ret_iv); backButton.setOnClickListener(new BackClickListener(this));

        /**
         * wiring main components
         */
        api= new SmsCodeFetcherImpl(MyApp.getHttpClient());
        presenter = new RequestFetchService.RequestFetchServiceImpl(this, api);
        sendCodeUseCase = new ProductLoader(presenter);

        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));

    }

        /**
         * Returns the trimmed code text; NextClickListener compares it with decryptedCode by
         * exact, case-sensitive equality, so outer spaces are ignored but inner ones are not.
         */
        final String readCode(){
            return    codeInput.getText().toString().trim();
        }


    final boolean isCellValid(){
        String cell = cellInput.getText().toString().trim();
        return new TextFormatter.PhoneValidator().validate(cell);
    }

    final void showInvalidCodeToast(){
        Toast.makeText(this,"请核实验证码",Toast.LENGTH_SHORT).show();
    }



    /**
     * Reads and trims the phone field again rather than reusing isCellValid's input, and pairs it
     * with the fixed purpose string "login_pwd".
     */
    final SendCodeContract.SendCodeParams buildSendCodeParams(){
        String cell = cellInput.getText().toString().trim();
        return new SendCodeContract.SendCodeParams(cell,"login_pwd");
    }

    /**
     * An inner, not static, class, because its callbacks write to the outer activity's
     * getCodeButton; it also restores the app-wide flag when time runs out.
     */
    public class CountdownTimer extends CountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            MyApp.getInstance().loginCheckEnabled = true;
            getCodeButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59,400 ms left shows as "59" and 999
            // ms left shows as "0".
            getCodeButton.setText("" +millisUntilFinished/1000);
        }
    }

    /**
     * Clears the app-wide flag first so that GetCodeClickListener rejects taps for 60,000 ms, with
     * a tick every 1,000 ms; onFinish sets the flag back.
     */
    private void startCountdown(){
        MyApp.getInstance().loginCheckEnabled = false;
        CountdownTimer timer = new CountdownTimer(60000,1000);
        timer.start();
    }


    /**
     * Static, so it holds no hidden reference to the activity; it reaches the activity only
     * through activityRef, which may be cleared before the reply arrives.
     */
    static class SendCodeSubscriber extends BaseSubscriber {

       WeakReference<ForgetPwdActivity> activityRef;

        @Override
        public void onNext(Object t) {
            LoginResult loginResult = (LoginResult) t;
            handleSendCodeResponse(loginResult);
        }

        public SendCodeSubscriber(ForgetPwdActivity activity){
          activityRef = new WeakReference<ForgetPwdActivity>(activity);
        }


        @Override
        public void onCompleted() {
            super.onCompleted();

        }

        @Override
        public void onError(Throwable e) {
             // allow requesting a code again
            MyApp.getInstance().loginCheckEnabled = true;

            // Uses the application context, so the toast can show even if the activity is gone;
            // the cast requires every error to arrive as a BaseException.
            ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
        }

        public void handleSendCodeResponse(LoginResult loginResult){

            ForgetPwdActivity activity = activityRef.get();
            if(activity==null){ return ;}

            // Only the code "0000" counts as success; any other code leaves the stored values and
            // the flag unchanged, so the user may request again at once.
            if(loginResult.getCode().equals("0000")){

                // copy decrypted code
                activity.decryptedCode = loginResult.getData().getDecryptedCode();
                // copy secret key
                activity.skey=loginResult.getData().getSkey();
                // copy mobile
                activity.mobile = loginResult.getData().getMobile();

                activity.startCountdown();

            }
        }

    }
}
