/*
 * Forwards a long press on a comment row to the adapter's item listener with the position read at
 * press time. Returning false leaves the long press unconsumed, so the view's normal click can
 * still fire when the finger lifts.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class CommentItemLongClickListener implements View.OnLongClickListener {
    final CommentAdapter2.CommentViewHolder holder ;
    final CommentAdapter2 adapter;
    CommentItemLongClickListener(CommentAdapter2 adapter, CommentAdapter2.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.itemListener.onItemLongClick(holder.itemView, pos);
        return false;
    }
}
