/*
 * Forwards a long press on a comment row to the adapter's ItemActionListener, together with the
 * row view and its current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.view.View;

class CommentItemLongClickListener implements View.OnLongClickListener {

    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;

    CommentItemLongClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.itemActionListener.onItemLongClick(holder.itemView, pos);
        // Returning false leaves the long press unconsumed, so the view's default long-press
        // handling still runs.
        return false;
    }
}
