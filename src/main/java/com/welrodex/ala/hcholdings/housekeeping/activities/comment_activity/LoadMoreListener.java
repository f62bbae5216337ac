/*
 * Adapter load-more callback that asks the activity for the next comment page; nothing is fetched
 * outside preview mode.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class LoadMoreListener implements CommentAdapter.LoadMoreListener {
  final CommentActivity activity;

  LoadMoreListener(CommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    activity.loadComments(SubscriberType.addMore);
  }
}
