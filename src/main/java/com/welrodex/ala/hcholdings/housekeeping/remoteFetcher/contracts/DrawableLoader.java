/*
 * Contract that turns one string input into an Android Drawable.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import android.graphics.drawable.Drawable;

public interface DrawableLoader {

    Drawable load(String fetchInput);

}
