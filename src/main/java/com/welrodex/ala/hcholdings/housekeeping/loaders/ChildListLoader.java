/*
 * ObservableTask that passes an ImageUploadRequest to the ChildListRequest source and returns the
 * resulting Observable unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ChildListRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class ChildListLoader extends ObservableTask<ImageUploadContracts.ImageUploadRequest>{
    private ChildListRequest source;

    /**
     * For subclasses; source is private and stays null here, so a subclass using this path must
     * override createObservable.
     */
    protected ChildListLoader(TaskExecutor executor, SchedulerProvider schedulerProvider) {
        super(executor, schedulerProvider);
    }

    public ChildListLoader(TaskExecutor executor, SchedulerProvider schedulerProvider, ChildListRequest source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Uses the MyApp data store as executor and the MyApp token holder as scheduler provider, so
     * callers only supply the source.
     */
    public ChildListLoader(ChildListRequest source)
    {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.source=source;
    }

    @Override
    protected Observable createObservable(ImageUploadContracts.ImageUploadRequest request) {
        return source.fetch(request);
    }
}
