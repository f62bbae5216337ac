/*
 * Swipe-to-refresh callback that requests the refresh page of comments for the activity's company
 * type, sending the page number as keyword text.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CommentActivity activity;

  CommentRefreshListener(CommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // Builds the same input as the refresh branch of requestComments, but sends it whatever the
    // activity's mode.
    CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
    input.setType(activity.companyType + "");
    input.setKeyword(activity.refreshPage + "");
    activity.commentsFetcher
        .execute(new CommentSubscriber(activity, SubscriberType.refresh), input);
  }
}
