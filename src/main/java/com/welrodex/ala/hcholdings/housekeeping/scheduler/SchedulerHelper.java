/*
 * Declares a package-private class with no fields or methods.
 */
package com.welrodex.ala.hcholdings.housekeeping.scheduler;

class SchedulerHelper {
}
