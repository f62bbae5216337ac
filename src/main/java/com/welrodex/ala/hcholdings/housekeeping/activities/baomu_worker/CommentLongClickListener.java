/*
 * Passes a row long press to the adapter's CommentItemListener with the holder's adapter position
 * at that moment.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;

    CommentLongClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, pos);
        // Returning false leaves the long press unconsumed, so Android may also deliver the normal
        // click to the row.
        return false;
    }
}
