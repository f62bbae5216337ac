/*
 * Makes the message-child fetch available as an Observable of ProductListRet;
 * MessageChildSourceImpl keeps the MessageChildFetcher, and MessageChildSourceSubscriber calls it
 * with the given input on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ProductListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildFetcher;

import rx.Observable;

public interface MessageChildSource {
    Observable<ProductListRet> fetchMessageChild(MessageChildFetcher.MessageChildInput input);

    class MessageChildSourceImpl extends BaseSource implements MessageChildSource {
        MessageChildFetcher fetcher;

        /**
         * Leaves fetcher null, so an online subscription dereferences it inside the try and ends
         * in NetworkFailureException.
         */
        MessageChildSourceImpl(Context context) {
            super(context);
        }

        public MessageChildSourceImpl(Context context, MessageChildFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }


        @Override
        public Observable<ProductListRet> fetchMessageChild(MessageChildFetcher.MessageChildInput input) {
            return Observable.create(new MessageChildSourceSubscriber(this, input));
        }
    }
}
