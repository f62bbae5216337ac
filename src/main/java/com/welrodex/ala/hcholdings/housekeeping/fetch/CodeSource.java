/*
 * Exposes the token request as an Observable: CodeSourceImpl pairs the network check from
 * BaseSource with a CommentFetcher and leaves the request itself to CodeOnSubscribe.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessKResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentFetcher;

import rx.Observable;

public interface CodeSource {

    Observable<BusinessKResponse> fetch(String code);

    class CodeSourceImpl extends BaseSource implements CodeSource {

        CommentFetcher codeFetcher;

        public CodeSourceImpl(Context context, CommentFetcher codeFetcher) {
            super(context);
            this.codeFetcher = codeFetcher;
        }

        @Override
        public Observable<BusinessKResponse> fetch(String code) {
            // Nothing is sent here. Each subscription to the returned Observable runs
            // CodeOnSubscribe.call again and makes a new request.
            return Observable.create(new CodeOnSubscribe(this, code));
        }
    }


}
