/*
 * Back button of the password manager screen; a click runs the activity's onBackPressed, like the
 * system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;

class ManagerBackListener implements  View.OnClickListener{

    final PwdManagerActivity  activity;
    ManagerBackListener(PwdManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        activity.onBackPressed();
    }

}
