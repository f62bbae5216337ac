package com.drabeza.network;

import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.RequestRegistry;

/**
 * A request of the other version: one of the program's request threads (utils.b), registered in
 * RequestRegistry under its screen's key as soon as it is made. RequestManager (or the API call that
 * made it) starts it; a cancel goes through the registry, and a quiet cancel also drops the answer.
 */
public class Request<T> {

    HttpRequestThread thread;
    volatile boolean quiet;

    /**
     * Does nothing, for the callers' sake: the program's threads always read the server and write
     * the file.
     */
    public void setShouldCache(boolean shouldCache) {
    }

    public void start() {
        thread.start();
    }

    public void cancel(boolean quietly) {
        quiet = quietly;
        RequestRegistry.getInstance().cancel(thread.getKey());
    }

    /**
     * Progress of a download (sizes as ints) or an upload (bytes as longs); a listener overrides
     * one pair.
     */
    public interface ProgressListener {
        default void onTotalSize(Request<?> request, int totalSize) {}

        default void onProgress(Request<?> request, int current, int totalSize) {}

        default void onStart(Request<?> request, long totalSize) {}

        default void onProgress(Request<?> request, long current, long totalSize) {}
    }

    /**
     * Hands the thread's answer on, on the main thread, unless the request was cancelled quietly.
     */
    class Answer implements HttpRequestThread.RequestCallback {
        final HttpRequestThread.RequestCallback target;

        Answer(HttpRequestThread.RequestCallback target) {
            this.target = target;
        }

        @Override
        public void onSuccess(String result) {
            if (!quiet) {
                target.onSuccess(result);
            }
        }

        @Override
        public void onError(String reason) {
            if (!quiet) {
                target.onError(reason);
            }
        }
    }
}
