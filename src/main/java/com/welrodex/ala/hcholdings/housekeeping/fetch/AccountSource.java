/*
 * Exposes a wallet lookup keyed by a string as a deferred RxJava 1 Observable. fetchAccount hands
 * the stored WalletInfoFetcher, by way of this source, to an AccountSubscriber. On each
 * subscription that subscriber checks connectivity through the BaseSource parent and then makes
 * the blocking fetch.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WalletInfoFetcher;

public interface AccountSource {
    rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletInfoResponse> fetchAccount(String key);


    class AccountSourceImpl extends BaseSource
            implements AccountSource {

        /**
         * Package-visible so AccountSubscriber can call it directly through its reference to this
         * source.
         */
        WalletInfoFetcher service;

        public AccountSourceImpl(Context context, WalletInfoFetcher service) {
            super(context);
            this.service = service;
        }

        @Override
        public rx.Observable<WalletInfoResponse> fetchAccount(String key) {
            // Nothing is fetched here: the key is captured and the request runs each time the
            // returned Observable is subscribed, on the subscribing thread.
            return rx.Observable.create(new AccountSubscriber(this, key));
        }
    }
}
