/*
 * Runs a text query through TextQuerySource as an ObservableTask<String>: createObservable passes
 * the string to fetchByText and returns the observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.TextQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class DefaultStringLoader extends  ObservableTask<String> {
    TextQuerySource service;

    /**
     * Sets no service; a subclass must assign service before createObservable runs, or that call
     * dereferences null.
     */
    protected DefaultStringLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions) {
        super(eventDistributer, uiActions);
    }

    /**
     * Takes executor and scheduler from MyApp's data store and token holder.
     */
    public DefaultStringLoader (TextQuerySource service){
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service = service;
    }
    @Override
    protected Observable createObservable(String text){
        return service.fetchByText(text);
    }
}
