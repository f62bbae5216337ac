/*
 * Takes the message group reply for MessageActivity. On code "0000", the groups replace the
 * adapter's list; any other code keeps the current list. Both the result path and the error path
 * stop the refresh spinner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class MessageListSubscriber extends BaseSubscriber{

    final MessageActivity owner;

    MessageListSubscriber(MessageActivity owner){
        this.owner = owner;
    }

    @Override
    public void onNext(Object object) {
        ObjectRet result = (ObjectRet)object;
        onMessagesLoaded(result);
    }

    @Override
    public void onError(Throwable throwable) {
        owner.refreshLayout.setRefreshing(false);
        // Errors are expected to be BaseException; any other Throwable fails this cast before the
        // toast is shown.
        BaseException ex = (BaseException)throwable;
        ExceptionToaster.showError(MyApp.getInstance(), ex);
    }

    public void onMessagesLoaded(ObjectRet result){
        if (result.getCode().equals("0000")){
            owner.adapter.setMessages(result.getData().getMessage());
        }
        owner.refreshLayout.setRefreshing(false);
    }
}
