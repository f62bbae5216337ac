/*
 * Declares an about-us fetch that returns an Observable; the implementation hands the work to
 * AboutUsOnSubscribe2, built with this service and the input, so nothing runs until someone
 * subscribes.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AboutUsFetcher;

import rx.Observable;

public interface AboutUsService {

    Observable<AboutUsRet> fetch(final AboutUsFetcher.AboutUsInput input);

    class AboutUsServiceImpl extends BaseSource implements AboutUsService {
        AboutUsFetcher fetcher;

        /**
         * This constructor leaves fetcher null; the field is package-visible, so it can be set
         * afterwards.
         */
        AboutUsServiceImpl(final Context context) {
            super(context);
        }

        public AboutUsServiceImpl(final Context context, final AboutUsFetcher fetcher) {
            super(context);

            this.fetcher = fetcher;
        }

        @Override
        public Observable<AboutUsRet> fetch(final AboutUsFetcher.AboutUsInput input) {
            return Observable.create(new AboutUsOnSubscribe2(this, input));
        }
    }
}
