/*
 * Offers account loading as an Observable through two implementations of the same shape. Each
 * stores a MessageFetcher and, in loadAccount, wraps itself and the code in its own OnSubscribe.
 * HomeAccountSourceImpl uses HomeAccountOnSubscribe and HomeAccountBgSourceImpl uses
 * HomeAccountBgOnSubscribe, and the two differ only in the label attached to an unexpected
 * response code.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageFetcher;

import rx.Observable;

public interface HomeAccountSource {

    /**
     * The code argument is passed on unchanged as the account id given to fetchAccount.
     */
    public Observable<AccountDataResponse> loadAccount(String code);

    public class HomeAccountSourceImpl extends BaseSource implements HomeAccountSource {

        MessageFetcher accountFetcher;

        public HomeAccountSourceImpl(Context context, MessageFetcher accountFetcher) {
            super(context);
            this.accountFetcher = accountFetcher;
        }

        @Override
        public Observable<AccountDataResponse> loadAccount(String code) {
            return Observable.create(new HomeAccountOnSubscribe(this, code));
        }
    }

    /**
     * Pick this implementation when unexpected-code errors should carry the
     * "home_AccountSource_bg" label.
     */
    public class HomeAccountBgSourceImpl extends BaseSource implements HomeAccountSource {

        MessageFetcher accountFetcher;

        public HomeAccountBgSourceImpl(Context context, MessageFetcher accountFetcher) {
            super(context);
            this.accountFetcher = accountFetcher;
        }

        @Override
        public Observable<AccountDataResponse> loadAccount(String code) {
            return Observable.create(new HomeAccountBgOnSubscribe(this, code));
        }
    }

}
