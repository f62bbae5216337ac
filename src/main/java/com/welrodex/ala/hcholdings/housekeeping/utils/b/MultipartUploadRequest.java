package com.welrodex.ala.hcholdings.housekeeping.utils.b;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

public class MultipartUploadRequest extends HttpRequestThread {
    private final String url;
    private final String userId;
    private final String loginKey;
    private final String[] textNames;
    private final String[] textValues;
    private final String[] fileFields;
    private final String[] filePaths;
    private final HttpGetRequest.ProgressListener progressListener;

    /**
     * names/values and fileFields/filePaths are parallel arrays. Registering here makes the upload
     * cancellable by key before start(). The progress listener (or null) hears the files' total
     * size, then the bytes written so far.
     */
    public MultipartUploadRequest(String key, String url, String userId, String loginKey, String[] names, String[] values, String[] fileFields, String[] filePaths, RequestCallback callback, HttpGetRequest.ProgressListener progressListener) {
        super(callback);
        this.url = url;
        this.userId = userId;
        this.loginKey = loginKey;
        this.textNames = names;
        this.textValues = values;
        this.fileFields = fileFields;
        this.filePaths = filePaths;
        this.progressListener = progressListener;
        register(key);
    }

    @Override
    public void run() {
        try {
            URL currentUrl = new URL(url);
            connection = (HttpURLConnection) currentUrl.openConnection();

            // Returns the response body joined into one string, or null on any failure or on a
            // cancel that came before the connection was opened. The delivery runs on the main
            // thread.
            String result = isCancelled() ? null : MultipartUploader.upload(userId, loginKey, textNames, textValues, fileFields, filePaths, connection, progressListener);
            Handler handler = new Handler(Looper.getMainLooper());
            MultipartResultDelivery delivery = new MultipartResultDelivery(this, result);

            handler.post(delivery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after an exception too, and in that case the callback is never invoked.
        unregister();
    }
}
