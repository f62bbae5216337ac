/*
 * Runs the second step of password recovery: it receives the phone number and key from the first
 * step, collects a new password twice and submits them. onCreate reads the extras, binds the
 * views, registers passwordWatcher on both fields, and builds LoginPwdResetterImpl,
 * AccountFetcherImpl and AttendanceTask in that order. ResetSubmitClickListener executes the last
 * of these, and it reaches the validation helpers because they are package-private. A "0000" reply
 * to ResetPwdSubscriber shows a success toast and opens LoginActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.AccountFetcher;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AttendanceTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.LoginPwdResetterImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.lang.ref.WeakReference;

public class ResetPwdActivity extends AppCompatActivity {

    // Contants
    private static final String SKEY_KEY="skey_key";
    private static final String CELL_KEY="cell_key";

    // views
    ImageView agreeIndicator;
    ImageView backButton;
    EditText passwordInput;
    EditText confirmInput;
    Button submitButton;

    // Animations
    Animation growAnimation;
    Animation shrinkAnimation;

    // access data
    String skey ="";
    String cell ="";


    // Processor
    ResetContracts api ;
    AccountFetcher presenter;
    ObservableTask resetUseCase;



    /**
     * Packs the phone number and key into one Bundle under the two keys above; the argument order
     * is cell, then skey.
     */
    public static void start(Context context, String cell, String skey){
        Intent intent = new Intent(context, ResetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SKEY_KEY,skey);
        bundle.putString(CELL_KEY,cell);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_pwd);

        /**
         * receive data
         */
        Intent intent = getIntent();
        // Without extras, skey and cell keep their empty defaults; with extras but a missing key,
        // Bundle.getString returns null and overwrites the default.
        if(intent != null && intent.getExtras()!=null){
            skey = intent.getExtras().getString(SKEY_KEY);
            cell = intent.getExtras().getString(CELL_KEY);
            AppLog.logLogout(cell);
        }



        /**
         * wiring main components
         */

        backButton = (ImageView) findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new ResetBackClickListener(this));

        passwordInput = (EditText) findViewById(R.id.reset_pass);
        confirmInput = (EditText) findViewById(R.id.reset_pass_confirm);
        submitButton= (Button) findViewById(R.id.do_reset);
        agreeIndicator = (ImageView) findViewById(R.id.agree_indicator);

        // initAnimations
        initAnimations();

        // set up listeners
        passwordInput.addTextChangedListener(passwordWatcher);
        confirmInput.addTextChangedListener(passwordWatcher);

        // resetUseCase wraps presenter, which wraps api; ResetSubmitClickListener executes
        // resetUseCase on each valid submit.
        api = new LoginPwdResetterImpl(MyApp.getHttpClient());
        presenter = new AccountFetcher.AccountFetcherImpl(this,api);
        resetUseCase = new AttendanceTask(presenter);
        
        submitButton.setOnClickListener(new ResetSubmitClickListener(this));

    }

    /**
     * A field initializer, so the watcher is built with the instance, before onCreate runs and
     * registers it.
     */
    private final TextWatcher passwordWatcher = new PasswordTextWatcher(this);



    /*************************** methods *************************************/


    final void updateAgreeIndicator(boolean onOrOff){

        // The visibility checks turn repeated calls with the same value into no-ops, so each
        // animation plays only when the state flips; a GONE indicator is left alone in both
        // branches.
        if(onOrOff){
             // check visibility first
            if(agreeIndicator.getVisibility() == View.INVISIBLE){
                agreeIndicator.setVisibility(View.VISIBLE);
                agreeIndicator.startAnimation(growAnimation);
            }
        }

        else{
            if(agreeIndicator.getVisibility()== View.VISIBLE){
                agreeIndicator.startAnimation(shrinkAnimation);
                agreeIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }




    /**
     * check that both password entries match
     * @return  true if they match
     */
    final boolean checkPasswordsMatch(boolean showToast){
        // Both fields are trimmed before comparing, so "abc1" and "abc1 " count as matching; two
        // empty fields also match.
        String pass = passwordInput.getText().toString().trim();
        String pass2= confirmInput.getText().toString().trim();
        boolean result = pass.equals(pass2);
        if(showToast && !result){ Toast.makeText(this,"请确认密码一致",Toast.LENGTH_SHORT).show();}
        return result;
    }

    final String readPassword(){
        return passwordInput.getText().toString().trim();
    }

    /**
     * check the password against the password rules
     * @param showToast show the validator's message when invalid
     * @return true if the password is acceptable
     */
    final boolean validatePassword(boolean showToast){
        boolean result = false;
        String password = passwordInput.getText().toString().trim();


        // A fresh validator is made on each call, and getMessage is read from that same instance
        // after it has rejected the password.
        TextFormatter.Validator pwdValidator = new TextFormatter.PasswordValidator();
        if(pwdValidator.validate(password)){
            result = true;
        }
        else{
            if(showToast){
                Toast.makeText(this,pwdValidator.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }


        return result ;
    }


    private void initAnimations(){
        growAnimation= AnimationUtils.loadAnimation(this,R.anim.simple_grow);
        growAnimation.setInterpolator(new BounceInterpolator());

        shrinkAnimation = AnimationUtils.loadAnimation(this,R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }

    /*************************** inner classes for listeners *************************************/

    static class ResetPwdSubscriber extends BaseSubscriber{

      /**
       * A weak reference, so an unfinished request does not keep the activity alive;
       * handleResetResponse checks it before touching the UI.
       */
      WeakReference<ResetPwdActivity> activityRef;

        @Override
        public void onNext(Object t) {
            handleResetResponse((BaseResult) t);
        }

        public ResetPwdSubscriber(ResetPwdActivity activity){
         activityRef = new WeakReference<ResetPwdActivity>(activity);
        }



        @Override
        public void onError(Throwable e) {
            // Uses the application context, so the error can still show after the activity is
            // gone; the cast requires the error to be a BaseException.
            ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
        }

        public void handleResetResponse(BaseResult baseResult){

            // Logged before the reference check, so the reply is recorded even when the activity
            // has been collected.
            AppLog.logLogout(baseResult.toString());

            ResetPwdActivity activity = activityRef.get();
             if(activity==null){return;}
            // Any code other than "0000" ends here with no feedback, leaving the user on this
            // screen.
            if(baseResult.getCode().equals("0000")) {
                Toast.makeText(activity, R.string.change_pwd_success, Toast.LENGTH_SHORT).show();
                // take the user back to login page.
                LoginActivity.startClearTop(activity);
            }
        }
    }

}
