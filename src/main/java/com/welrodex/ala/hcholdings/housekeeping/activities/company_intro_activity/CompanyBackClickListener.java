/*
 * Routes a tap on the company page's back icon to the activity's onBackPressed, so the toolbar
 * arrow behaves like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.company_intro_activity;

import android.view.View;

class CompanyBackClickListener implements View.OnClickListener {

    final CompanyIntroductionActivity outerActivity;
    CompanyBackClickListener(CompanyIntroductionActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        outerActivity.onBackPressed();
    }
}
