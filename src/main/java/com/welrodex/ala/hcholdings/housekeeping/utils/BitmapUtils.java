package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image resource at about the size it is shown.
 */
public class BitmapUtils {

    /**
     * Halves the resolution while both sides stay at least the requested size.
     */
    public static Bitmap decodeSampledResource(Resources resources, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options, width, height);
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * The power of two to decode the measured image at: halved while both sides stay at least the
     * requested size.
     */
    static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        while (width > 0 && height > 0
                && options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The resource scaled to exactly width x height; the unscaled image when either is not
     * positive (the view is not laid out yet).
     */
    public static Bitmap decodeScaled(Resources resources, int resId, int width, int height) {
        Bitmap bitmap = decodeSampledResource(resources, resId, width, height);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
