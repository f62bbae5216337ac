/*
 * Receives the fetched service detail for BabyFosterIntroActivity and copies it into that
 * activity's views and fields. It also schedules the floating button to appear after a delay. The
 * banner image is downloaded only when the detail names one and no cached copy exists for its
 * number.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster;

import android.support.v7.widget.LinearLayoutManager;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetail;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class IntroDataCallback extends BaseSubscriber2 {

  final BabyFosterIntroActivity activity;

  IntroDataCallback(BabyFosterIntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object o) {
    // The cast assumes the loader delivers a ServiceDetailResponse; any other type throws
    // ClassCastException.
    applyIntro((ServiceDetailResponse) o);
  }

  public void applyIntro(ServiceDetailResponse data) {
    // Scheduled first, so the button appears 200 ms later no matter what the rest of this method
    // does.
    activity.handler4.postDelayed(new ShowFabRunnable(this), 200L);
    ServiceDetail detail = data.getData();
    activity.introTextList.setLayoutManager(new LinearLayoutManager(activity));
    activity.introTextList.setAdapter(
            new BulletListAdapter(
                    TextFormatter.splitLines(TextFormatter.stripHtmlTags(detail.getIntro()))));
    activity.hintAdapter.highlightLast(
            detail.getHotline());
    activity.servicePeriodText.setText("面试时段 " + detail.getWorktime());
    // These three fields are what startRelease later hands to the release screen.
    activity.demandList = detail.getDemand();
    activity.deposit = detail.getDeposit();
    activity.depositText.setText(detail.getPrice());
    activity.price = detail.getPrice();
    String bannerUrl = detail.getBanner();
    // An empty or null banner URL leaves the cached or default banner in place.
    if (bannerUrl != null && !bannerUrl.equals("")) {
      // The number at the end of the URL becomes the cache key. A URL with a new trailing number
      // is therefore downloaded even if another banner is cached.
      int hash = TextFormatter.parseTrailingNumber(bannerUrl);
      if (!ImageUtils2.isCached(hash, "babycareIntroBanner")) {
        // The target is kept in an activity field because Picasso holds targets only weakly; a
        // local variable could be collected before the image arrives.
        activity.bannerTarget = new ImageUtils2.ImageTarget(hash, activity.bannerImage, "babycareIntroBanner");
        Picasso.with(MyApp.getInstance()).load(bannerUrl)
                .placeholder(MyApp.getInstance().getResources()
                        .getDrawable(R.drawable.default_3_1))
                .into(activity.bannerTarget);
      }
    }
  }
}
