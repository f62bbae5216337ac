/*
 * Shows a bottom popup that offers camera, album or cancel, and keeps its state in static fields
 * shared with this package's click listeners. showPhotoPopup checks storage permission on newer
 * platforms, then records the activity, a fresh target image path and the given bitmap. It then
 * builds the window and wires each button to a listener that dismisses it through popupWindow.
 * reset() drops the window and activity references.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.PermissionHelper;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.CameraActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 照片和相册选取
 */

public class PhotoPickerUtil {
    /**
     * The request code that openCamera passes to CameraActivity.start.
     */
    public static final int REQUEST_CODE_CAMERA = 1;//拍照
    public static Bitmap image;
    /**
     * Package-private so that the listeners can dismiss the popup; it must hold the shown window
     * when they run, and reset() sets it to null.
     */
    static PopupWindow popupWindow;
    public static Activity activity;
    /**
     * Stays empty until the first showPhotoPopup, and each later call replaces it with a new
     * timestamped path.
     */
    public static String imagePath = "";

    public static void setImage(Bitmap bitmap) {
        image = bitmap;
    }


    /**
     * showPhotoPopup
     * 展示底部popup
     *
     * @param activity
     */
    public static void showPhotoPopup(final BaseActivity activity, View view, Bitmap bitmap) {
        // On newer platforms, a false result from the permission request stops here with a toast,
        // before any static field is changed.
        if (activity.isMarshmallowOrLater) {
            if (!PermissionHelper.requestReadStoragePermission(activity)) {
                Toast.makeText(activity, "读取图片需要授予权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        PhotoPickerUtil.activity = activity;
        generateImagePath();
        image = bitmap;

        if (popupWindow != null) {
            popupWindow = null;
        }
        popupWindow = new PopupWindow(activity);

        //找到自定义布局
        View contentView = activity.getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        LinearLayout llPopup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable together with focusable and outside-touchable lets taps
        // outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        RelativeLayout parent = (RelativeLayout) contentView
                .findViewById(R.id.parent);
        Button camera = (Button) contentView
                .findViewById(R.id.item_popupwindows_camera);
        Button photo = (Button) contentView
                .findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) contentView
                .findViewById(R.id.item_popupwindows_cancel);


        //设置点击事件
        parent.setOnClickListener(new ClearLayoutClickListener(llPopup));
        camera.setOnClickListener(new CameraClickListener(activity,llPopup));
        photo.setOnClickListener(new AlbumClickListener(activity,llPopup));
        cancel.setOnClickListener(new CancelClickListener(llPopup));
        // Anchored to the bottom of the window that contains view, with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 生成图片地址
     */
    private static void generateImagePath() {
        // Names the file by local time down to the second, so two calls within the same second
        // produce the same path in the public Pictures directory.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        imagePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
    }

    public static void reset() {
        popupWindow = null;
        activity = null;
    }


    /**
     * 打开拍照页面
     */
    public static void openCamera(Activity activity) {
        CameraActivity.start(activity, REQUEST_CODE_CAMERA);
    }


}
