package com.welrodex.ala.hcholdings.housekeeping.utils.b;

class DisconnectTask implements Runnable {
    final HttpRequestThread request;

    DisconnectTask(HttpRequestThread request) {
        this.request = request;
    }

    @Override
    public void run() {
        // connection stays null until run() opens it, so a cancel before that only sets the flag,
        // which run() checks before it sends.
        if(request.connection!=null) {
            request.connection.disconnect();
        }
    }
}
