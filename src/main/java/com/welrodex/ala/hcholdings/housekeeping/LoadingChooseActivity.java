/*
 * Gates app start on three runtime permissions: writing storage, reading phone state and fine
 * location. On API 23 and above, initConfigUi checks them and either goes straight on to
 * LoadingActivity or asks for all three. Any denial shows a dialog that either opens this app's
 * system settings page or closes the screen. On returning from that settings page,
 * onActivityResult runs the check again, so the loop repeats until all are granted or the user
 * cancels.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏的选择页
 */
public class LoadingChooseActivity extends NewBaseActivity {
    /**
     * Marks the permission request in onRequestPermissionsResult, while settingsRequestCode marks
     * the return from the settings screen in onActivityResult.
     */
    private final int permissionRequestCode = 100;
    private final int settingsRequestCode = 12345;
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Rebuilt on every check; only its size is used, to decide whether a request is needed.
     */
    private List<String> missingPermissions = new ArrayList<>();//缺少的权限

    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading_choose);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setWindowType(1);

        initAll();
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void initConfigUi() {
        // Runtime permission requests exist from API 23, so on older versions the check is skipped
        // and loading starts at once.
        if (Build.VERSION.SDK_INT >= 23) {//如果是6.0及以上则进行权限判断
            checkPermissions();
        } else {
            enterLoading();
        }
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    private void enterLoading() {
        // Finishes this screen after starting LoadingActivity so that back does not return to it.
        Intent intent = new Intent(this, LoadingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 检查必要权限
     */
    private void checkPermissions() {
        //重置
        missingPermissions.clear();

        //检查
        for (int i = 0; i < permissions.length; i++) {
            // Each permission not granted is collected; for example, if only location is missing
            // the list has one entry, but the request below still asks for all three.
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
            }
        }

        //请求
        if (missingPermissions.size() > 0) {
            //重新请求全部权限
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        } else {
            enterLoading();
        }
    }

    /**
     * 处理权限请求结果，有被拒绝的权限则弹框提示
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequestCode == requestCode) {
            // A single denied result makes granted false. For example, storage and phone granted
            // but location denied still shows the dialog. An empty grantResults array leaves
            // granted true and proceeds to loading.
            boolean granted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            if (!granted) {
                showPermissionDialog();
            } else {
                enterLoading();
            }
        }
    }

    /**
     * 权限对话框
     */
    private void showPermissionDialog() {
        // The dialog is built once and then reused, so repeated denials show the same instance.
        if (null == permissionDialog) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setMessage("部分主要权限被禁用，需要您授权相应权限以正常使用本软件")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this package's app details page in system settings, and the
                            // return arrives in onActivityResult with settingsRequestCode. If
                            // starting it throws, the stack trace is printed and the user stays on
                            // this screen with the dialog closed.
                            permissionDialog.cancel();
                            try {//跳转到系统设置界面
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                startActivityForResult(intent, settingsRequestCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialog.cancel();
                            // Cancelling ends this screen without ever entering LoadingActivity.
                            finish();
                        }
                    })
                    .create();
        }
        permissionDialog.show();
    }

    /**
     * 从系统应用设置界面回来后，再次检查此应用权限
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == settingsRequestCode) {
            // Re-checks from scratch, which either proceeds to loading or asks again and can lead
            // back to the same dialog.
            checkPermissions();
        }
    }
}
