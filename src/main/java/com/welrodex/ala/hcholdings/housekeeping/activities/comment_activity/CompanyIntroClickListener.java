/*
 * Click listener on the company section that opens the company introduction for the activity's
 * current company type, mapped the same way as the company-info request.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.company_intro_activity.CompanyIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;

class CompanyIntroClickListener implements View.OnClickListener {
  final CommentActivity activity;

  CompanyIntroClickListener(CommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CompanyIntroductionActivity.start(activity, CompanyContract.CompanyRequest.fromCompanyType(activity.companyType), "");
  }
}
