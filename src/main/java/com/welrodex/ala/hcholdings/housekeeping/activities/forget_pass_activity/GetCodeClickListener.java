/*
 * Handles the get-code tap in three cases. While MyApp's loginCheckEnabled is false, it shows a
 * retry toast. Otherwise an invalid phone number shows the wrong_cell_prompt toast, and a valid
 * one runs the send-code task with a new SendCodeSubscriber and the trimmed phone params.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class GetCodeClickListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    GetCodeClickListener(ForgetPwdActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if( MyApp.getInstance().loginCheckEnabled){
            if(activity.isCellValid()){
                // send request
                activity.sendCodeUseCase.execute(  new ForgetPwdActivity.SendCodeSubscriber(activity) , activity.buildSendCodeParams());
            }
            else{
                Toast.makeText(activity, R.string.wrong_cell_prompt,Toast.LENGTH_SHORT).show();
            }
        }

        else{
            Toast.makeText(MyApp.getInstance(),"请一分钟以后再试", Toast.LENGTH_SHORT).show();
        }
    }

}
