/*
 * Empty UIevent subtype with no fields; its class alone identifies it.
 */
package com.welrodex.ala.hcholdings.housekeeping.events;

public class UiSignalEvent extends UIevent {
}
