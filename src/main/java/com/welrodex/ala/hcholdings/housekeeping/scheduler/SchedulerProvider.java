package com.welrodex.ala.hcholdings.housekeeping.scheduler;

import rx.aq;

public interface SchedulerProvider {

    aq getScheduler();
}
