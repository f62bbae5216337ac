/*
 * Registers an account from a password pair, using the phone and skey held on LoginActivity, which
 * RegisterFragment's GetCodeSubscriber sets. Its single pipeline, SettingsTask over UserFetcher
 * over RegisterWithDeviceClient, is built in onCreate and executed by
 * PasswordRegisterClickListener with the request from buildRegisterRequest, which also keeps that
 * request for PasswordRegisterSubscriber. A RegisterPasswordTextWatcher is attached to both
 * password fields. On a "0000" response the subscriber saves login info, marks the activity
 * RESULT_OK, calls HomeActivity2.startAccount and finishes the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.fetch.UserFetcher;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.RegisterWithDeviceClient;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

public class RegisterPasswordFragment extends Fragment {
    EditText passwordInput;
    EditText passwordConfirmInput;
    Button   registerButton;
    ImageView agreeIndicator;
    Animation growAnimation;
    Animation shrinkAnimation;
    /**
     * Kept so PasswordRegisterSubscriber can store the same mobile and password that were sent.
     */
    UserRequest.SettingsRequest registerRequest;

    private final TextWatcher passwordWatcher = new RegisterPasswordTextWatcher(this);

    UserRequest registerRemote;
    UserFetcher codeService;
    /**
     * The same pipeline type that RegisterFragment uses as codeGateway.
     */
    ObservableTask registerGateway;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRemote = new RegisterWithDeviceClient(MyApp.getHttpClient());
        codeService = new UserFetcher.UserFetcherImpl(getActivity(), registerRemote);
        registerGateway = new SettingsTask(codeService);
        // getActivity() is usable here because the fragment is already attached.
        loadAnimations();
    }
    private void loadAnimations(){
        growAnimation= AnimationUtils.loadAnimation(getActivity(), R.anim.simple_grow);
        growAnimation.setInterpolator(new BounceInterpolator());
        shrinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        View v= inflater.inflate(R.layout.fragment_register_fragment2, container, false);
        passwordInput=(EditText)v.findViewById(R.id.reg2_pass);
        passwordConfirmInput=(EditText)v.findViewById(R.id.reg2_pass_confirm);
        registerButton=(Button)v.findViewById(R.id.reg2_reg_btn);
        agreeIndicator=(ImageView) v.findViewById(R.id.agree_indicator);

        // One watcher instance serves both password fields.
        passwordConfirmInput.addTextChangedListener(passwordWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);

        registerButton.setOnClickListener(new PasswordRegisterClickListener(this));
        return v;
    }
    /**
     * Trimmed comparison, so surrounding spaces in either field are ignored.
     */
    final boolean passwordsMatch(){
        return passwordInput.getText().toString().trim().equals(passwordConfirmInput.getText().toString().trim());
    }

    /**
     * Animates only on a visibility change, so repeated calls with the same value do nothing; a
     * GONE indicator is left untouched.
     */
    final void updateIndicator(boolean show){
        if(show){
            if(agreeIndicator.getVisibility()== View.INVISIBLE  ){
                agreeIndicator.setVisibility(View.VISIBLE);
                agreeIndicator.startAnimation(growAnimation);
            }
        }else{
            if(agreeIndicator.getVisibility()==View.VISIBLE){
                agreeIndicator.startAnimation(shrinkAnimation);
                agreeIndicator.setVisibility(View.INVISIBLE);
            }

        }
    }
    /**
     * Trims, validates with TextFormatter.PasswordValidator and, when showMessage is true, toasts
     * the validator's message on failure; the click listener passes true.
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
    /**
     * Reads phone and skey from LoginActivity rather than from any field here, pairs them with the
     * trimmed password and Build.MODEL, and stores the request in registerRequest before returning
     * it.
     */
    final UserRequest.SettingsRequest buildRegisterRequest(){
        LoginActivity activity=(LoginActivity)getActivity();
        String password=passwordInput.getText().toString().trim();
        registerRequest=new UserRequest.SettingsRequest(activity.phone,password,activity.lastSource, Build.MODEL);
        AppLog.logLogout("register---channel:"+ ChannelUtils.getChannel(getActivity()));
        // The channel is fetched a second time for the request after being logged.
        registerRequest.channel=ChannelUtils.getChannel(getActivity());
        return registerRequest;
    }
    @SuppressWarnings("deprecation")
    static class PasswordRegisterSubscriber extends BaseSubscriber {
        RegisterPasswordFragment fragment;
        PasswordRegisterSubscriber(RegisterPasswordFragment fragment) {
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
            // Any code other than "0000" is ignored without feedback.
            if(response.getCode().equals("0000")) {
                //插入数据成功
                AppLog.logLogout("--"+response.getData().toString());
                //db operation
                MyApp.getInstance().userManager.updateLoginInfo(true,fragment.registerRequest.mobile,fragment.registerRequest.password);
                // Login info and last login time are saved before the activity check, so they
                // persist even if the fragment is detached.
                AppPreferences.saveLastLoginTime(MyApp.getInstance());
                // A detached fragment has no activity to register push on or to finish.
                if (fragment.getActivity() == null) {
                    return;
                }
                ((LoginActivity) fragment.getActivity()).registerPush();
                // RESULT_OK must be set before finish() to reach a caller waiting for a result.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                Toast.makeText(fragment.getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                HomeActivity2.startAccount(fragment.getActivity());
                fragment.getActivity().finish();
            }
        }
    }
}
