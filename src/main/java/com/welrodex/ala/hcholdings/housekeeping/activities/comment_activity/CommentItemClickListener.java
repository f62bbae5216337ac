/*
 * Forwards a tap on a comment row to the adapter's ItemActionListener, together with the row view
 * and its current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;

    CommentItemClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The position is read at click time rather than at bind time, so it reflects any inserts
        // or moves made since the row was bound.
        int pos = holder.getAdapterPosition();
        adapter.itemActionListener.onItemClick(holder.itemView, pos);
    }
}
