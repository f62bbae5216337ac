/*
 * Subscribe action for EmptyTask's Observable; call never touches the subscriber, so nothing is
 * emitted, completed or failed.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import rx.Observable;
import rx.Subscriber;

class EmptyOnSubscribe implements Observable.OnSubscribe<String> {
    final EmptyTask owner;


    EmptyOnSubscribe(EmptyTask owner) {
        this.owner = owner;
    }


    @Override
    public void call(Subscriber<? super String> subscriber) {

    }
}
