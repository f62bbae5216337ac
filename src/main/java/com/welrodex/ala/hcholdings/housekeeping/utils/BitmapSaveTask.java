/*
 * Runnable that, when run, saves one bitmap by passing it with the target's directory and file
 * name to ImageUtils2.saveBitmap.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.graphics.Bitmap;

class BitmapSaveTask implements Runnable {

    final Bitmap bitmap;

    final ImageUtils2.ImageTarget task;

    BitmapSaveTask(ImageUtils2.ImageTarget task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }


    @Override
    public void run() {
        ImageUtils2.saveBitmap(bitmap, task.directory, task.fileName);
    }

}
