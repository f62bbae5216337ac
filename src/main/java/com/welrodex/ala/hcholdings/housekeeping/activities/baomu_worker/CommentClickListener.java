/*
 * Passes a row tap to the adapter's CommentItemListener with the holder's adapter position, read
 * at click time so that a moved row reports where it is now.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;

    CommentClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
