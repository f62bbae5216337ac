/*
 * Collects a phone number, verification code and password, then registers the account. onCreate
 * builds two request pipelines: registerGateway fetches a code through RegCodeFetcherImpl, and
 * codeGateway sends the registration through RegisterWithDeviceClient. A successful code response
 * stores the expected code on the fragment, copies the mobile number and skey onto LoginActivity,
 * and starts a 60-second countdown that blocks further code requests through MyApp's
 * loginCheckEnabled flag. The click listeners compare typed input against that stored code before
 * registering, and a successful registration saves login info and opens HomeActivity2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ClearableEditText;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ByKeyFetcher;
import com.welrodex.ala.hcholdings.housekeeping.fetch.UserFetcher;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.TokenTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReviewFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.RegCodeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.RegisterWithDeviceClient;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

public class RegisterFragment extends Fragment {
    EditText passwordInput;
    EditText passwordConfirmInput;
    Button   registerButton;
    ImageView agreeIndicator;
    Animation growAnimation;
    Animation shrinkAnimation;
    ClearableEditText phoneInput;
    ClearableEditText codeInput;
    Button nextButton;
    /**
     * Set by buildRegisterRequest and read by RegisterSubscriber on success for the mobile and
     * password to store.
     */
    UserRequest.SettingsRequest registerRequest;

    private final TextWatcher passwordWatcher = new RegisterTextWatcher(this);

    ReviewFetcher registerApi;
    ByKeyFetcher registerUseCase;
    /**
     * Requests a verification code; GetCodeClickListener executes it.
     */
    ObservableTask registerGateway;


    UserRequest    registerRemote;
    UserFetcher codeService;
    /**
     * Sends the registration request; RegisterClickListener executes it.
     */
    ObservableTask codeGateway;

    TextView getCodeText;
    /**
     * Starts as a fixed non-empty literal, so an empty code entry cannot match before
     * GetCodeSubscriber replaces it with the server's decrypted code.
     */
    String  verifyCode="CODE_IS_EMPTY______1234567";
    /**
     * True only after a successful code response; GetCodeClickListener resets it to false on each
     * new request.
     */
    boolean codeReady=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //two operations
        registerApi=new RegCodeFetcherImpl(MyApp.getHttpClient());
        // Each pipeline stacks a remote client, a fetcher bound to the activity, and a task whose
        // execute(subscriber, argument) the listeners call.
        registerUseCase=new ByKeyFetcher.ByKeyFetcherImpl(getActivity(), registerApi );
        registerGateway=new TokenTask(MyApp.getDataStore(), MyApp.getTokenHolder()  , registerUseCase);
        registerRemote = new RegisterWithDeviceClient(MyApp.getHttpClient());
        codeService = new UserFetcher.UserFetcherImpl(getActivity(), registerRemote);
        codeGateway = new SettingsTask(codeService);
        // getActivity() is usable here because the fragment is already attached when onCreate
        // runs.
        loadAnimations();
    }
    private void loadAnimations(){
        growAnimation= AnimationUtils.loadAnimation(getActivity(), R.anim.simple_grow);
        // Setting the interpolator in code overrides any the anim resource declares.
        growAnimation.setInterpolator(new BounceInterpolator());
        shrinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v= inflater.inflate(R.layout.fragment_register_v2, container, false);

        getCodeText=(TextView)v.findViewById(R.id.bnt_getcode);
        phoneInput=(ClearableEditText) v.findViewById(R.id.reg_username);
        codeInput=(ClearableEditText) v.findViewById(R.id.reg_pass);
        nextButton=(Button) v.findViewById(R.id.next_bnt);

        // The phone and code views get the get-code and next-step listeners; the password views
        // get the register listener.
        getCodeText.setOnClickListener(new GetCodeClickListener(this));
        nextButton.setOnClickListener(new NextStepClickListener(this));

        //password

        passwordInput=(EditText)v.findViewById(R.id.reg2_pass);
        passwordConfirmInput=(EditText)v.findViewById(R.id.reg2_pass_confirm);
        registerButton=(Button)v.findViewById(R.id.reg2_reg_btn);
        agreeIndicator=(ImageView) v.findViewById(R.id.agree_indicator);

        // The same watcher instance is attached to both password fields, so an edit in either
        // triggers it.
        passwordConfirmInput.addTextChangedListener(passwordWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);

        registerButton.setOnClickListener(new RegisterClickListener(this));
        return v;
    }

    /**
     * Acts only on a change of visibility: showing an already visible indicator or hiding an
     * invisible one does nothing, so repeated calls never restart an animation; a GONE indicator
     * is left untouched.
     */
    final void updateIndicator(boolean show){
        if(show){
            if(agreeIndicator.getVisibility()==View.INVISIBLE){
                agreeIndicator.setVisibility(View.VISIBLE);
                agreeIndicator.startAnimation(growAnimation );
            }
        }else{
            if(agreeIndicator.getVisibility()==View.VISIBLE){
                agreeIndicator.startAnimation(shrinkAnimation);
                agreeIndicator.setVisibility(View.INVISIBLE);
            }

        }
    }
    /**
     * Trims the password before validating; with showMessage true a failed check toasts the
     * validator's message, which the click listeners rely on for feedback.
     */
    final boolean validatePassword(boolean showMessage){
        boolean valid=false;
        String password=passwordInput.getText().toString().trim();
        TextFormatter.Validator validator=new TextFormatter.PasswordValidator();
        boolean validPassword=validator.validate(password);
        if(validPassword){
            valid=true;
        }else{
            if(showMessage){
                Toast.makeText(getActivity(),validator.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return valid;
    }

    final boolean passwordsMatch(){
        // Compares trimmed text, so surrounding spaces in either field are ignored.
        return passwordInput.getText().toString().trim().equals(passwordConfirmInput.getText().toString().trim());
    }

    /**
     * Trims the typed number and leaves the format rule to TextFormatter.PhoneValidator.
     */
    final boolean isPhoneValid(){
        String raw=phoneInput.getText().toString().trim();
        TextFormatter.PhoneValidator phoneValidator=new TextFormatter.PhoneValidator();
        return phoneValidator.validate(raw);
    }
    final void showCodeError() {
        Toast.makeText(getActivity(), "请核实验证码", Toast.LENGTH_SHORT).show();
    }
    /**
     * Clears the global flag first so GetCodeClickListener refuses taps until the timer's onFinish
     * sets it back.
     */
    private void startCountdown() {
        MyApp.getInstance().loginCheckEnabled = false;
        new CodeCountDownTimer(60 * 1000, 1000).start();//倒计时时间和时间间隔设置为1分钟和1秒
    }
    final String getPhone(){
        return phoneInput.getText().toString().trim();
    }
    final String getCode(){
        return codeInput.getText().toString().trim();
    }
    /**
     * Uses the phone and skey that GetCodeSubscriber stored on LoginActivity, not the phone
     * field's current text, plus the trimmed password and Build.MODEL; the channel is read twice,
     * once for the log line and once for the request.
     */
    final UserRequest.SettingsRequest buildRegisterRequest(){
        LoginActivity activity=(LoginActivity)getActivity();
        String password=passwordInput.getText().toString().trim();
        registerRequest=new UserRequest.SettingsRequest(activity.phone,password,activity.lastSource, Build.MODEL);
        AppLog.logLogout("register---channel:"+ ChannelUtils.getChannel(getActivity()));
        registerRequest.channel=ChannelUtils.getChannel(getActivity());
        return registerRequest;
    }
    @SuppressWarnings("deprecation")
    static class RegisterSubscriber extends BaseSubscriber {
        RegisterFragment fragment;
        RegisterSubscriber(RegisterFragment fragment) {
            this.fragment=fragment;
        }

        @Override
        public void onNext(Object response) {
            handleResult((RegisterResponse) response);
        }

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            ExceptionToaster.showError(fragment.getActivity(),(BaseException)e);
        }

        public void handleResult(RegisterResponse response) {
            // Only code "0000" is acted on; any other code produces no toast or navigation.
            if(response.getCode().equals("0000")) {
                //插入数据成功
                AppLog.logLogout("--"+response.getData().toString());
                //db operation
                MyApp.getInstance().userManager.updateLoginInfo(true,fragment.registerRequest.mobile,fragment.registerRequest.password);
                // Login info is stored before the activity check, so it is saved even if the
                // fragment has since been detached.
                AppPreferences.saveLastLoginTime(MyApp.getInstance());
                RegisterResult.ActivityObject activityInfo= response.getData().getActivity();
                LoginActivity activity=(LoginActivity)fragment.getActivity();
                // getActivity() returns null once the fragment is detached, and push registration
                // and navigation need a live activity.
                if (activity == null) {
                    return;
                }
                ((LoginActivity) fragment.getActivity()).registerPush();
                // A fromSource of "from_h5" uses startWithActivityObjectFirstPage; any other
                // value, including null, uses startWithActivityObject, both with the response's
                // activity info.
                if(activity.fromSource!=null&&activity.fromSource.equals("from_h5")){
                    HomeActivity2.startWithActivityObjectFirstPage(activity, activityInfo);
                }else{
                    HomeActivity2.startWithActivityObject(activity, activityInfo);
                }
            }
        }
    }

    static class GetCodeSubscriber extends BaseSubscriber {
        RegisterFragment fragment;

        @Override
        public void onNext(Object response) {
            handleCodeResult((LoginResult)response);
        }

        GetCodeSubscriber(RegisterFragment fragment) {
            this.fragment=fragment;
        }

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            // Re-enables code requests on failure, because no countdown was started.
            MyApp.getInstance().loginCheckEnabled=true;
            ExceptionToaster.showError(fragment.getActivity(),(BaseException)e);
        }

        /**
         * On code "0000" it marks the code ready, stores the decrypted code for comparison, copies
         * the returned mobile and skey onto LoginActivity for buildRegisterRequest, and starts the
         * countdown; other codes leave codeReady false and start no countdown.
         */
        public void handleCodeResult(LoginResult response) {
            if(response.getCode().equals("0000")){
                fragment.codeReady=true;
                fragment.verifyCode=response.getData().getDecryptedCode();
                AppLog.logLogout("-- return code received");
                LoginActivity activity=(LoginActivity)fragment.getActivity();
                activity.phone = response.getData().getMobile();
                activity.lastSource =response.getData().getSkey();
                fragment.startCountdown();
            }
        }
    }
    /**
     * A non-static inner class so its callbacks can update getCodeText directly; it keeps a
     * reference to the fragment while the timer runs.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the global flag so the next tap can request a code, and resets the label
            // text.
            MyApp.getInstance().loginCheckEnabled = true;
            getCodeText.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, e.g. 59400 ms remaining displays "59".
            getCodeText.setText(millisUntilFinished / 1000 + "");
        }
    }
}
