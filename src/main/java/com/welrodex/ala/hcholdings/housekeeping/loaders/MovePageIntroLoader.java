/*
 * Raw ObservableTask that ignores its request argument and returns MovePageIntroRequest's
 * no-argument fetch Observable; it has only a source-taking constructor.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.MovePageIntroRequest;

import rx.Observable;

public class MovePageIntroLoader extends ObservableTask{
    MovePageIntroRequest source;

    public MovePageIntroLoader(MovePageIntroRequest source)
    {
        this.source=source;
    }
    @Override
    protected Observable createObservable(Object moveTokenInput) {
        return source.fetch();
    }
}
