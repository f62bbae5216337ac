/*
 * Receives the service-detail response for the introduction screen and writes its fields into the
 * views and state of BaomuIntroductionActivity. onNext hands each response straight to
 * handleIntroResponse, and errors go to ExceptionToaster.showError. Only a response whose code is
 * "0000" is applied. That path queues the reveal runnable, fills the bullet list, the period label
 * and the price, and stores demands, deposit and price limit on the activity. It loads the banner
 * only when the image cache reports that the current signature is not stored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.support.v7.widget.LinearLayoutManager;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetail;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class IntroResponseSubscriber
        extends BaseSubscriber<ServiceDetailResponse> {
    final BaomuIntroductionActivity activity;

    IntroResponseSubscriber(BaomuIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ServiceDetailResponse response) {
        handleIntroResponse(response);
    }

    @Override
    public void onError(Throwable e) {
        // The error is cast to BaseException before it is shown, so this subscriber expects only
        // that exception type.
        ExceptionToaster.showError(activity, (BaseException) e);
    }

    public void handleIntroResponse(ServiceDetailResponse response) {
        // Any other code leaves the screen and the stored demand, deposit and price fields
        // unchanged.
        if (response.getCode().equals("0000")) {

            // The reveal is queued on the activity's handler to run 200 ms later, not run inline.
            activity.handler5.postDelayed(new DelayedRevealRunnable(this), 200L);

            ServiceDetail detail = response.getData();

            activity.textRecycler.setLayoutManager(new LinearLayoutManager(activity));
            // HTML tags are stripped from the intro first, then the text is split into lines, and
            // each line becomes one bullet row.
            activity.textRecycler.setAdapter(new BulletListAdapter(TextFormatter
                    .splitLines(TextFormatter.stripHtmlTags(detail.getIntro()))));

            activity.servicePeriodView.setText("面试时段 " + detail.getWorktime());

            activity.hintAdapter.highlightLast(detail.getHotline());
            activity.demands = detail.getDemand();
            activity.deposit = detail.getDeposit();
            activity.familyMoneyView.setText(detail.getPrice());
            // The same raw price string fills the label and is kept as priceLimit, next to demands
            // and deposit.
            activity.priceLimit = detail.getPrice();

            String bannerUrl = detail.getBanner();
            // A null or empty banner URL skips image loading, and the banner view keeps whatever
            // it already shows.
            if (bannerUrl != null && !bannerUrl.equals("")) {
                // The number parsed from the end of the URL is the cache signature, checked under
                // the key baomuIntroBanner.
                int sig = TextFormatter.parseTrailingNumber(bannerUrl);

                if (!ImageUtils2.isCached(sig, "baomuIntroBanner")) {
                    AppLog.logCacheHit("baomu banner not updated from url:" + bannerUrl);
                    // The target is kept in an activity field because Picasso holds its targets
                    // weakly, and a target held only locally could be collected before the load
                    // ends.
                    activity.bannerLoader = new ImageUtils2.ImageTarget(
                            sig, activity.bannerImage, "baomuIntroBanner");

                        Picasso
                                .with(MyApp.getInstance())
                                .load(bannerUrl)
                                .placeholder(MyApp.getInstance().getResources()
                                        .getDrawable(R.drawable.default_3_1))
                                .into(activity.bannerLoader);
                }
            }
        }
    }
}
