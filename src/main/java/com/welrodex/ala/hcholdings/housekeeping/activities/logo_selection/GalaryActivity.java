/*
 * Lets the user pick an image from the system gallery and returns its file path to the caller in
 * the "picturePath" extra. onCreate sends an ACTION_PICK intent at once, with an output file in an
 * external-storage folder that it creates first. onActivityResult then reads the DATA column for
 * the chosen content URI. If that lookup throws, the path of a file in the cache folder is
 * returned instead. Any other failure, or a cancelled pick, finishes with RESULT_CANCELED.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.io.File;
import java.io.IOException;

public class GalaryActivity extends BaseActivity {

    private static final String TEMP_FILE_NAME = "temporary_holder.jpg";
    /**
     * 请求相册的requestCode
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_PICK_PLACEHOLDER = 1;
    private static final String TAG = "GalleryUtil";
    private static String photoDir = "PhotoImg";
    private static String photoFileName = "aaa.jpg";

    /**
     * Starts this activity for a result; under the given code the caller gets RESULT_OK with a
     * "picturePath" extra, or RESULT_CANCELED.
     */
    public static void start(Activity fromAct, int code) {
        Intent intent = new Intent(fromAct, GalaryActivity.class);
        fromAct.startActivityForResult(intent, code);
    }

    File tempFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The folder is created before the intent is sent, because EXTRA_OUTPUT points to a
            // file inside it.
            File file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + photoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(file, photoFileName)));
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logLogout("error:" + e.getMessage());
        }
    }

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Returns temporary_holder.jpg in the cache folder and creates it empty if it is absent, but
     * only when external storage is mounted; otherwise it returns null. An IOException from
     * createNewFile is swallowed, so the returned File may not exist.
     */
    private File getTempFile() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(getCacheDir(), TEMP_FILE_NAME);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
            }
            return file;
        }
        return null;
    }

    String selectedPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logLogout("Galary :  requestCode:" + requestCode + "  resultCode:" + resultCode + "  data is null:" + (data == null));
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (Activity.RESULT_OK == resultCode) {
                    try {
                        // A null result intent throws here, and the outer catch turns that into
                        // RESULT_CANCELED.
                        Uri selectedImage = data.getData();
                        AppLog.logLogout("selectedImage:" + selectedImage);
                        String picturePath;
                        try {
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            // Reads the filesystem path from the DATA column; a null or empty
                            // cursor or a missing column throws into the inner catch.
                            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                            cursor.close();
                            AppLog.logLogout(" file OK ");
                        }catch (Exception ecp){
                            // Falls back to the cache file path; if getTempFile returns null
                            // because storage is unmounted, this throws into the outer catch,
                            // which cancels.
                            picturePath = getTempFile().getAbsolutePath();
                            AppLog.logLogout(" file not OK :" + ecp.getMessage());
                        }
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
