/*
 * FileDownloader.postProgress posts this to the main looper; it passes the bytes so far and the
 * total to onProgress and skips a null listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

final class ProgressDelivery implements Runnable {
    final HttpGetRequest.ProgressListener listener;
    final int total;
    final int now;

    ProgressDelivery(HttpGetRequest.ProgressListener listener, int now, int total) {
        this.listener = listener;
        this.total  = total;
        this.now = now;
    }

    @Override
    public void run() {
        if(listener!=null) {
            listener.onProgress(now, total);
        }
    }
}
