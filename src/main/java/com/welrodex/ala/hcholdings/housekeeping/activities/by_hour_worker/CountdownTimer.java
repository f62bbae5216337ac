package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.os.Handler;
import android.os.Message;

/**
 *   Counts down a fixed duration in steps of {@link #TICK_INTERVAL_MS} and
 *   calls {@link #onFinish()} once the remaining time has run out.
 *
 *   The tick handling is synchronized on this object.
 */
public abstract class CountdownTimer {

    /**
     * Total duration in millis; restored by {@link #reset()}.
     */
    private final long totalMillis;

    boolean running = false;
    /**
     * @param totalMillis The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     */
    public CountdownTimer(long totalMillis) {
        this.totalMillis = totalMillis;
        this.remainingMillis = totalMillis;
    }

    /**
     * Clears running so ticks stop counting down. With stahp false, TickHandler keeps rescheduling
     * every 500 ms, so reset() can resume the countdown. With stahp true, queued ticks are dropped
     * and the loop ends.
     */
    public synchronized final void cancel(boolean stahp) {
        running = false;
        if (stahp) {
            handler.removeMessages(MSG_TICK);
        }
    }


    /**
     * With no time left, onFinish runs at once on the caller's thread. Otherwise the first tick is
     * queued with no delay.
     */
    public synchronized final CountdownTimer start() {
        running = true;
        if (remainingMillis <= 0) {
            onFinish();
        } else {
            Message msg = handler.obtainMessage(MSG_TICK);
            handler.sendMessage(msg);
        }
        return this;
    }


    /**
     * Restores the full duration without queueing a tick, so counting resumes only if a tick loop
     * is still alive.
     */
    public synchronized void reset() {
        remainingMillis = totalMillis;
        running = true;
    }
    long remainingMillis;

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final long TICK_INTERVAL_MS = 500;

    private static final int MSG_TICK = 1;

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the timer must be
     * created on a thread that has one.
     */
    private Handler handler = new TickHandler(this);

}
