/*
 * Empty marker interface shared by the exception and UI event types here.
 */
package com.welrodex.ala.hcholdings.housekeeping.events;

public interface BaseEvent {
}
