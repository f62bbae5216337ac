/*
 * Handler that draws the company logo: on any message it picks a bundled drawable by the
 * activity's companyType and decodes it scaled to the icon's current size.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.os.Handler;
import android.os.Message;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.BitmapUtils;

class CompanyLogoHandler extends Handler {
  final CommentActivity activity;
  CompanyLogoHandler(CommentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Size is read when the message is handled, which is why onCreate posts it with a delay;
    // before layout both values would be 0.
    int newW = (int) activity.companyIcon.getWidth();
    int newH = (int) activity.companyIcon.getHeight();
    // Types other than 1, 5 and 2 leave the icon unchanged.
    switch (activity.companyType) {
      case 1:
        activity.companyIcon.setImageBitmap(
            BitmapUtils.decodeScaled(activity.getResources(), R.drawable.company_logo_move, newW, newH));
        break;
      case 5:
        activity.companyIcon.setImageBitmap(
            BitmapUtils.decodeScaled(activity.getResources(), R.drawable.company_logo_nurse, newW, newH));
        break;
      case 2:
        activity.companyIcon.setImageBitmap(
            BitmapUtils.decodeScaled(activity.getResources(), R.drawable.company_logo_byhour, newW, newH));
        break;
    }
  }
}
