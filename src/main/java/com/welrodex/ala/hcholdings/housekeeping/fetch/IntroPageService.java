/*
 * Offers the ByhourIntroResponse as an Observable with no parameters; each fetch creates an
 * IntroPageOnSubscribe around this service, which makes the request on every subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ByhourIntroFetcher;

import rx.Observable;

public interface IntroPageService {
    Observable<ByhourIntroResponse> fetch();


    class IntroPageServiceImpl extends BaseSource implements IntroPageService {
        ByhourIntroFetcher fetcher;

        /**
         * Leaves fetcher null, so a subscription made before it is assigned fails with
         * NetworkFailureException.
         */
        IntroPageServiceImpl(final Context context) {
            super(context);
        }

        public IntroPageServiceImpl(final Context context, final ByhourIntroFetcher fetcher) {
            super(context);

            this.fetcher = fetcher;
        }

        @Override
        public Observable<ByhourIntroResponse> fetch() {
            return Observable.create(new IntroPageOnSubscribe(this));
        }
    }

}
