/*
 * Wraps the MessageChildReadFetcher's read call in an Observable of BaseResult;
 * MessageReadSourceImpl builds a MessageReadSourceSubscriber per call, and the request runs only
 * when that Observable is subscribed, once per subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildReadFetcher;

import rx.Observable;

public interface MessageReadSource {
    Observable<BaseResult> readMessageChild(MessageChildReadFetcher.MessageChildReadInput input);

    class MessageReadSourceImpl extends BaseSource implements MessageReadSource {
        MessageChildReadFetcher fetcher;

        /**
         * Leaves fetcher null, so an online subscription throws inside the try and reports
         * NetworkFailureException.
         */
        MessageReadSourceImpl(Context context) {
            super(context);
        }

        public MessageReadSourceImpl(Context context, MessageChildReadFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }


        @Override
        public Observable<BaseResult> readMessageChild(MessageChildReadFetcher.MessageChildReadInput input) {
            return Observable.create(new MessageReadSourceSubscriber(this, input));
        }
    }
}
