/*
 * Fetches from an IndexedSource by Integer id. ObservableTask handles thread scheduling, and
 * cancellation through its stored subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.IndexedSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class LookupTask extends ObservableTask<Integer> {

    private IndexedSource lookupRepo;

    public LookupTask(TaskExecutor subscribeScheduler,
                      SchedulerProvider observeScheduler,
                      IndexedSource repo) {
        super(subscribeScheduler, observeScheduler);
        this.lookupRepo = repo;
    }


    /**
     * Schedulers come from MyApp via the implicit base constructor.
     */
    public LookupTask(IndexedSource repo){
        this.lookupRepo = repo;
    }



    @Override
    protected Observable createObservable(Integer id) {
        // The id is forwarded unchanged, without any null check here.
        return lookupRepo.fetch(id);
    }
}
