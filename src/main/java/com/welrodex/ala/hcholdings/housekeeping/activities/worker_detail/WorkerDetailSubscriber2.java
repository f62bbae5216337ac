/*
 * Receives a worker detail response and binds it onto a WorkerDetailActivity by writing into the
 * activity's views and fields directly. onNext passes each response to bindWorkerDetail, which
 * acts only on code "0000". It stores the detail, fills the content, comment count, wage, title,
 * favorite icon and tags, and wires the collection, WeChat and hotline click listeners. Both
 * listeners keep a reference back to this subscriber so they can reach the activity. Errors are
 * shown as a toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.DecimalFormats;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class WorkerDetailSubscriber2 extends BaseSubscriber{


    final WorkerDetailActivity activity;

    WorkerDetailSubscriber2(WorkerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // Every emitted item is cast to WorkerDetailResponse.
        this.bindWorkerDetail((WorkerDetailResponse)o);
    }

    @Override
    public void onError(Throwable e) {
        // The error is cast to BaseException and toasted on the application context.
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void bindWorkerDetail(WorkerDetailResponse response) {
        // Any other code leaves the screen unchanged.
        if (response.getCode().equals("0000")) {
            // Stored first because WechatClickListener and the hotline and image steps below read
            // the detail from the activity.
            activity.detail = response.getData();
            final ArrayList<WorkerDetailObject.WorkerContentItemObject> content = response.getData().getContent();

            activity.fillDetails(activity.detailsLayout, content);
            //评论数目
            activity.commentText.setText("服务评价(" + response.getData().getComment().getCount() + ")");
            //工资
            activity.moneyText.setText(DecimalFormats.formatMoney(response.getData().getBasic().getWage())+"");
            activity.toolbarTitle.setText(response.getData().getBasic().getName());
            // 收藏
            activity.favoriteState = response.getData().getBasic().getCollect();
            // Only the value 1 counts as collected, and any other value shows the plain icon.
            if (activity.favoriteState == 1) { // 已收藏
                activity.collectionImage.setImageResource(R.mipmap.activity_worker_detail_collection_select);
            } else { // 需要收藏
                activity.collectionImage.setImageResource(R.mipmap.activity_worker_detail_collection);
            }
            activity.collectionId = response.getData().getBasic().getCollect_id();
            activity.collectionImage.setOnClickListener(activity.clickListener);


            // 判断是否显示微信按钮
            if (response.getData().getBasic().getWechat() != 1) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                activity.wechatImage.setVisibility(View.INVISIBLE);
            } else {
                activity.wechatImage.setVisibility(View.VISIBLE);
                activity.wechatImage.setOnClickListener(new WechatClickListener(this));
            }

            //设置热线电话
            if(activity.detail.getHotline()!=null) {
                String hotline = activity.detail.getHotline();
                activity.serverPhoneLayout.setOnClickListener(new HotlineClickListener(this,hotline));
            }

            //图片
            String cover_image = activity.detail.getBasic().getCover_image();
            if (cover_image != null && !cover_image.equals("")) {
                String cacheImage = ImageUtils2.cacheKey(cover_image);
                // The download starts only when showCached reports that no cached bitmap exists
                // for the key.
                if(!ImageUtils2.showCached(activity.logoView.getLogo(),cacheImage)) {
                    // Kept in an activity field because Picasso holds targets only weakly, so a
                    // local target could be collected before the load finishes.
                    activity.progressHolder = new ImageUtils2.ImageTarget(1,activity.logoView.getLogo(),cacheImage);
                    Picasso.with(MyApp.getInstance()).load(cover_image).
                            placeholder(( ContextCompat.getDrawable( activity,R.drawable.service_default))).
                            into(activity.progressHolder);
                }
            }


            activity.showLabels(response.getData().getTags());

            // Uses the same formatted wage as the money text, with a per-month suffix added.
            activity.pickInfo.Salary = DecimalFormats.formatMoney(response.getData().getBasic().getWage())+"/月";
        }
    }
}
