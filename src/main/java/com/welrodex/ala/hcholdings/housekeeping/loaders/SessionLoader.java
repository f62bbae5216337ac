/*
 * Looks up detail for a session id string through DetailSource3.fetchDetail, returning that
 * observable as the ObservableTask result with no extra operators.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource3;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class SessionLoader extends ObservableTask<String> {
    private DetailSource3 service;

    public SessionLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions,DetailSource3 service) {
        super(eventDistributer, uiActions);
        this.service = service;
    }

    /**
     * Relies on the base class's no-argument constructor for executor and scheduler.
     */
    public SessionLoader(DetailSource3 service) {

        this.service = service;
    }





    @Override
    protected Observable createObservable(String sessionId){

        return service.fetchDetail(sessionId);
    }
}
