/*
 * Adapts AboutUsService to the ObservableTask base: createObservable hands the about-us input
 * straight to the service's fetch and returns that observable unchanged, so all request logic
 * lives in the service and this loader only fixes the input type.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.AboutUsService;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AboutUsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class AboutUsLoader extends ObservableTask<AboutUsFetcher.AboutUsInput>{
    private AboutUsService service;



    public AboutUsLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, AboutUsService service){
        super(eventDistributer, uiActions);
        this.service = service;
    }

    /**
     * Executor and scheduler come from the base class's no-argument constructor, called
     * implicitly.
     */
    public AboutUsLoader(AboutUsService service){
        this.service = service;
    }


    @Override
    protected Observable createObservable(AboutUsFetcher.AboutUsInput input) {
        return service.fetch(input);
    }

}
