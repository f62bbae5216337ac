/*
 * Abstraction that turns a URL string into an Android Drawable for its callers.
 */
package com.welrodex.ala.hcholdings.housekeeping.drawables;

import android.graphics.drawable.Drawable;

public interface DrawableSource {
    public Drawable fetchDrawable(String url) ;
}
