/*
 * Advances a CountdownTimer by 500 ms per message under the timer's lock and calls onFinish once
 * remainingMillis drops below zero; with 1000 ms that happens on the fourth message. The literal
 * what code 1 and the 500 ms delay match CountdownTimer's MSG_TICK and TICK_INTERVAL_MS, which
 * cancel(true) relies on.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.os.Handler;
import android.os.Message;

class TickHandler extends Handler {

    final CountdownTimer timer;
    TickHandler(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override public void handleMessage(Message msg) {

        synchronized (timer) {
            if (!timer.running) {
                // Cancelled while waiting for the message.
                sendMessageDelayed(obtainMessage(1), 500L);
                return;
            }
            if (timer.remainingMillis < 0) {
                timer.running = false;
                timer.onFinish();
            } else {
                timer.remainingMillis -= 500L;
            }

            sendMessageDelayed(obtainMessage(1), 500L);
        }
    }
}
