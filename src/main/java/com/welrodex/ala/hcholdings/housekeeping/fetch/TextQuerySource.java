/*
 * Exposes text submission as a lazy Observable. fetchByText binds the text and this source, which
 * holds the context and the StringParamSubmitter, into a TextQueryOnSubscribe, so the submission
 * runs on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StringParamSubmitter;

import rx.Observable;

public interface TextQuerySource{

    public Observable<BaseResult> fetchByText(String text);

    class TextQuerySourceImpl extends BaseSource implements TextQuerySource{

        StringParamSubmitter service;

        /**
         * The only constructor, so service is always set by whatever the caller passes, even null.
         */
        public TextQuerySourceImpl(Context p,StringParamSubmitter service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<BaseResult> fetchByText(final String text) {

            // Returns without contacting the server; the text is sent only when a subscriber
            // attaches.
            return Observable.create(new TextQueryOnSubscribe(this,text));
        }
    }

}
