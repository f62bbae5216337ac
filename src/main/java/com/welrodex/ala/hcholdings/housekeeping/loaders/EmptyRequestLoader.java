/*
 * Exposes IntroPageService's no-argument fetch as a raw ObservableTask; the object given to
 * createObservable is ignored, so every call asks the service in the same way regardless of input.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.IntroPageService;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class EmptyRequestLoader extends ObservableTask{

    private IntroPageService service;

    /**
     * Leaves service null; a subclass must set it before createObservable is called.
     */
    protected EmptyRequestLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions) {
        super(eventDistributer, uiActions);
    }

    public EmptyRequestLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions,IntroPageService service) {
        super(eventDistributer, uiActions);
        this.service=service;
    }

    /**
     * Uses MyApp's data store and token holder as executor and scheduler.
     */
    public EmptyRequestLoader(IntroPageService service) {
        super(MyApp.getDataStore(),MyApp.getTokenHolder());
        this.service=service;
    }


    @Override
    protected Observable createObservable(Object signal){

        return service.fetch();
    }
}
