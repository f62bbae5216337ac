/*
 * Exposes upload of a list of chosen images as an Observable of the returned id list;
 * ImageUploaderImpl keeps the ImageListUploader and defers the call to ImageUploaderSubscriber
 * until subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageListUploader;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;

import java.util.List;

import rx.Observable;

public interface ImageUploader {
    Observable<IdListRet> upload(List<ImageItem> data);

    class ImageUploaderImpl extends BaseSource implements ImageUploader {
        ImageListUploader fetcher;

        /**
         * Leaves fetcher null, so an online upload through this instance ends in
         * NetworkFailureException.
         */
        ImageUploaderImpl(Context context) {
            super(context);
        }

        public ImageUploaderImpl(Context context, ImageListUploader fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<IdListRet> upload(List<ImageItem> data) {
            return Observable.create(new ImageUploaderSubscriber(this, data));
        }
    }
}
