/*
 * Turns a search string into an Observable of BusinessAddressResponse. TextQuerySourceImpl
 * combines BaseSource's network check with a SearchFetcher, and TextQueryOnSubscribe2 performs the
 * search on subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessAddressResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SearchFetcher;

import rx.Observable;

public interface TextQuerySource2 {

    Observable<BusinessAddressResponse> fetch(String text);

    class TextQuerySourceImpl extends BaseSource implements TextQuerySource2 {

        /**
         * Read directly by TextQueryOnSubscribe2; null when the source is built with the
         * Context-only constructor.
         */
        SearchFetcher textFetcher;

        TextQuerySourceImpl(Context context) {
            super(context);
        }

        public TextQuerySourceImpl(Context context, SearchFetcher textFetcher) {
            super(context);
            this.textFetcher = textFetcher;
        }

        @Override
        public Observable<BusinessAddressResponse> fetch(String text) {
            // Each subscription repeats the search with the same text.
            return Observable.create(new TextQueryOnSubscribe2(this, text));
        }
    }


}
