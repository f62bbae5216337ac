/*
 * Gates app start on the same three permissions through PermissionHelper, giving each a display
 * name, a reason text and its own request code: 101, 102 or 103. The listener decides the outcome.
 * If granted, LoadingActivity opens after a 100 ms delay; if denied, the helper's message is shown
 * as a toast and the screen finishes. Permission and activity results are forwarded to the helper,
 * which is created in initConfigUi, so those callbacks depend on initConfigUi having run.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.util.PermissionHelper;

/**
 * 闪屏的选择页
 */
public class LoadingChooseActivity_Old extends NewBaseActivity {
    private PermissionHelper permissionHelper;//权限请求
    private final int phoneRequestCode = 102;
    private final int locationRequestCode = 103;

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
        permissionHelper = new PermissionHelper(this, new PermissionHelper.PermissionItem[]{
                new PermissionHelper.PermissionItem("存储空间", Manifest.permission.WRITE_EXTERNAL_STORAGE, "我们需要读写存储卡权限以方便我们临时保存一些数据", 101),
                new PermissionHelper.PermissionItem("电话", Manifest.permission.READ_PHONE_STATE, "我们需要读取手机权限以方便我们标识身份", phoneRequestCode),
                new PermissionHelper.PermissionItem("位置信息", Manifest.permission.ACCESS_FINE_LOCATION, "我们需要获取你的位置,以方便我们为你提供精准的服务", locationRequestCode)
        });
        permissionHelper.setListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                enterLoadingDelayed();
            }

            @Override
            public void onDenied(String info) {
                showShortToast(LoadingChooseActivity_Old.this, info);
                finish();
            }

        });

        //检测各权限是否开启
        if (Build.VERSION.SDK_INT < 23) {//6.0以下直接进入
            enterLoadingDelayed();
        } else {
            //6.0及以上版本采用框架获取必要信息
            if (permissionHelper.hasAllPermissions()) {
                enterLoadingDelayed();
            } else {
                permissionHelper.requestPermissions();
            }
        }
    }

    private void enterLoadingDelayed() {
        // Posts to the handler created in initHandler with a 100 ms delay, then starts
        // LoadingActivity and finishes so back does not return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoadingChooseActivity_Old.this, LoadingActivity.class);
                startActivity(intent);
                finish();
            }
        }, 100);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper receives the request results before the base class does; onActivityResult
        // below forwards in the same order.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        permissionHelper.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }
}
