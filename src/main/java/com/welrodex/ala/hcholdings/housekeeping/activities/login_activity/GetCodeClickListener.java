/*
 * Handles taps on a RegisterFragment's get-code control, requesting a code for the typed phone
 * number only when the global countdown flag allows it and the number validates.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class GetCodeClickListener implements View.OnClickListener{
    final RegisterFragment fragment;
    GetCodeClickListener(RegisterFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // False while the fragment's 60-second countdown runs, so taps in that minute only show a
        // toast.
        boolean timerDown = MyApp.getInstance().loginCheckEnabled;
        if (timerDown) {
            if (fragment.isPhoneValid()) {
                // Registration is refused until the new code response sets this true again.
                fragment.codeReady = false;
                fragment.registerGateway.execute(new RegisterFragment.GetCodeSubscriber(fragment), fragment.getPhone());
            } else {
                Toast.makeText(fragment.getActivity(), R.string.wrong_cell_prompt, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(MyApp.getInstance(), "请一分钟以后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
