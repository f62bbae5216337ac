/*
 * Turns a CommentsInput into the CommentsService fetch observable for the ObservableTask base; the
 * loader holds only the service and adds no mapping, caching or scheduling itself.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.CommentsService;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class CommentsLoader extends ObservableTask<CommentsFetcher.CommentsInput> {
         /**
          * Package-private, so other classes in this package can read or replace it.
          */
         CommentsService service;

    public CommentsLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, CommentsService service){
        super(eventDistributer, uiActions);
        this.service = service;

    }

    public CommentsLoader( CommentsService service){

        this.service=service;
    }


    @Override
    protected Observable createObservable(CommentsFetcher.CommentsInput input) {
        return service.fetch(input);
    }
}
