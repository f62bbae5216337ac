/*
 * Login form fragment. onCreate builds a chain from OkHttpLoginFetcher through ListSourceImpl to a
 * RecordTask stored in registerFetcher, which LoginButtonListener runs. onCreateView inflates the
 * form, keeps the phone and password fields, and wires the login button and the forgot-password
 * link to their listeners. validateUsername and buildLoginRequest read the trimmed field text, and
 * buildLoginRequest keeps its result in loginRequest, which LoginSubscriber reads back on success.
 * showLoginProgress and hideLoginProgress bracket each login request.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ClearableEditText;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ListSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.RecordTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpLoginFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

/**
 * 登陆界面 Fragment.
 */
public class LoginFormFragment extends Fragment {

    ListFetcher loginFetcher;//登陆接口
    ListSource loginModel;
    /**
     * Runs the login request. It is a RecordTask over loginModel, given the app's data store and
     * token holder.
     */
    ObservableTask registerFetcher;

    ClearableEditText usernameField;//手机
    ClearableEditText passwordField;//密码
    /**
     * Null until the first buildLoginRequest call; afterwards it holds the most recent request.
     * LoginSubscriber takes mobile and password from it after a successful login.
     */
    ListFetcher.ListInput loginRequest;

    private ObservableTask fetcher;

    /**
     * Needs onCreateView to have run, because usernameField is null before then. Surrounding
     * spaces are trimmed before validation, so " 123 " is checked as "123".
     */
    final boolean validateUsername() {
        final String phone = usernameField.getText().toString().trim();
        return new TextFormatter.PhoneValidator().validate(phone);// 验证手机号
    }

    final ListFetcher.ListInput buildLoginRequest() {
        final String username = usernameField.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces never reach the server.
        final String password = passwordField.getText().toString().trim();
        // Each call builds a new ListInput and replaces the previous one.
        loginRequest = new ListFetcher.ListInput(username, password);
        return loginRequest;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logLifecycle("login fragment -- oncreate");
        // The order matters: each object wraps the one built before it, first loginFetcher, then
        // loginModel, then registerFetcher.
        loginFetcher = new OkHttpLoginFetcher(MyApp.getHttpClient());
        loginModel = new ListSource.ListSourceImpl(getActivity(), loginFetcher);
        registerFetcher = new RecordTask(MyApp.getDataStore(),MyApp.getTokenHolder(), loginModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logLifecycle("login fragment -- oncreateView");
        // Inflated with attachToRoot false; the fragment manager adds the view to the container.
        final View view = inflater.inflate(R.layout.fragment_login, container, false);
        usernameField = (ClearableEditText) view.findViewById(R.id.username);// 手机号
        passwordField = (ClearableEditText) view.findViewById(R.id.pass);// 请输入密码
        ((Button) view.findViewById(R.id.login_bnt)).setOnClickListener(new LoginButtonListener(this));
        ((TextView) view.findViewById(R.id.jump_pwd_btn)).setOnClickListener(new ForgotPwdClickListener(this));
        return view;
    }

    /**
     * Shows the TYPE_LOAD_VIEW dialog that hideLoginProgress dismisses.
     */
    void showLoginProgress() {
        LoadingDialogs.showDialogByType(LoadingDialogs.TYPE_LOAD_VIEW, getActivity(), "登陆中,请稍后...");
    }

    void hideLoginProgress() {
        // Dismisses by dialog type. LoginSubscriber calls this on success and on error.
        LoadingDialogs.dismissDialogByType(LoadingDialogs.TYPE_LOAD_VIEW);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.logLifecycle("login fragment -- ondestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.logLifecycle("login fragment -- ondestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.logLifecycle("login fragment -- ondetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.logLifecycle("login fragment -- onpause");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.logLifecycle("login fragment -- onstop");
    }

}
