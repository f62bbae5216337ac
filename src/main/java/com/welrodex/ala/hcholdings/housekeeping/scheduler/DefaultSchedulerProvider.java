/*
 * Supplies RxAndroid's main-thread scheduler, so work scheduled through it runs on Android's UI
 * thread.
 */
package com.welrodex.ala.hcholdings.housekeeping.scheduler;

import rx.Scheduler;

public class DefaultSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler getScheduler() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }
}
