/*
 * ObservableTask whose request is a String passed to ImageLoader.loadImage, returning that
 * Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ImageLoader;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ImageLoadRequest extends ObservableTask<String> {
    private ImageLoader source;

    /**
     * For subclasses; source stays null, so a subclass using this path must override
     * createObservable.
     */
    protected ImageLoadRequest(TaskExecutor executor, SchedulerProvider schedulerProvider) {
        super(executor, schedulerProvider);
    }

    /**
     * There is no source-only constructor, so an executor and a scheduler provider must always be
     * given.
     */
    public ImageLoadRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, ImageLoader source) {

        super(executor, schedulerProvider);
        this.source = source;
    }
    @Override
    protected Observable createObservable(String request) {
        return source.loadImage(request);
    }
}
