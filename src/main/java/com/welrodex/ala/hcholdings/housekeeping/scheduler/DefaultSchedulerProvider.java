package com.welrodex.ala.hcholdings.housekeeping.scheduler;

import rx.aq;

public class DefaultSchedulerProvider implements SchedulerProvider {
    @Override
    public aq getScheduler() {
        return rx.a.b.a_2.a();
    }
}
