/*
 * Click handler that opens a comment screen for the order at its stored position; openCommentPage
 * picks the screen from the order type.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final int position;
    final OrderListAdapter adapter;

    CommentClickListener(OrderListAdapter adapter, int orderPosition) {
        this.adapter = adapter;
        this.position = orderPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.openCommentPage(position);
    }
}
