/*
 * Worker thread that downloads a URL into the file path passed as params. The constructor
 * registers it under the caller's key so it can be cancelled before or during run(). run() opens
 * the connection, skips the download if already cancelled, posts a ResultDelivery to the main
 * looper and then unregisters.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetRequest extends HttpRequestThread {
    private final String url;
    private final String params;
    private final ProgressListener progressListener;

    public HttpGetRequest(String key, String url, String params, ProgressListener progressListener, RequestCallback callback) {
        super(callback);
        this.url = url;
        this.params = params;
        this.progressListener = progressListener;
        register(key);
    }

    @Override
    public void run() {
        try {
            URL currentUrl = new URL(this.url);
            connection = (HttpURLConnection) currentUrl.openConnection();

            // A cancel that came before the connection was opened had nothing to disconnect: the
            // request then downloads nothing and is reported as cancelled.
            String result = isCancelled() ? null : FileDownloader.downloadFile(this.params, connection, this.progressListener);
            Handler handler = new Handler(Looper.getMainLooper());
            ResultDelivery delivery = new ResultDelivery(this, result);

            handler.post(delivery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregister();
    }

    public interface  ProgressListener {
        void onTotalLength(int total);
        void onProgress(int current, int total);
    }
}
