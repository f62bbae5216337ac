/*
 * Empty base class for UI events; it adds nothing to BaseEvent.
 */
package com.welrodex.ala.hcholdings.housekeeping.events;

public class UIevent implements BaseEvent {
}
