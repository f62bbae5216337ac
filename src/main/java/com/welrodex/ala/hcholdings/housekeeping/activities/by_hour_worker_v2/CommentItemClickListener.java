/*
 * Forwards a row tap to the adapter's itemClickListener. It reads the holder's adapter position at
 * tap time so the index stays right after rows move; during a pending layout that position can be
 * -1 (NO_POSITION).
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {

    private final CommentAdapter.CommentViewHolder holder;
    private final CommentAdapter adapter;

    CommentItemClickListener(CommentAdapter commentAdapter, CommentAdapter.CommentViewHolder commentViewHolder) {
        this.adapter = commentAdapter;
        this.holder = commentViewHolder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
