/*
 * Broadcast receiver that turns push payloads into system notifications. For action 10001,
 * onReceive decodes the payload bytes as JSON into a PushMessage and shows a notification whose
 * tap opens a screen chosen by the message's mode and appoint fields. If that throws, the raw text
 * is shown instead, titled with the app name and opening the home screen. The context from the
 * latest broadcast is kept in a field for the helper methods. A static counter supplies
 * notification ids, so each new notification takes its own slot and does not replace the previous
 * one.
 */
package com.welrodex.ala.hcholdings.housekeeping.broadcastReceivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker.ByBabyWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ByBaoMuWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourWorkerIntroductionActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker.ByNurseWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker.ByYueSaoWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveIntroductionActivity_v2;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PushMessage;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

public class AlaGetuiReceiver extends BroadcastReceiver {

    private Context context;
    /**
     * Shared by both notification paths and incremented before each notify, so within the process
     * ids start at 1 and grow by one per notification.
     */
    public static int notificationCount = 0;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Saved so the private helpers, which take no context parameter, can reach system services
        // and resources.
        this.context = context;

        Bundle bundle = intent.getExtras();
        // Only action 10001 leads to a notification; 10002 and all other values show nothing.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");
                String payloadid = bundle.getString("payloadid");
                String appid = bundle.getString("appid");
                String pkg = bundle.getString("packagename");
                // Without a payload nothing is shown.
                if (payload != null) {
                    try {
                        // Decoded with the platform default charset.
                        String data = new String(payload);
                        PushMessage pushMessage = new Gson().fromJson(data, PushMessage.class);
                        // Any exception here, from JSON parsing or from building the rich
                        // notification, falls through to the catch, which shows the payload as
                        // plain text.
                        showPushNotification(pushMessage);
                    } catch (Exception e) {
                        //服务器发送的是一般的文字消息
                        showTextNotification(new String(payload));
                    }
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                break;

            default:
                break;
        }
    }


    /**
     * 显示推送对象
     */
    private void showPushNotification(PushMessage pushMessage) {
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder nfb = new NotificationCompat.Builder(context);
        // Default target is the home screen with no extras, used when mode is neither 0 nor 1 or
        // when appoint matches none of the listed values.
        Intent okIntent = new Intent(context, HomeActivity2.class);
        //执行不同的push，打开不同的activity
        //mode=0,是网页,mode=1是app内相应的模块
        if (pushMessage.getMode() == 0) {
            //网页
            HomeBanner banner = new HomeBanner(pushMessage.getNotice_title(), pushMessage.getLink());
            // Mode 0 opens the web view with the banner built from the notice title and link.
            okIntent = new Intent(context, WebviewActivity.class);
            okIntent.putExtra("banner_from", banner);
        } else if (pushMessage.getMode() == 1) {
            //app
            //跳到的模块 appoint==HOME,就跳到首页,
            // 				appoint==ORDER,就跳到订单页,
            // 				appoint==DISCOVERY,就跳到发现页,
            // 				appoint==ACCOUNT,就跳到帐号页
            // 				appoint==MESSAGE,就跳到消息页
            // 				appoint==MOVEHOUSE,就跳到搬家介绍页,
            // 				appoint==CLOCK_WORKER,就跳到小时工介绍页
            // 				appoint==AMAH,就跳到保姆介绍页,
            // 				appoint==YUESAO,就跳到月嫂介绍页
            // 				appoint==NURSE,就跳到护工介绍页,
            // 				appoint==BABY,就跳到育婴介绍页

            if (pushMessage.getAppoint().equals("HOME")) {
                // The four HomeActivity2 targets differ only in which boolean extra is set.
                okIntent = new Intent(context, HomeActivity2.class);
                okIntent.putExtra("to_first_page", true);
            } else if (pushMessage.getAppoint().equals("ORDER")) {
                okIntent = new Intent(context, HomeActivity2.class);
                okIntent.putExtra("to_orders", true);
            } else if (pushMessage.getAppoint().equals("DISCOVERY")) {
                okIntent = new Intent(context, HomeActivity2.class);
                okIntent.putExtra("to_find", true);
            } else if (pushMessage.getAppoint().equals("ACCOUNT")) {
                okIntent = new Intent(context, HomeActivity2.class);
                okIntent.putExtra("to_my", true);
            } else if (pushMessage.getAppoint().equals("MESSAGE")) {
                okIntent = new Intent(context, MessageActivity.class);
            } else if (pushMessage.getAppoint().equals("MOVEHOUSE")) {
                // Each service introduction screen also gets a serverType extra, numbered 1 to 6
                // in the order of these branches.
                okIntent = new Intent(context, MoveIntroductionActivity_v2.class);
                okIntent.putExtra("serverType", 1);
            } else if (pushMessage.getAppoint().equals("CLOCK_WORKER")) {
                okIntent = new Intent(context, ByHourWorkerIntroductionActivityV2.class);
                okIntent.putExtra("serverType", 2);
            } else if (pushMessage.getAppoint().equals("AMAH")) {
                okIntent = new Intent(context, ByBaoMuWorkerActivity.class);
                okIntent.putExtra("serverType", 3);
            } else if (pushMessage.getAppoint().equals("YUESAO")) {
                okIntent = new Intent(context, ByYueSaoWorkerActivity.class);
                okIntent.putExtra("serverType", 4);
            } else if (pushMessage.getAppoint().equals("NURSE")) {
                okIntent = new Intent(context, ByNurseWorkerActivity.class);
                okIntent.putExtra("serverType", 5);
            } else if (pushMessage.getAppoint().equals("BABY")) {
                okIntent = new Intent(context, ByBabyWorkerActivity.class);
                okIntent.putExtra("serverType", 6);
            }
        }


        // 构建notification
        okIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed to start an activity from a receiver's non-activity context, and
        // CLEAR_TOP removes any activities above an existing instance of the target.
        okIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code equals the id this notification gets below, for example count 0 gives
        // code 1 and id 1. Distinct codes keep each notification's intent and extras separate, and
        // FLAG_UPDATE_CURRENT replaces the extras if a code repeats.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                notificationCount + 1, okIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);  //大图标

        nfb.setContentTitle((CharSequence) pushMessage.getNotice_title())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).setOngoing(true)
                .setTicker(pushMessage.getContent())
                .setContentText((CharSequence) pushMessage.getContent())
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(bm)
                .setSmallIcon(R.mipmap.ic_launcher);

        // Incremented after the PendingIntent is built, so its request code matches this id.
        notificationCount++;
        mNM.notify(notificationCount, nfb.build());
    }

    /**
     * 根据服务器发送的文字构建 Notification
     */
    private Notification buildNotification(String string) {
        NotificationCompat.Builder nfb = new NotificationCompat.Builder(context);
        // Text notifications always open the home screen.
        Intent okIntent = new Intent(context, HomeActivity2.class);

        okIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with no flags, so every text notification uses the same PendingIntent for
        // the same home intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, okIntent,
                0);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The title is the app name because a plain-text payload carries no title.
        nfb.setContentTitle((CharSequence) MyApp.getInstance().getResources().getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).setOngoing(true)
                .setTicker(string)
                .setContentText((CharSequence) string)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(bm)
                .setSmallIcon(R.mipmap.ic_launcher);
        return nfb.build();
    }

    private void showTextNotification(String message) {

        //获取NotificationManager实例
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each text notification gets a new id, so earlier ones stay visible.
        notificationCount++;
        mNM.notify(notificationCount, buildNotification(message));
    }
}
