/*
 * Shows the signed-in user's account screen: avatar, user name and phone, entries leading to the
 * name, phone, login-password and pay-password screens, plus cache clearing and logout. After
 * setup, initHttp calls refresh, which shows the swipe spinner and runs the same listener a pull
 * gesture does, fetching user info into the views. Tapping the avatar offers camera or gallery.
 * onActivityResult turns the result into a saved PNG and passes its path to uploadAvatar, which
 * shows a progress dialog and refreshes again on success. The static refreshCurrent lets other
 * code refresh a live instance found through ActivityRegistry.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler.StringResponseListener;
import com.drabeza.network.UploadRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.drabeza.ui.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityRegistry;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.utils.RequestManager;
import com.drabeza.ui.utils.UriUtils;
import com.drabeza.ui.views.RoundedNetworkImageView;
import com.api.AccountApi;
import com.api.HotlineApi;
import com.model.response.ApiResponse.ApiCallback;
import com.entity.response.UploadResponse.UploadResult;
import com.model.UserInfo;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;

import java.util.ArrayList;

public class UserInformationActivity extends NewBaseActivity {

    private RelativeLayout rootLayout;

    private CollapsingToolbarLayout collapsingToolbar;
    private SwipeRefreshLayout refreshLayout;

    private ImageView backButton;

    private Toolbar toolbar;
    private TextView rightTitle;

    private RelativeLayout avatarLayout;
    private RoundedNetworkImageView avatarImage;

    private RelativeLayout userNameLayout;
    private TextView userNameText;

    private RelativeLayout changePhoneLayout;
    private TextView phoneText;

    private RelativeLayout loginPasswordLayout;
    private RelativeLayout payPasswordLayout;

    private Button clearButton;
    private Button exitButton;

    private int themeHelpColor;
    private int mainTextColor;

    /**
     * Pixel size used for both width and height when loading the avatar.
     */
    private int avatarSize;

    /**
     * Bound passed for both width and height when decoding a gallery image before upload.
     */
    private int uploadAvatarWidth;

    /**
     * Request codes that tell gallery and camera results apart in onActivityResult.
     * cameraPermissionRequestCode does the same job in onRequestPermissionsResult.
     */
    private final int galleryRequestCode = 1;
    private final int cameraRequestCode = 2;

    private final int cameraPermissionRequestCode = 104;

    /**
     * Byte count at the last progress update, used to throttle onProgress. It is only written
     * inside onProgress.
     */
    private long uploadedBytes = 0;

    private View.OnClickListener clickListener;

    /**
     * Shared by the swipe gesture and refresh(), so both paths run the same fetch.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infotmation);

        initAll();
    }

    /**
     * Reads the help color and the main text color from the theme, defaulting each to white, and
     * recycles the TypedArray in finally.
     */
    private void readThemeColors() {
        TypedArray appearance = getTheme().obtainStyledAttributes(new int[]{R.attr.mainColorHelp, R.attr.mainColorText});

        try {
            themeHelpColor = appearance.getColor(0, Color.WHITE);
            mainTextColor = appearance.getColor(1, Color.WHITE);
        } finally {
            appearance.recycle();
        }
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        readThemeColors();

        avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_normal_width_narrow);
        uploadAvatarWidth = getResources().getDimensionPixelSize(R.dimen.activity_user_information_uploadAvatar_width);

        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        backButton = (ImageView) findViewById(R.id.imageViewBack);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rightTitle = (TextView) findViewById(R.id.textViewToolbarRightTitle);

        avatarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAvatar);
        avatarImage = (RoundedNetworkImageView) findViewById(R.id.roundedNetworkImageView);

        userNameLayout = (RelativeLayout) findViewById(R.id.relativeLayoutUserName);
        userNameText = (TextView) findViewById(R.id.textViewUserNameContent);

        changePhoneLayout = (RelativeLayout) findViewById(R.id.relativeLayoutChangePhone);
        phoneText = (TextView) findViewById(R.id.textViewChangePhoneContent);

        loginPasswordLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLoginPassword);

        payPasswordLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPayPassword);

        clearButton = (Button) findViewById(R.id.buttonClear);

        exitButton = (Button) findViewById(R.id.buttonExit);

        // A pull-to-refresh reloads the user info, and so does refresh(), by calling this listener
        // directly.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserInfo(UserInformationActivity.this);
            }
        };

        TheApplication.setRefreshColors(refreshLayout);
        refreshLayout.setOnRefreshListener(refreshListener);

        bindClickListeners();
    }

    @Override
    protected void initConfigUi() {
        setSupportActionBar(toolbar);

        collapsingToolbar.setTitle("我的账号");
        // The collapsed title takes the theme text color, while the expanded title is black.
        collapsingToolbar.setCollapsedTitleTextColor(mainTextColor);
        collapsingToolbar.setExpandedTitleColor(Color.BLACK);
    }

    @Override
    protected void initHttp() {
        // Starts the first fetch once the UI is set up, by the same path a pull-to-refresh takes.
        refresh();
    }

    private void bindClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.relativeLayoutAvatar:
                        // The avatar popup dismisses itself before starting the camera or gallery
                        // flow. The picked image comes back through onActivityResult.
                        DialogHelper.showAvatarPopup(UserInformationActivity.this, rootLayout, avatarLayout, new DialogHelper.ChoiceDialogListener() {
                            @Override
                            public void onCamera(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();

                                openCamera();
                            }

                            @Override
                            public void onGallery(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();

                                openGallery();
                            }
                        });
                        break;
                    case R.id.relativeLayoutUserName:
                        Intent changeNameIntent = new Intent(UserInformationActivity.this, UserInformationActivity_ChangeName.class);
                        startActivity(changeNameIntent);
                        break;
                    case R.id.relativeLayoutChangePhone:
                        Intent changePhoneIntent = new Intent(UserInformationActivity.this, UserInformationActivity_ChangePhone.class);
                        startActivity(changePhoneIntent);
                        break;
                    case R.id.relativeLayoutLoginPassword:
                        Intent changeLoginPasswordIntent = new Intent(UserInformationActivity.this, UserInformationActivity_ChangeLoginPassword.class);
                        startActivity(changeLoginPasswordIntent);
                        break;
                    case R.id.relativeLayoutPayPassword:
                        Intent changePayPasswordIntent = new Intent(UserInformationActivity.this, UserInformationActivity_ChangePayPassword.class);
                        startActivity(changePayPasswordIntent);
                        break;
                    case R.id.buttonClear:
                        DialogHelper.showConfirmPopup(UserInformationActivity.this, rootLayout, clearButton, new DialogHelper.ConfirmDialogListener() {
                            @Override
                            public void setup(PopupWindow popupWindow, FrameLayout headerLayout, TextView title, TextView message, TextView negativeButton, TextView positiveButton) {
                                headerLayout.setVisibility(View.GONE);
                                message.setText("\n确定要清理缓存吗?\n");

                                negativeButton.setText("取消");
                                positiveButton.setText("确定");
                            }

                            @Override
                            public void onCancel(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onConfirm(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();

                                // Clears the cache held by RequestManager, then confirms with a
                                // toast.
                                RequestManager.getInstance(UserInformationActivity.this).clearCache();

                                BaseActivity.showShortToast(UserInformationActivity.this, "缓存已清理");
                            }
                        });
                        break;
                    case R.id.buttonExit:
                        DialogHelper.showConfirmPopup(UserInformationActivity.this, rootLayout, exitButton, new DialogHelper.ConfirmDialogListener() {
                            @Override
                            public void setup(PopupWindow popupWindow, FrameLayout headerLayout, TextView title, TextView message, TextView negativeButton, TextView positiveButton) {
                                headerLayout.setVisibility(View.GONE);
                                message.setText("\n确定要退出登录吗?\n");

                                negativeButton.setText("取消");
                                positiveButton.setText("退出");

                                // ARGB literals: opaque blue for cancel and opaque red for the
                                // exit action.
                                negativeButton.setTextColor(0xFF007AFF);
                                positiveButton.setTextColor(0xFFFF001F);
                            }

                            @Override
                            public void onCancel(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onConfirm(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();

                                // Logs out, opens LoginActivity and finishes this screen, so back
                                // from the login screen does not return here.
                                TheApplication.logout();
                                Intent intent = new Intent(UserInformationActivity.this, LoginActivity.class);

                                startActivity(intent);

                                finish();
                            }
                        });
                        break;
                }
            }
        };

        backButton.setOnClickListener(clickListener);

        avatarLayout.setOnClickListener(clickListener);

        userNameLayout.setOnClickListener(clickListener);

        changePhoneLayout.setOnClickListener(clickListener);

        loginPasswordLayout.setOnClickListener(clickListener);

        payPasswordLayout.setOnClickListener(clickListener);

        clearButton.setOnClickListener(clickListener);

        exitButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initOther() {

    }

    /**
     * Fetches user info for the given activity. The StringResponseListener only stops the spinner
     * on a transport error. The ApiCallback handles the parsed result or an API error message.
     * Each callback that does anything ends by setting refreshing to false, so the spinner stops
     * once a reply or error arrives.
     */
    private void refreshUserInfo(final BaseActivity activity){
        StringResponseListener<String> responseListener = new StringResponseListener<String>() {
            @Override
            public void onError(String errorDesc) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {

            }
        };

        ApiCallback callback = new ApiCallback() {
            @Override
            public void success(Object result) {
                handleUserInfo((UserInfo) result);
            }

            @Override
            public void error(String errorMsg) {
                BaseActivity.showShortToast(activity, errorMsg);

                refreshLayout.setRefreshing(false);
            }

            public void handleUserInfo(UserInfo userInfo) {
                // A null result only shows a toast; the name, phone and avatar already shown stay
                // as they were.
                if (userInfo == null) {
                    BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    userNameText.setText(userInfo.getUsername());
                    phoneText.setText(userInfo.getMobile());

                    // Requests the avatar at avatarSize by avatarSize, with default_avatar passed
                    // for both fallback image arguments.
                    ImageLoader.loadImage(avatarImage, userInfo.getCover_image(), activity.activityKey, avatarSize, avatarSize, R.mipmap.default_avatar, R.mipmap.default_avatar);
                }

                refreshLayout.setRefreshing(false);
            }
        };

        HotlineApi.fetchUserInfo(activity, responseListener, callback);
    }

    private void openGallery(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, galleryRequestCode);
    }

    private void openCamera(){
        // Below API 23 permissions are granted at install, so the camera opens directly. From 23
        // on, CAMERA is checked at run time. If it is missing, it is requested, and the camera
        // opens from onRequestPermissionsResult once it is granted.
        if (Build.VERSION.SDK_INT < 23) {
            // With no EXTRA_OUTPUT, the camera app returns only a small bitmap in the "data"
            // extra, which extractBitmap reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, cameraRequestCode);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, cameraRequestCode);
            }
        }
    }

    /**
     * Shows an upload dialog and starts the upload inside its onShow callback, sending the file
     * under the form key "file". The UploadRequest is stored as the content view's tag so onCancel
     * can cancel it. If the tag was never set, cancel does nothing.
     */
    private void uploadAvatar(final BaseActivity activity, final String filePath){
        final String[] fileKeys = {"file"};
        final String[] filePaths = {filePath};

        DialogHelper.showUploadDialog(activity, rootLayout, null, "正在上传", new DialogHelper.UploadDialogListener() {
            @Override
            public void onCancel(PopupWindow popupWindow, View contentView) {
                if (contentView.getTag() != null) {
                    RequestManager.getInstance(activity).cancelRequest((UploadRequest) contentView.getTag(), false);
                }
            }

            @Override
            public void onConfirm(PopupWindow popupWindow, View contentView) {

            }

            @Override
            public void onShow(final ProgressBar progressBar, final TextView progressLabel, final PopupWindow popupWindow, View contentView) {
                StringResponseListener<String> responseListener = new StringResponseListener<String>() {
                    @Override
                    public void onError(String errorDesc) {
                        BaseActivity.showShortToast(activity, errorDesc);

                        popupWindow.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                };

                ApiCallback callback = new ApiCallback() {
                    @Override
                    public void success(Object result) {
                        handleUploadResult((UploadResult) result);
                    }

                    private void handleUploadResult(UploadResult result) {
                        if (result == null) {
                            BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            // On success, refreshes MainActivity's tab at index 2 and this screen,
                            // so the new avatar is fetched again.
                            MainActivity.refreshTabFragment(2);

                            refresh();
                        }

                        popupWindow.dismiss();
                    }

                    @Override
                    public void error(String errorMsg) {
                        BaseActivity.showShortToast(activity, errorMsg);

                        popupWindow.dismiss();
                    }
                };

                UploadRequest<?> uploadRequest = AccountApi.uploadAvatar(activity, null, null, fileKeys, filePaths, responseListener, callback, new UploadRequest.ProgressListener() {
                    @Override
                    public void onStart(UploadRequest<?> request, long fileLength) {
                        // Progress is shown as a percentage, so the maximum is 100 whatever the
                        // file length.
                        progressBar.setMax(100);
                    }

                    @Override
                    public void onProgress(UploadRequest<?> request, long transferredBytes, long totalSize) {
                        // Update the progress only every 10 KB or when the upload completes
                        if (Math.abs(transferredBytes - uploadedBytes) >= 10 * 1024 || transferredBytes == totalSize) {
                            // Multiplies before dividing, in long. For example, 51200 of 204800
                            // bytes gives 5120000 / 204800 = 25, shown as "25%".
                            int percentage = (int) (transferredBytes * 100 / totalSize);

                            progressBar.setProgress(percentage);
                            progressLabel.setText(percentage + "%");

                            uploadedBytes = transferredBytes;
                        }
                    }
                });

                // The tag is set only for a non-null request, which is why onCancel checks the tag
                // for null before cancelling.
                if (uploadRequest != null) {
                    contentView.setTag(uploadRequest);
                }
            }
        });
    }


    /**
     * Returns the bitmap the camera puts in the "data" extra, or null when the intent has no
     * extras or that key is absent.
     */
    private Bitmap extractBitmap(Intent data){
        Bundle extras = data.getExtras();

        if (extras == null){
            return null;
        }

        return (Bitmap) extras.get("data");
    }

    /**
     * Posts to the refresh layout's message queue, so the spinner is turned on and the fetch runs
     * on the UI thread after the current work. That lets refresh be called from initHttp during
     * setup and from network callbacks.
     */
    public void refresh() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);

                refreshListener.onRefresh();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case cameraPermissionRequestCode:
                // Only the first result is checked, since exactly one permission was requested.
                if ((grantResults != null) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, cameraRequestCode);
                } else {
                    BaseActivity.showShortToast(this, "我们需要相机权限以完成拍照");
                }
                break;
        }

        // The base call runs for every request code, including ones not handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick is resolved to a file path, decoded through ImageUtils with
        // uploadAvatarWidth for both bounds, saved as avatar.png in the upload cache dir and then
        // uploaded. Each step that fails shows a toast and stops the chain.
        if ((requestCode == galleryRequestCode) && (resultCode == RESULT_OK) && (data != null)){
            String filePath = UriUtils.getFilePath(this, data.getData());

            if (filePath == null) {
                BaseActivity.showShortToast(this, "获取该文件异常");
            } else {
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(filePath, uploadAvatarWidth, uploadAvatarWidth);

                if (bitmap == null) {
                    BaseActivity.showShortToast(this, "该图片解析后为空请从新选择");
                } else {
                    String newFilePath = ImageUtils2.saveBitmap(bitmap, TheApplication.getUploadCacheDir(), "avatar.png");

                    if (newFilePath == null){
                        BaseActivity.showShortToast(this, "图片保存为png时异常");
                    } else {
                        uploadAvatar(this, newFilePath);
                    }
                }
            }
        } else if ((requestCode == cameraRequestCode) && (resultCode == RESULT_OK) && (data != null)) {
            // A camera result skips the path lookup, because the bitmap comes inside the intent
            // itself. It is then saved under the same avatar.png name as a gallery pick.
            Bitmap bitmap = extractBitmap(data);

            if (bitmap == null) {
                BaseActivity.showShortToast(this, "该图片解析后为空请从新选择");
            } else {
                String newFilePath = ImageUtils2.saveBitmap(bitmap, TheApplication.getUploadCacheDir(), "avatar.png");

                if (newFilePath == null){
                    BaseActivity.showShortToast(this, "图片保存为png时异常");
                } else {
                    uploadAvatar(this, newFilePath);
                }
            }
        }

        // Cancelled or unrecognised results reach only this base call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        super.doBack();

        finish();
    }

    /**
     * Static entry point for other code. It finds the registered entries whose key starts with
     * this class name and refreshes the activity in the first one. It does nothing when there is
     * no entry or the entry or activity is null.
     */
    public static void refreshCurrent(){
        ArrayList<Object[]> tracker = ActivityRegistry.getInstance().findByPrefix(UserInformationActivity.class.getName());

        if (tracker != null && tracker.size() > 0) {
            Object[] entry = tracker.get(0);

            if (entry != null) {
                // The tracked entry keeps the activity instance at index 1
                UserInformationActivity activity = (UserInformationActivity) entry[1];

                if (activity != null) {
                    activity.refresh();
                }
            }
        }
    }
}
