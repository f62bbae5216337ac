/*
 * Receives the server's answer to a mark-as-read request for one message. The adapter, message and
 * list position are fixed when the request is sent. On a "0000" code it sets the message's status
 * to 2 and, if that row is still on screen, hides the unread dot, resets the avatar gray ratio to
 * 0 and reloads the avatar. Errors are shown as a toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class MarkReadSubscriber extends BaseSubscriber {

    final MessageListAdapter adapter;
    final MessageItem message;
    final int position;

    MarkReadSubscriber(MessageListAdapter adapter, MessageItem message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onNext(Object objResult) {
        onMarkReadResult((BaseResult)objResult);
    }

    @Override
    public void onError(Throwable error) {
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException)error);
    }


    public void onMarkReadResult(BaseResult result) {
        if(result.getCode().equals("0000")) {
            message.setStatus(2);
            // Null means the position is not visible right now; the row is then drawn from the
            // updated status the next time onBindViewHolder binds it.
            MessageListAdapter.MessageViewHolder holder = adapter.findHolderForPosition(position, adapter.recyclerView);
            if(holder != null) {
                holder.pointView.setVisibility(View.INVISIBLE);
                holder.avatarView.setGrayRatio(0);
                adapter.loadAvatar(holder, message.getGroup());
            }
        }
    }
}
