package com.drabeza.network;

import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpGetRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;

/**
 * Downloads url into the file at path on the program's HttpGetRequest (its own timeouts apply). The
 * listener's first group hears a finished download, its second a failure or a cancel; the progress
 * listener hears the size, then the bytes so far.
 */
public class DownloadRequest extends Request<String> {

    public DownloadRequest(String url, String path, String key, final ResponseHandler.StringResponseListener<String> listener,
                           int priority, Object params, int connectTimeout, int readTimeout, final ProgressListener progress) {
        thread = new HttpGetRequest(key, url, path, new HttpGetRequest.ProgressListener() {
            @Override
            public void onTotalLength(int total) {
                if (progress != null) {
                    progress.onTotalSize(DownloadRequest.this, total);
                }
            }

            @Override
            public void onProgress(int current, int total) {
                if (progress != null) {
                    progress.onProgress(DownloadRequest.this, current, total);
                }
            }
        }, new Answer(new HttpRequestThread.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                ResponseHandler.deliverResponse(listener, result);
            }

            @Override
            public void onError(String reason) {
                ResponseHandler.deliverError(listener, reason);
            }
        }));
    }
}
