/*
 * Loads one item by Integer id from an ItemSource2 and hands the resulting Observable to
 * ObservableTask for scheduling and cancellation.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemSource2;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class IdLookupTask extends ObservableTask<Integer> {
    private ItemSource2 idRepo;

    public IdLookupTask(TaskExecutor subscribeScheduler,
                      SchedulerProvider observeScheduler,
                      ItemSource2 repo) {
        super(subscribeScheduler, observeScheduler);
        idRepo = repo;
    }


    /**
     * Relies on ObservableTask's no-argument constructor, so the schedulers come from MyApp.
     */
    public IdLookupTask(ItemSource2 repo){
        idRepo = repo;
    }


    @Override
    protected Observable createObservable(Integer id) {
        // The id is forwarded without checks.
        return idRepo.loadItem(id);
    }
}
