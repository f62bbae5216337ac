/*
 * Runs a query on a BusinessQuerySource with a UserAddressObject as input. ObservableTask.execute
 * schedules the returned Observable and stores the subscription that cancel can stop.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.fetch.BusinessQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class BusinessObjectTask extends ObservableTask<UserAddressObject> {

    private BusinessQuerySource businessRepo;

    public BusinessObjectTask(TaskExecutor subscribeScheduler,
                      SchedulerProvider observeScheduler,
                      BusinessQuerySource repo) {
        super(subscribeScheduler, observeScheduler);
        businessRepo = repo;
    }


    /**
     * Uses the schedulers from MyApp through ObservableTask's implicit no-argument constructor.
     */
    public BusinessObjectTask(BusinessQuerySource repo){
        businessRepo = repo;
    }

    @Override
    protected Observable createObservable(UserAddressObject userAddressObject) {
        // The argument passes through unchanged, with no validation in this class.
        return businessRepo.query(userAddressObject);
    }
}
