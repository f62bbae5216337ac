/*
 * Long-press handler for a TextAdapter row; it holds the adapter and the row's holder so the
 * position is looked up when the press happens, not when the row was bound.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class TextItemLongClickListener implements View.OnLongClickListener {
    final TextAdapter adapter;
    final TextAdapter.TextViewHolder holder;

    TextItemLongClickListener(TextAdapter adapter, TextAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        // Sends the row's itemView and holder.getAdapterPosition(). Returning false leaves the press unconsumed.
        adapter.listener.onItemLongClick(holder.itemView, pos);
        return false;
    }
}
