/*
 * Main-thread handler that, for message 0x00, asks for a garbage collection and then shows a toast
 * of used over total heap in whole megabytes. Both figures are truncated by integer division
 * before subtracting, e.g. 64 MiB total and 24 MiB free show "40/64M". Any other code only reaches
 * the base handleMessage.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class MemoryMonitorHandler extends Handler {

    final MemoryMonitor monitor;

    MemoryMonitorHandler(MemoryMonitor monitor, Looper looper) {
        super(looper);
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x00:
                System.gc();
                long total = Runtime.getRuntime().totalMemory() / (1024 * 1024);
                long free = Runtime.getRuntime().freeMemory() / (1024 * 1024);
                Toast.makeText(monitor.application, (total - free) + "/" + total + "M", Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(msg);
    }

}
