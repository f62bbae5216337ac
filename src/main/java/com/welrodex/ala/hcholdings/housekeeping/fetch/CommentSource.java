/*
 * Exposes comment fetching as a lazy Observable. fetchComments wraps the request in a
 * CommentOnSubscribe bound to this source, so nothing is sent until someone subscribes, and each
 * subscription sends it again through the FindContract service.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.FindContract;

import rx.Observable;

public interface  CommentSource{
    Observable<ItemListRet> fetchComments(FindContract.Request comment);
    class CommentSourceImpl extends BaseSource implements CommentSource{
        FindContract service;
        /**
         * Sets only the context and leaves service null, so after the network check passes, the
         * call reaches a null service and is reported as NetworkFailureException.
         */
        CommentSourceImpl(Context p){
            super(p);
        }

        public CommentSourceImpl(Context p, FindContract service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<ItemListRet> fetchComments(final FindContract.Request comment) {
            // A new OnSubscribe is created on every call, which keeps each returned Observable
            // tied to its own request.
            return Observable.create(new CommentOnSubscribe(this,comment));
        }


    }
}
