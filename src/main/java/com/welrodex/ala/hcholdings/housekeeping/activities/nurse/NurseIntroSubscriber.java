/*
 * Fills the nurse introduction screen from a service item response. Only code "0000" changes
 * anything: the fields are copied into the activity's shared state and views, a banner download
 * starts when the image is not cached, and the button reveal is scheduled. isLoaded becomes true
 * before the banner and price are handled.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.support.v7.widget.LinearLayoutManager;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItemInfo;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class NurseIntroSubscriber extends BaseSubscriber2 {
    final NurseIntroductionActivity activity;

    NurseIntroSubscriber(NurseIntroductionActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        loadIntroduction((IntroResponse) o);
    }

    @SuppressWarnings("WeakerAccess")
    public void loadIntroduction(IntroResponse result) {
        if (result.getCode().equals("0000")) {
            // The floating button appears 200 ms later through the activity's handler, not during
            // this update.
            activity.handler11.postDelayed(new NurseIntroRefreshTask(this), 200);
            ServiceItemInfo data = result.getData();
            // The comment count arrives as a string; "12" gives a title count of 12, while a
            // non-numeric value throws NumberFormatException and stops the rest of the update.
            activity.pageIndex = Integer.parseInt(data.getComment());
            activity.toolbarRightTitle.setText("评论（" + activity.pageIndex + "）");
            activity.selectedTime = data.getDeposit();
            activity.selectedOptions = data.getDemand();
            activity.hintAdapter.highlightLast(data.getHotline());
            activity.servicePeriodText.setText("服务时段 " + data.getWorktime());
            activity.introTextList.setLayoutManager(new LinearLayoutManager(activity));
            // Tags are stripped from the intro HTML, then it is split into lines, one bullet row
            // each.
            activity.introTextList.setAdapter(new BulletListAdapter(TextFormatter.splitLines(TextFormatter.stripHtmlTags(data.getIntro()))));
            activity.isLoaded = true;
            String bannerUrl = data.getBanner();

            if (bannerUrl != null && !bannerUrl.equals("")) {
                int id = TextFormatter.parseTrailingNumber(bannerUrl);
                // only load the banner when it is not cached yet
                if (!ImageUtils2.isCached(id, "nurseIntroBanner")) {
                    // Kept in an activity field because Picasso holds targets weakly; a target
                    // with no other reference could be collected before the image arrives.
                    activity.bannerLoadListener = new ImageUtils2.ImageTarget(id, activity.bannerImage, "nurseIntroBanner");
                    Picasso.with(MyApp.getInstance()).load(bannerUrl).placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_3_1))
                            .into(activity.bannerLoadListener);
                }
            }
            activity.moneyText.setText(data.getPrice() + "每天");
        }
    }
}
