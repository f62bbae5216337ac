/*
 * Submits an object to an OrderSource through ObservableTask's scheduling. It extends the raw
 * ObservableTask, so execute accepts any Object and createObservable narrows it to T.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class EntityTask<T> extends ObservableTask {

    private Class<T> entityClass;
    private OrderSource<T> repository;
    public EntityTask( TaskExecutor subscribeScheduler,
                       SchedulerProvider observeScheduler,
                       Class<T> classType,
                       OrderSource<T> repo) {
        super(subscribeScheduler, observeScheduler);
        entityClass = classType;
        repository = repo;
    }

    public EntityTask(Class<T> classType,
                      OrderSource<T> repo) {
        entityClass = classType;
        repository = repo;
    }



    @Override
    protected Observable createObservable(Object object) {
        // Because of erasure, the cast to T is not checked here; a mismatched type surfaces, if at
        // all, only where the value is used as T.
        return repository.addOrder((T)object);
    }


}
