/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

class ScheduleStub {
}
