/*
 * Completion callback for the QR image download started by QrCodeSaver. On the "#ok" result it
 * shows a toast and copies the downloaded file at path to a per-device file in the storage dir's
 * download folder. It then asks the media scanner to index both files so they show up in the
 * gallery. Errors are shown as a toast with the error code.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.utils.DeviceIdProvider;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;

import java.io.File;

class QrCodeSaveCallback implements HttpRequestThread.RequestCallback {
    final QrCodeSaver task;
    final String path;

    QrCodeSaveCallback( QrCodeSaver task, String path ) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void onSuccess( String res ) {
        // Any other success string, or null, is ignored with no feedback.
        if( res != null && res.equals( "#ok" ) ) {
            Toast.makeText( task.jsInterface.baseActivity, "二维码已保存到本地相册", Toast.LENGTH_SHORT ).show();
            // Example: with getStorageDir() returning /sdcard/app and device id abc, the copy goes
            // to /sdcard/app/download/app_QRcode_abc.png.
            String tmpDir = ImageUtils.getStorageDir() + File.separator + "download";
            String targetFile = tmpDir + File.separator + "app_QRcode_" + DeviceIdProvider.getDeviceId() + ".png";
            ImageUtils.copyFile( path, targetFile );

// 通知媒体库扫描图片
            Intent scanIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE );
            // Each file needs its own scan broadcast, because one intent carries a single Uri.
            Uri tmpUri = Uri.fromFile( new File( path ) );
            scanIntent.setData( tmpUri );
            task.jsInterface.baseActivity.sendBroadcast( scanIntent );

            Intent scanIntent2 = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE );
            tmpUri = Uri.fromFile( new File( targetFile ) );
            scanIntent2.setData( tmpUri );
            task.jsInterface.baseActivity.sendBroadcast( scanIntent2 );
        }
    }

    @Override
    public void onError( String errorCode ) {
        // A null error code shows nothing.
        if( errorCode != null ) {
            Toast.makeText( task.jsInterface.baseActivity, errorCode, Toast.LENGTH_SHORT ).show();
        }
    }
}
