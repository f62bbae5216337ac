package com.welrodex.ala.hcholdings.housekeeping.utilschooseimg;

import android.content.Context;

/**
 * Starts a picture-choosing flow: the screen that opens it forgets the pictures of an earlier flow.
 */
public class ImageChooserHelper {

    public static void init(Context context) {
        SelectedImages.images.clear();
        SelectedImages.progressIndex = 0;
    }
}
