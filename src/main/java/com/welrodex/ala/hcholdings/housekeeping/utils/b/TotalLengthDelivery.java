/*
 * FileDownloader.postTotal posts this to the main looper; it passes the total, which may be -1, to
 * onTotalLength unless the listener is null.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

final class TotalLengthDelivery implements Runnable {
    final HttpGetRequest.ProgressListener listener;
    final int total;

    TotalLengthDelivery(HttpGetRequest.ProgressListener listener, int total) {
        this.listener = listener;
        this.total = total;
    }

    @Override
    public void run() {
        if(listener!=null) {
            listener.onTotalLength(total);
        }
    }
}
