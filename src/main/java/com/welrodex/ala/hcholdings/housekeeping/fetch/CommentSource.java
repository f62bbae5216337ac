package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentFetcher;

import rx.Observable;

public interface  CommentSource{
    Observable<ItemListRet> fetchComments(CommentFetcher.CommentInput comment);
    class CommentSourceImpl extends BaseFetcher implements CommentSource{
        CommentFetcher service;
        CommentSourceImpl(Context p){
            super(p);
        }

        public CommentSourceImpl(Context p, CommentFetcher service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<ItemListRet> fetchComments(final CommentFetcher.CommentInput comment) {
            // The comment request is sent only when subscribed. Each subscriber triggers its own
            // call on its own thread.
            return Observable.create(new CommentOnSubscribe(this,comment));
        }


    }
}
