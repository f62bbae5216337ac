/*
 * Declares what a wheel source reports: item count, circularity, current text.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

public interface WheelItems {

    int getItemCount();

    boolean isCircular();

    String getCurrentText();

}
