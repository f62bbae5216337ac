/*
 * Declares the share details lookup as an Observable of DetailResponse. It is implemented by
 * pairing BaseSource's network check with a ShareDetailsFetcher, which ShareDetailsOnSubscribe
 * reads from this object on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ShareDetailsFetcher;

import rx.Observable;

public interface ShareDetailsSource {

    Observable<DetailResponse> fetch(ShareDetailsFetcher.ShareDetailsInput input);

    class ShareDetailsSourceImpl extends BaseSource implements ShareDetailsSource {

        ShareDetailsFetcher shareDetailsFetcher;

        /**
         * Creates a source with no fetcher. A subscription made while the network is up then fails
         * in ShareDetailsOnSubscribe and surfaces as NetworkFailureException.
         */
        ShareDetailsSourceImpl(Context context) {
            super(context);
        }

        public ShareDetailsSourceImpl(Context context, ShareDetailsFetcher shareDetailsFetcher) {
            super(context);
            this.shareDetailsFetcher = shareDetailsFetcher;
        }

        @Override
        public Observable<DetailResponse> fetch(ShareDetailsFetcher.ShareDetailsInput input) {
            return Observable.create(new ShareDetailsOnSubscribe(this, input));
        }
    }


}
