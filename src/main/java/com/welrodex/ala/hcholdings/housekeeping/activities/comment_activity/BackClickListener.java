/*
 * Click listener that makes a tap on the comment screen's back icon act like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final CommentActivity activity;

  BackClickListener(CommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
