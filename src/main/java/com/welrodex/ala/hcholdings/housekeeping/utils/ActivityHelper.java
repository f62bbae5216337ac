package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.welrodex.ala.hcholdings.housekeeping.fetch.KeywordSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.NameTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.VersionHttpFetcher;

/**
 * The update check of the home screens: asks the server for the current version of this
 * channel and, when it differs from the installed one, offers to download the new package into
 * the public download folder (which is why the callers first ask for the storage permission).
 */
public class ActivityHelper {
    final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
        NameTask task = new NameTask(new KeywordSource.KeywordSourceImpl(activity,
                new VersionHttpFetcher(MyApp.getHttpClient())));
        task.execute(new UpdateCheckSubscriber(this), ChannelUtils.getChannel(activity));
    }

    void offerUpdate(String version, String url) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("发现新版本" + version + "，是否下载更新？")
                .setPositiveButton("下载", new UpdateConfirmListener(this, url))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    void download(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "housekeeping-update.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
