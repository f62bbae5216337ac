/*
 * Meant to run as a Runnable: it overwrites the logo file with the bitmap as a JPEG at quality
 * 100, then passes the bitmap to uploadLogo. When the reply code is "0000", it saves the first
 * returned item's id as the logo id. Failures are only printed.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.graphics.Bitmap;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdentifiedItem;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.LogoHttpUploader;

import java.io.File;
import java.io.FileOutputStream;

final class BitmapUploader implements Runnable {
    final Bitmap bitmap;

    BitmapUploader(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File file = ImageUtils2.getLogoFile(MyApp.getInstance());
        if(file.exists()) {
            file.delete();
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            IdListRet result = new LogoHttpUploader(MyApp.getHttpClient()).uploadLogo(bitmap);
            if(result.getCode().equals("0000")) {
                // The id comes as a string, so a non-numeric id or an empty data list throws into
                // the catch below, and no id is saved.
                int id = Integer.parseInt(((IdentifiedItem) result.getData().get(0)).getId());
                ImageUtils2.saveLogoId(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
