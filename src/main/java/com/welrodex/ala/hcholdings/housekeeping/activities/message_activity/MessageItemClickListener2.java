/*
 * Handles taps on a message's text. It flips the item's read flag and redraws the text expanded or
 * cut to match. If the item's status is still 1 (unread), it then asks the adapter to mark it read
 * on the server.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.view.View;

class MessageItemClickListener2 implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageItem item;
    final MessageListAdapter.MessageViewHolder holder;
    final String msg;
    final int position;

    MessageItemClickListener2(MessageListAdapter adapter, MessageItem item,
                             MessageListAdapter.MessageViewHolder holder, String msg, int pos) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.msg = msg;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if(item.isRead()) {
            adapter.setEllipsizedContent(holder.contentView,msg,false);
            item.setRead(false);
        } else {
            adapter.setEllipsizedContent(holder.contentView,msg,true);
            item.setRead(true);
        }
        // Status changes only when MarkReadSubscriber gets a success code, so taps made before
        // then each send another request.
        if(item.getStatus() == 1) {
            adapter.markAsRead(item.getId(), position,item);
        }

    }
}
