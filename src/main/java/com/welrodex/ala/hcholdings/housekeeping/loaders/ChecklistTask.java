/*
 * Loads items from a SplashItemSource through the ObservableTask scheduling pipeline. The
 * parameter is typed Object and is not used.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.SplashItemSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ChecklistTask extends ObservableTask<Object> {

    private SplashItemSource checklistRepo;

    public ChecklistTask(TaskExecutor subscribeScheduler,
                            SchedulerProvider observeScheduler,
                            SplashItemSource repository) {
        super(subscribeScheduler, observeScheduler);
        this.checklistRepo = repository;
    }

    public ChecklistTask(SplashItemSource repository){
        this.checklistRepo = repository;
    }


    /**
     * paramsObject is ignored, so any value, including null, leads to the same fetch() call.
     */
    @Override
    protected Observable createObservable(Object paramsObject) {
        return checklistRepo.fetch();
    }
}
