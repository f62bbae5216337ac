/*
 * One-method interface that hands out an RxJava Scheduler, leaving the choice of thread to the
 * implementation.
 */
package com.welrodex.ala.hcholdings.housekeeping.scheduler;

import rx.Scheduler;

public interface SchedulerProvider {

    Scheduler getScheduler();
}
