/*
 * Takes a photo with the system camera and returns its file path to the caller in the
 * "picturePath" extra. onCreate asks for the camera permission when it is needed. openCamera
 * builds a timestamped file name and sends an IMAGE_CAPTURE intent that points at that file in an
 * external-storage folder. onActivityResult then registers the file with the media store and reads
 * its path back. The pending file name is kept in a static field and is also saved in the instance
 * state, so it survives recreation while the camera app is in front. A permission denial, a
 * cancelled capture or a failed media lookup each finish with RESULT_CANCELED.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends BaseActivity {
    /**
     * 拍摄图片 的requestCode
     */
    private static final int REQUEST_IMAGE_CAPTURE = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 222;
    private static String imageDir = "CameraImg";
    /**
     * Name of the file the camera is writing to; it is empty until openCamera sets it.
     * onActivityResult reads it to rebuild the path.
     */
    private static String currentImageName = "";

    /**
     * Starts this activity for a result; under the given code the caller gets RESULT_OK with a
     * "picturePath" extra, or RESULT_CANCELED.
     */
    public static void start(Activity fromAct, int code) {
        Intent intent = new Intent(fromAct, CameraActivity.class);
        fromAct.startActivityForResult(intent, code);
    }


    /**
     * Builds the name from the current local time to the second, so a time of 15:04:05 gives a
     * name ending in _150405.jpg. Two calls in the same second return the same name.
     */
    public static String createImageFileName() {
        Date datenow = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "IMG_" + sdf.format(datenow) + ".jpg";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation only the pending file name is restored and the camera is not launched
        // again, because the earlier capture request still delivers its result.
        if (savedInstanceState != null) {
            currentImageName = savedInstanceState.getString("currentImageName", currentImageName);
            return;
        }
        // From API 23 the camera permission is granted at run time; without it the request is made
        // and openCamera waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
                // The literal 222 equals REQUEST_CAMERA_PERMISSION, which is the code
                // onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
                return;
            }
        }
        openCamera();
    }

    private void openCamera() {
        try {
            // The name is fixed before the intent is sent, so onActivityResult can rebuild the
            // same path.
            CameraActivity.currentImageName = CameraActivity.createImageFileName();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + imageDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // A file URI passed as the "output" extra tells the camera to write the full
                    // image to that file instead of returning a thumbnail.
                    Uri uri = Uri.fromFile(new File(file, CameraActivity.currentImageName));
                    intent.putExtra("orientation", 0);
                    intent.putExtra("output", uri);
                    // Request code 100 equals REQUEST_IMAGE_CAPTURE, the case that
                    // onActivityResult switches on.
                    this.startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentImageName", currentImageName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // An empty grant array, as from an interrupted request, counts as a denial and
                // finishes with RESULT_CANCELED.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                }
            }break;
            default: {
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (Activity.RESULT_OK == resultCode) {
                    // The path is rebuilt from the same folder and name that openCamera used; the
                    // result intent from the camera is not read.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + imageDir + "/" + currentImageName);
                    Log.i("tag", "path=" + file.toString());
                    try {
                        // insertImage copies the file into the media store and returns a content
                        // URI, and the DATA column of that row is the path reported to the caller.
                        // A null return, a null or empty cursor or a missing column throws into
                        // the catch, which cancels.
                        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(CameraActivity.this.getContentResolver(), file.getAbsolutePath(), null, null));
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = CameraActivity.this.getContentResolver().query(uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        cursor.close();

                        Intent intent = new Intent();
                        intent.putExtra("picturePath", picturePath);
                        AppLog.logLogout("picturePath:" + picturePath);
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        setResult(RESULT_CANCELED, new Intent());
                        finish();
                    }
                } else {
                    AppLog.logLogout("result cancelled !");
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                }
                break;
        }
    }
}
