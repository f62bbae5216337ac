/*
 * Handles a login tap. The trimmed phone field is checked with the form's validator. A valid
 * number shows the progress dialog and runs the fragment's registerFetcher with a LoginSubscriber;
 * an invalid one shows the wrong_cell_prompt toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * 登陆按钮响应事件监听.
 */
class LoginButtonListener implements View.OnClickListener {

    final LoginFormFragment fragment;

    LoginButtonListener(LoginFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateUsername()) {
            fragment.showLoginProgress();
            // buildLoginRequest runs twice, and each call rereads the fields and replaces
            // fragment.loginRequest.
            fragment.registerFetcher.execute(new LoginSubscriber(fragment,fragment.buildLoginRequest()), fragment.buildLoginRequest());
        } else {
            Toast.makeText(fragment.getActivity(), R.string.wrong_cell_prompt, Toast.LENGTH_SHORT).show();
        }
    }

}
