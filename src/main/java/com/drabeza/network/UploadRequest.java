package com.drabeza.network;

import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpGetRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.MultipartUploadRequest;

/**
 * A multipart POST of text fields and files on the program's MultipartUploadRequest. The value at
 * tokenIndex is the app's token, asked for on the request's own thread just before it sends (a
 * token request may go to the server). The progress listener hears the files' size, then the bytes
 * sent so far.
 */
public class UploadRequest<T> extends Request<T> {

    public UploadRequest(String key, String url, String[] names, final String[] values, final int tokenIndex,
                         String[] fileKeys, String[] filePaths, HttpRequestThread.RequestCallback callback,
                         final Request.ProgressListener progress) {
        thread = new MultipartUploadRequest(key, url, null, null, names, values, fileKeys, filePaths, new Answer(callback),
                new HttpGetRequest.ProgressListener() {
                    @Override
                    public void onTotalLength(int total) {
                        if (progress != null) {
                            progress.onStart(UploadRequest.this, (long) total);
                        }
                    }

                    @Override
                    public void onProgress(int current, int total) {
                        if (progress != null) {
                            progress.onProgress(UploadRequest.this, (long) current, (long) total);
                        }
                    }
                }) {
            @Override
            public void run() {
                values[tokenIndex] = MyApp.getInstance().tokenRequester.requestTokenSynchronously();
                super.run();
            }
        };
    }

    public interface ProgressListener extends Request.ProgressListener {
        void onStart(UploadRequest<?> request, long totalSize);

        void onProgress(UploadRequest<?> request, long current, long totalSize);

        @Override
        default void onStart(Request<?> request, long totalSize) {
            onStart((UploadRequest<?>) request, totalSize);
        }

        @Override
        default void onProgress(Request<?> request, long current, long totalSize) {
            onProgress((UploadRequest<?>) request, current, totalSize);
        }
    }
}
