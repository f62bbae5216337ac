/*
 * Click handler for the rating button of a served order; it calls openCommentPage, which chooses
 * the comment screen by order type.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class CommentDetailClickListener implements View.OnClickListener {

    final int position;
    final OrderListAdapter adapter;

    CommentDetailClickListener(OrderListAdapter adapter, int orderPosition) {
        this.adapter = adapter;
        this.position = orderPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.openCommentPage(position);
    }
}
