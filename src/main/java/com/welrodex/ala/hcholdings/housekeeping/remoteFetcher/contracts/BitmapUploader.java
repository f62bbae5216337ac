/*
 * Contract that uploads an Android Bitmap and returns an IdListRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import android.graphics.Bitmap;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;

public interface BitmapUploader {

    IdListRet uploadLogo(Bitmap logoUri);
}
