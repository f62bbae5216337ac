/*
 * Forwards a long press on a comment row to the adapter's item click listener. The row's view and
 * adapter position are read at press time, and returning false leaves the press unconsumed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;

    CommentLongClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.itemClickListener.onItemLongClick(holder.itemView, position);
        return false;
    }
}
