/*
 * Static helpers that each check one runtime permission. If the permission is missing, the helper
 * asks the system for it and returns false. Each returns true when the permission is already held
 * or the device predates runtime permissions. After a false return, the caller must wait for the
 * activity's permission-result callback, which carries one of the request codes below, before
 * trying again.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

public class PermissionHelper {
    /**
     * The four codes are distinct, so a permission result can be traced back to the request that
     * raised it.
     */
    public static final int FINE_LOCATION_REQUEST = 111;
    public static final int COARSE_LOCATION_REQUEST=132;
    public static final int STORAGE_REQUEST = 222;
    public static final int READ_STORAGE_REQUEST = 77;

    /**
     * Fine location is checked first, and coarse is requested only once fine is held. Each call
     * therefore raises at most one dialog, and a caller may see two false returns before getting
     * true.
     */
    public static boolean requestLocationPermission(BaseActivity activity){
        // The version test uses the activity's isMarshmallowOrLater flag. The storage check below
        // reads Build.VERSION.SDK_INT instead.
        if(activity.isMarshmallowOrLater) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        FINE_LOCATION_REQUEST);
                return false;
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        COARSE_LOCATION_REQUEST);
                return false;
            }else {
                return true;
            }

        }else{
            return true;
        }
    }

    public static boolean requestStoragePermission(BaseActivity activity){
        // API level 23 is the first with runtime permissions. Below it the manifest grant is
        // enough, so true is returned.
        if(Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        STORAGE_REQUEST);
                return false;
            }else {
                return true;
            }

        }else{
            return true;
        }
    }

    /**
     * Same pattern as the other helpers, for read access to external storage.
     */
    public static boolean requestReadStoragePermission(BaseActivity activity){
        if(activity.isMarshmallowOrLater) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        READ_STORAGE_REQUEST);
                return false;
            } else {
                return true;
            }

        }else{
            return true;
        }
    }
}
