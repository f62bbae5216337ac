package com.welrodex.ala.hcholdings.housekeeping.utilschooseimg;

import android.graphics.Bitmap;

/**
 * One picture the user chose for a comment, an after-sale request or feedback.
 */
public class ImageItem {

    private String imageId;
    private Bitmap bitmap;

    public String getImageId() {
        return imageId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
