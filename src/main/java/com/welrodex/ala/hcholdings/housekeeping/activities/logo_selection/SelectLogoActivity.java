/*
 * Shows the user's current avatar and full name, and lets the user replace the avatar with a
 * cropped square image. Tapping the avatar row opens a popup whose entries start this activity's
 * own content picker, GalaryActivity or CameraActivity. onActivityResult sends the chosen image to
 * the system crop action and, once the crop returns, shows the bitmap and stores it through
 * ImageUtils2. There are two crop routes: a URI from openGallery is cropped into the file at
 * outputUri (REQUEST_CROP), and a path returned under code 200 is cropped with the bitmap carried
 * back in the result intent (REQUEST_CROP_RESULT). A successful save closes the activity one
 * second later.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.File;
import java.io.FileNotFoundException;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class SelectLogoActivity extends BaseActivity {
    /**
     * Starts the activity without a result; saveAvatar stores the new avatar instead of returning
     * it.
     */
    public static void start(Context fromCtx) {
        Intent intent = new Intent(fromCtx, SelectLogoActivity.class);
        fromCtx.startActivity(intent);
    }

    // 请求相册
    protected static final int REQUEST_PICK_IMAGE = 1;
    // 请求裁剪头像
    private static final int REQUEST_CROP = 33;
    // 请求相册
    private final int REQUEST_GALLERY_PICK = 200;
    /**
     * Request code for the crop started by cropPath; its result carries the bitmap in the "data"
     * extra.
     */
    private final int REQUEST_CROP_RESULT = 400;
    private final int REQUEST_UNUSED = 402;
    private ImageView backButton;
    private TextView titleView;
    private ImageView avatarView;
    private TextView usernameView;
    private RelativeLayout nameLayout;
    private RelativeLayout headImgLayout;
    /**
     * Set by openGallery and cropUri to small.jpg in external storage; the REQUEST_CROP branch
     * decodes the cropped image from this file.
     */
    Uri outputUri;//裁切头像的输出图片uri
    /**
     * Last cropped image; saveAvatar stores it only when it is non-null.
     */
    Bitmap selectedBitmap;
    /**
     * Created on first use by showPopup and then reused; the popup listeners dismiss it through
     * this field.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_logo);

        initToolbar();
        avatarView = (ImageView) findViewById(R.id.show_image);
        usernameView = (TextView) findViewById(R.id.select_username);
        headImgLayout = (RelativeLayout) findViewById(R.id.select_headimg);
        nameLayout = (RelativeLayout) findViewById(R.id.select_name);

        headImgLayout.setOnClickListener(new AvatarClickListener(this));

        nameLayout.setOnClickListener(new NameClickListener(this));

        // Loads the stored avatar into the image view before a new one is chosen.
        ImageUtils2.showCachedLogo(avatarView);

        usernameView.setText(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initToolbar() {
        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.select_logo_toolbar);
        backButton = (ImageView) toolbarLayout.findViewById(R.id.imageViewBack);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) toolbarLayout.findViewById(R.id.textViewToolBarTitle);
        titleView.setText("头像管理");
    }

    /**
     * For a non-null bitmap it stores the image, shows a success toast and posts FinishRunnable on
     * the avatar view, which closes the activity after 1000 ms. For null, such as a failed decode
     * in the REQUEST_CROP branch, it only asks the user to choose a picture.
     */
    private void saveAvatar() {
        if (selectedBitmap != null) {
            ImageUtils2.saveAvatar(selectedBitmap);
            Toast.makeText(this, "新头像设置成功", Toast.LENGTH_SHORT).show();
            avatarView.postDelayed(new FinishRunnable(this), 1000);

        } else {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取相册照片
     */
    final void openGallery() {
        // ACTION_GET_CONTENT with the openable category lets a document provider return an image
        // URI; onActivityResult gets it under REQUEST_PICK_IMAGE (1) and passes it to cropUri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        outputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent,REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logLogout("select logo-----  requestCode:" + requestCode + "  resultCode:" + resultCode + "  data is null:" + (data == null));

        // The four request codes are tested in separate if statements, but they are all different,
        // so at most one branch runs.
        if (requestCode == REQUEST_PICK_IMAGE) {
            AppLog.logLogout("---return---");
            if (resultCode == RESULT_OK) {
                // 裁剪头像
                AppLog.logLogout("uri:" + data.getData().getPath());
                cropUri(data.getData());
            }
        }

        // GalaryActivity and CameraActivity are both started with code 200, so a path from the
        // gallery or from the camera arrives here the same way.
        if(requestCode == REQUEST_GALLERY_PICK) {

            if (resultCode == RESULT_OK) {
                String picturePath = data.getStringExtra("picturePath");
                cropPath(picturePath);
            }
        }

        if(requestCode == REQUEST_CROP_RESULT) {

            if (resultCode == RESULT_OK) {
                // Because return-data was set, the crop result carries the bitmap in the "data"
                // extra, at the 140x140 size that cropPath asked for.
                selectedBitmap = (Bitmap) data.getExtras().getParcelable("data");
                avatarView.setImageBitmap(selectedBitmap);
                avatarView.setScaleType(ScaleType.CENTER_CROP);
                saveAvatar();
            }
        }

        //用户头像裁剪
        if (requestCode == REQUEST_CROP) {

            if (resultCode == RESULT_OK) {
                // Cleared first, so a missing output file leaves it null and saveAvatar shows the
                // choose-a-picture toast instead of saving an older bitmap.
                selectedBitmap = null;
                try {
                    selectedBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(outputUri));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                avatarView.setImageBitmap(selectedBitmap);
                avatarView.setScaleType(ScaleType.CENTER_CROP);
                saveAvatar();
            }
        }
    }

    //开启系统的裁剪照片功能
    private void cropUri(Uri uri) {
        // Asks the system crop action for a 1:1 region scaled to 140x140 pixels and written as
        // JPEG to outputUri rather than returned in the intent; the result comes back under
        // REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 140);
        intent.putExtra("outputY", 140);
        outputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void cropPath(String picutrePath) {
        // A null path, for example when the media lookup found no DATA value, only shows a toast.
        if (picutrePath == null) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent1 = new Intent("com.android.camera.action.CROP");
            File file = new File(picutrePath);
            file.setReadable(true);
            intent1.setDataAndType(Uri.fromFile(file), "image/*");
            intent1.putExtra("crop", "true");
            intent1.putExtra("aspectX", 1);// 裁剪框比例
            intent1.putExtra("aspectY", 1);
            intent1.putExtra("outputX", 140);// 输出图片大小
            intent1.putExtra("outputY", 140);
            // return-data puts the cropped bitmap in the result intent instead of a file; the
            // REQUEST_CROP_RESULT branch reads it from there.
            intent1.putExtra("return-data", true);
            startActivityForResult(intent1, REQUEST_CROP_RESULT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * 用户头像Popu
     */
    public void showPopup() {
        // The popup and its three listeners are built only once; later calls reuse them.
        if (popupWindow == null) {
            View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_selectlogo, null);
            TextView tv1 = (TextView) contentView.findViewById(R.id.popu_myphotos);
            TextView tv2 = (TextView) contentView.findViewById(R.id.popu_camera);
            TextView tv3 = (TextView) contentView.findViewById(R.id.popu_cancel);
            tv1.setOnClickListener(new PopupPhotosClickListener(this));
            tv2.setOnClickListener(new PopupCameraClickListener(this));

            tv3.setOnClickListener(new PopupCancelClickListener(this));
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // A non-null background drawable together with outside touch lets a touch outside the
        // content, or the back key, dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int windowPosX = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        // The full-screen popup is shown at the bottom centre with no offset; headImgLayout only
        // provides the window to attach to.
        popupWindow.showAtLocation(headImgLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
