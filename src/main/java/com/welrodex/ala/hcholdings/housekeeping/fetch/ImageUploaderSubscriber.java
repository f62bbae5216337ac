/*
 * Uploads the held image list once per subscription through the parent's ImageListUploader and
 * turns the reply into a single outcome: emit and complete on code "0000", otherwise one of three
 * error types.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ImageUploaderSubscriber implements Observable.OnSubscribe<IdListRet> {
    final ImageUploader.ImageUploaderImpl parent;
    /**
     * Held as a raw List and passed unchanged to the uploader; subscribing again uploads the same
     * list again.
     */
    final List items;

    ImageUploaderSubscriber(ImageUploader.ImageUploaderImpl parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void call(Subscriber<? super IdListRet> sub) {
        if (parent.isNetworkAvailable()) {
            try {
                IdListRet today = parent.fetcher.upload(items);
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // Any code other than "0000" errors with the reply's base object; a null reply or
                // null code throws into the catch below.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
