/*
 * BaseSubscriber2 carrying a SubscriberType fixed at construction and readable through the public
 * final field.
 */
package com.welrodex.ala.hcholdings.housekeeping.subscriber;

public class TypedSubscriber<T> extends BaseSubscriber2<T> {

    public final SubscriberType type;

    public TypedSubscriber(SubscriberType type) {
        this.type = type;
    }
}
