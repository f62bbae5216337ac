/*
 * Runs a background thread that, while polling is on, sends message 0x00 to a main-looper handler,
 * which reports memory use. One monitor exists per process, built with the first Application
 * passed to getInstance. startPolling starts a thread only when none was started. stopPolling
 * clears keepPolling, waits for the loop to end, then drops still-queued messages.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MemoryMonitor {

    private static MemoryMonitor instance;

    private Handler handler;

    Application application;

    private Thread pollThread;
    private boolean started = false;
    private boolean keepPolling = true;
    private boolean loopRunning = false;


    private MemoryMonitor(Application application) {
        this.application = application;
        handler = new MemoryMonitorHandler(this, Looper.getMainLooper());
    }

    public static synchronized MemoryMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new MemoryMonitor(application);
        }
        return instance;
    }

    public void startPolling() {
        if (!started) {
            keepPolling = true;
            pollThread = new Thread(new MemoryPollRunnable());
            pollThread.start();
            started = true;
        }
    }

    public void stopPolling() {
        if (started) {
            keepPolling = false;

            while (loopRunning) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            handler.removeCallbacksAndMessages(null);
            started = false;
        }
    }

    class MemoryPollRunnable implements Runnable {

        /**
         * Setting loopRunning here, on the caller's thread before the thread starts, means a
         * stopPolling right after startPolling still waits for the loop.
         */
        private MemoryPollRunnable() {
            loopRunning = true;
        }

        @Override
        public void run() {

            int count = 0;
            while (keepPolling) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                count++;
                // 10000 sleeps of at least 1 ms each put at least ten seconds between messages.
                if (count == 10000) {
                    Message message = new Message();
                    message.what = 0x00;
                    handler.sendMessage(message);
                    count = 0;
                }
            }
            loopRunning = false;
        }
    }
}
