/*
 * Two tags, refresh and addMore, that TypedSubscriber stores to label a subscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.subscriber;

public enum SubscriberType{
    refresh,addMore;
}
