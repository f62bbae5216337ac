/*
 * Moves LoginActivity to tab 2 when the typed code equals the code last received from the server,
 * otherwise shows the fragment's code error toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.view.View;
import android.widget.Toast;

class NextStepClickListener implements View.OnClickListener{
    final RegisterFragment fragment;

    NextStepClickListener(RegisterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.getCode().equals(fragment.verifyCode)) {
            Toast.makeText(fragment.getActivity(), "下一步", Toast.LENGTH_SHORT).show();
            ((LoginActivity) fragment.getActivity()).switchTab(2);
        } else {
            fragment.showCodeError();
        }
    }
}
