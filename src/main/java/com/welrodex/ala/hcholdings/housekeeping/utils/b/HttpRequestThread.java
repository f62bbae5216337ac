/*
 * Base for cancellable request threads: it holds the open connection, the callback and a registry
 * key. cancel() sets the flag, then disconnects the connection from a separate thread through
 * DisconnectTask.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

import java.net.HttpURLConnection;

public class HttpRequestThread extends Thread {

    public static final String NULL_KEY_TEXT = "Null";

    public HttpURLConnection connection;
    public final RequestCallback callback;
    private String key;
    public final String errorMessageOne = "请求超时!";
    public final String errorMessageTwo = "请求已取消!";
    /**
     * Volatile because cancel() writes it from another thread while run() reads it.
     */
    private volatile boolean cancelled = false;

    public String getKey() {
        return key;
    }

    public HttpRequestThread(RequestCallback callback) {
        this.callback = callback;
    }

    public void register(String requestKey) {
        if(requestKey!=null) {
            // The key is the caller's key, the separator and the thread id: "img" on thread 42
            // gives "img%%42", and a null key gives "Null%%42".
            key = requestKey + RequestRegistry.KEY_SEPARATOR + String.valueOf(getId());
        } else {
            key = NULL_KEY_TEXT + RequestRegistry.KEY_SEPARATOR + String.valueOf(getId());
        }
        RequestRegistry.getInstance().register(key, this);
        cancelled = false;
    }

    public void unregister() {
        RequestRegistry.getInstance().unregister(key);
    }

    public void cancel() {
        cancelled = true;
        Thread thread = new Thread(new DisconnectTask(this));
        thread.start();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public interface RequestCallback {
        void onSuccess(String result);
        void onError(String reason);
    }


}
