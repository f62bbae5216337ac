/*
 * Submits the new password only if it passes validatePassword and both entries match. Because &&
 * short-circuits, an invalid password shows only the validator's toast, and the match check is
 * skipped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;

class ResetSubmitClickListener implements View.OnClickListener {

    final ResetPwdActivity activity ;

    ResetSubmitClickListener(ResetPwdActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.validatePassword(true) && activity.checkPasswordsMatch(true)){

            String password = activity.readPassword();
            // The request carries the trimmed password and the activity's cell and skey, with the
            // remaining arguments fixed as shown.
            activity.resetUseCase.execute(new ResetPwdActivity.ResetPwdSubscriber(activity), new ResetContracts.ResetRequest("back",password,"",activity.cell,activity.skey));

        }
    }
}
