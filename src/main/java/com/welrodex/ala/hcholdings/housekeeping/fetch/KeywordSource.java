/*
 * Offers a VersionResponse Observable for a keyword. KeywordSourceImpl keeps a DetailFetcher and
 * the BaseSource context, and delegates the subscription logic to VersionSourceOnSubscribe.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.DetailFetcher;

import rx.Observable;

public interface KeywordSource {

    Observable<VersionResponse> fetch(String keyWord);

    class KeywordSourceImpl extends BaseSource implements KeywordSource {

        DetailFetcher keywordFetcher;

        KeywordSourceImpl(Context context) {
            super(context);
        }

        public KeywordSourceImpl(Context context, DetailFetcher keywordFetcher) {
            super(context);
            this.keywordFetcher = keywordFetcher;
        }

        @Override
        public Observable<VersionResponse> fetch(String keyWord) {
            // Only wraps this source and the keyword. The request is deferred until the Observable
            // is subscribed, because Observable.create runs its OnSubscribe once per subscription.
            return Observable.create(new VersionSourceOnSubscribe(this, keyWord));
        }
    }


}
