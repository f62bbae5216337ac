/*
 * Handles the login response for LoginFormFragment. The fragment is held weakly so that a pending
 * request does not keep it alive. On code "0000" it stores the credentials, records the login
 * time, requests user info, toasts the message and registers push. It then tells other screens to
 * refresh, hides the progress dialog, and either posts UiSignalEvent or, if the activity is
 * resumed, routes according to the launch extras. It ends by reporting a login visit through a
 * MemberVisitRequest. An error hides the dialog and posts an ExceptionEvent.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.MainActivity;
import com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity;
import com.welrodex.ala.hcholdings.housekeeping.WebViewActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail.WorkerDetailActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;
import com.welrodex.ala.hcholdings.housekeeping.events.ExceptionEvent;
import com.welrodex.ala.hcholdings.housekeeping.events.UiSignalEvent;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.fetch.MemberVisitSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MemberVisitRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MemberVisitFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MemberVisitFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * 登陆 Subscriber.
 */
class LoginSubscriber extends BaseSubscriber {

    /**
     * A weak reference, so get() returns null once the fragment has been collected.
     */
    WeakReference<LoginFormFragment> fragmentRef;
    /**
     * Set only by the two-argument constructor; used for the credentials when the fragment is
     * gone.
     */
    ListFetcher.ListInput request;
    LoadingDialogs loadingHelper = new LoadingDialogs();
    LoginSubscriber(LoginFormFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    LoginSubscriber(LoginFormFragment fragment, ListFetcher.ListInput request) {
        fragmentRef = new WeakReference<>(fragment);
        this.request = request;
    }

    @Override
    public void onError(Throwable e) {
        final LoginFormFragment fragment = fragmentRef.get();
        if (fragment != null) {fragment.hideLoginProgress();}
        // The cast means every error delivered here must be a BaseException.
        final BaseException exception = (BaseException)e;
        de.greenrobot.event.EventBus.getDefault().post(new ExceptionEvent(exception));
    }

    @Override
    public void onNext(Object t) {
        // Each emitted item must be a DetailWithDataRet.
        final DetailWithDataRet ret = (DetailWithDataRet) t;
        handleLoginResult(ret);
    }

    public void handleLoginResult(DetailWithDataRet t) {
        final LoginFormFragment fragment = fragmentRef.get();
        // Any other code leaves state, dialog and navigation untouched here.
        if (t.getCode().equals("0000")) {//请求成功
            // The cast assumes the host activity is LoginActivity. activity is null when the
            // fragment is gone or detached.
            LoginActivity activity = fragment == null ? null : (LoginActivity) fragment.getActivity();
            // Credentials come from the fragment's last built loginRequest, or from this login's
            // own request once the fragment is gone.
            ListFetcher.ListInput login = fragment != null ? fragment.loginRequest : request;
            // Order: credentials are saved first, then the login time, then the user-info request,
            // so that the later steps run with the user marked as logged in.
            MyApp.getInstance().userManager.updateLoginInfo(true, login.mobile, login.password);
            AppPreferences.saveLastLoginTime(MyApp.getInstance());
            MyApp.getInstance().requestUserInfo();
            if (activity != null) {
                Toast.makeText(activity, t.getMsg(), Toast.LENGTH_LONG).show();
                // Uses the activity's push-info fetcher built in onCreate.
                activity.registerPush();
            }
            // The other version's open screens hear of the login: its home shows the "my" tab, its
            // address list and web page reload with the user.
            MainActivity.navigateTo(-2, false);
            MyHomeActivity.refreshCurrent();
            WebViewActivity.refreshPage();
            // The fragment was read once at the top, so later steps see the same reference.
            final boolean fragmentDead = (fragment == null);
            if (fragment != null) {
                fragment.hideLoginProgress();
            }
            // When the fragment or activity is gone, UiSignalEvent is posted instead of navigating.
            if (fragmentDead || activity == null) {
                de.greenrobot.event.EventBus.getDefault().post(new UiSignalEvent());
            } else {
                // If the activity is not resumed, nothing navigates and the login screen stays
                // open.
                if (activity.isActivityResumed()) {
                    // Branch order: FROM_H5 goes to the home first page without finishing. A
                    // non-empty webViewUrl returns it in the result. Otherwise the result is a
                    // plain RESULT_OK. Both of the last two branches can open worker detail and
                    // then finish.
                    if (null != activity.fromSource && activity.fromSource.equals(LoginActivity.FROM_H5)) {
                        HomeActivity2.startFirstPage(activity);
                    } else if (activity.webViewUrl != null && !activity.webViewUrl.equals("")) {//传回 web_view
                        Intent intent = new Intent();
                        intent.putExtra("web_view", activity.webViewUrl);
                        // The result is set before finish() so the caller's onActivityResult
                        // receives it.
                        activity.setResult(Activity.RESULT_OK, intent);
                        if (activity.toWorkerDetail) {
                            WorkerDetailActivity.startDetail(activity, activity.staffId, activity.pickInfo);
                        }
                        activity.finish();
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        if (activity.toWorkerDetail) {
                            WorkerDetailActivity.startDetail(activity, activity.staffId, activity.pickInfo);
                        }
                        activity.finish();
                    }
                }
            }
            /**
             * 上报登录访问记录
             */
            ObservableTask<MemberVisitFetcher.MemberVisitInput> fetcher = new MemberVisitRequest(new MemberVisitSource.MemberVisitSourceImpl(MyApp.getInstance(), new MemberVisitFetcherImpl(MyApp.getHttpClient())));
            MemberVisitFetcher.MemberVisitInput input = new MemberVisitFetcher.MemberVisitInput();
            // The mobile field takes the account string stored under FULL_NAME. The device is the
            // model name reported by Build.MODEL.
            input.setMobile(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
            input.setDevice(Build.MODEL);
            input.setAction("login");
            input.setSource(2);
            // The new subscriber is given this LoginSubscriber as its parent.
            fetcher.execute(new MemberVisitSubscriber(this), input);
        }
    }

}
