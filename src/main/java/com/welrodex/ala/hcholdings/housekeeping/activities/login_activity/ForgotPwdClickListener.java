/*
 * Click listener for the login form's forgot-password link; it keeps the form fragment and, on
 * each click, opens ForgetPwdActivity from that fragment's host activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity.ForgetPwdActivity;

/**
 * 跳转到忘记密码界面 ClickListener.
 */
class ForgotPwdClickListener implements View.OnClickListener {

    final LoginFormFragment fragment;

    ForgotPwdClickListener(LoginFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null while the fragment is not attached to an activity.
        ForgetPwdActivity.start3(fragment.getActivity());
    }

}
