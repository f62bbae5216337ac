/*
 * Raw ObservableTask that ignores its request and returns the Observable from
 * SettingsSource.fetchSettings.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.SettingsSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class SettingsRequest  extends ObservableTask
{
    private SettingsSource source;

    public SettingsRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, SettingsSource source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Leaves executor and scheduler to ObservableTask's no-argument constructor.
     */
    public SettingsRequest(SettingsSource source)
    {
        this.source=source;
    }

    /**
     * Any request value, including null, is accepted and unused.
     */
    @Override
    protected Observable createObservable(Object request) {
        return  source.fetchSettings();
    }
}
