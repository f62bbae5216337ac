package com.welrodex.ala.hcholdings.housekeeping.uihelp;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

/**
 * Shows a drawable tinted in one colour, without tinting the other users of the same drawable.
 */
public class ImageTintHelper {

    public static void setTintedDrawable(ImageView imageView, Drawable drawable, int color) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        imageView.setImageDrawable(tinted);
    }
}
