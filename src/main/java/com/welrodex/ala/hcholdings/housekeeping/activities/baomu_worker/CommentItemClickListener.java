/*
 * Forwards a tap on a comment row to the adapter's item listener, passing the row view and the
 * position the holder reports at tap time. Reading it then keeps it correct after rows are
 * inserted, and it can be RecyclerView.NO_POSITION.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
    final CommentAdapter2.CommentViewHolder holder ;
    final CommentAdapter2 adapter;
    CommentItemClickListener(CommentAdapter2 adapter, CommentAdapter2.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.itemListener.onItemClick(holder.itemView, pos);
    }
}
