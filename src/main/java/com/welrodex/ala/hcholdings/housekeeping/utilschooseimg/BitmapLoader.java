package com.welrodex.ala.hcholdings.housekeeping.utilschooseimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a chosen picture at a size fit for upload: halved until neither side exceeds 1000 px.
 */
public class BitmapLoader {

    private static final int MAX_SIDE = 1000;

    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
