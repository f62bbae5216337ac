/*
 * Contract that uploads a list of ImageItem objects in a single call and returns an IdListRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;

import java.util.List;

public interface ImageListUploader {

    IdListRet upload(List<ImageItem> images);

}
