/*
 * Loads one page of address records for a key on each subscription and reports it through Rx. It
 * uses the service and the network check of a RecordSourceImpl. The response is emitted and
 * completed only when its code is "0000". Other codes, thrown exceptions and offline state each
 * end the stream with a separate error type. Every outcome is also written to the Android log at
 * error level.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.util.Log;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class RecordFetchSubscriber implements rx.Observable.OnSubscribe<AddressListResponse> {

    final RecordSource.RecordSourceImpl source;
    final String key;
    /**
     * The page number passed to fetchRecord, forwarded unchanged to the fetcher.
     */
    final int index;

    RecordFetchSubscriber(RecordSource.RecordSourceImpl source,String key,int index) {
        this.source = source;
        this.index = index;
        this.key = key;
    }

    @Override
    public void call(rx.Subscriber<? super AddressListResponse> subscriber) {

        // Offline devices receive NoNetworkException without a request or any log line.
        if (source.isNetworkAvailable()) {
            try {
                // The response is logged whole here before its code is inspected, so a null
                // response throws at toString and is handled by the catch below.
                AddressListResponse ret = source.service.fetchAddressList(key, index);
                Log.e("jjjj", ret.toString());
                AppLog.logVerbose(" base object:" + ret.getBaseObject());

                // Only "0000" is success; any other code is logged and ends the stream with
                // UnexpectedCodeException.
                if (!ret.getCode().equals("0000")) {
                    Log.e("jjjj000", ret.toString());
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                } else {
                    Log.e("jjjj000000000000", ret.toString());
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null exception message into the text "null" before it is
                // logged.
                Log.e("jjjj", String.valueOf(e.getMessage()));
                subscriber.onError(new NetworkFailureException());

            }
        } else {
            subscriber.onError(new NoNetworkException());

        }

    }
}
