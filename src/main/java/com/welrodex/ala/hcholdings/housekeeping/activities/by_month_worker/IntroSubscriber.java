/*
 * Applies the service-detail reply loaded by ByMonthWorkerIntroductionActivity to that activity's
 * views and fields. It writes the values the release flow later reads and sets dataLoaded so
 * ReleaseClickListener lets the user open the demand screen. It also schedules the floating button
 * to appear.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker;

import android.support.v7.widget.LinearLayoutManager;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetail;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class IntroSubscriber extends BaseSubscriber {
    final ByMonthWorkerIntroductionActivity activity;

    IntroSubscriber(ByMonthWorkerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ServiceDetailResponse response = (ServiceDetailResponse) o;
        onIntroLoaded(response);
    }

    @Override
    public void onError(Throwable e) {
        // The cast requires every error to be a BaseException. dataLoaded and the stored values
        // are left as they were.
        ExceptionToaster.showError(activity, (BaseException) e);
    }

    public void onIntroLoaded(ServiceDetailResponse response) {
        if (response.getCode().equals("0000")) {
            activity.dataLoaded = true;
            // Posting a Runnable runs ShowFabRunnable rather than ReleaseHandler.handleMessage, so
            // this delay shows the button without opening the demand screen.
            activity.handler6.postDelayed(new ShowFabRunnable(this), 200);

            ServiceDetail detail = response.getData();
            activity.introRecycler.setLayoutManager(new LinearLayoutManager(activity));

            // HTML tags are stripped from the intro text, which is then split into one bullet per
            // line.
            activity.introRecycler.setAdapter(
                    new BulletListAdapter(TextFormatter.splitLines(TextFormatter.stripHtmlTags(detail.getIntro()))));
            activity.hintAdapter.highlightLast(detail.getHotline());
            activity.servicePeriodText.setText("面试时段 " + detail.getWorktime());
            activity.demands = detail.getDemand();
            activity.deposit = detail.getDeposit();

            activity.moneyText.setText(detail.getPrice());
            activity.price = detail.getPrice();
            String banner = detail.getBanner();

            // A null or empty banner keeps the cached or default image.
            if (banner != null && !banner.equals("")) {
                // The number at the end of the URL serves as the cache code. A download starts
                // only when nothing is cached for that code under yuesaoIntroBanner, and
                // default_3_1 is shown while it runs.
                int code = TextFormatter.parseTrailingNumber(banner);
                if (!ImageUtils2.isCached(code, "yuesaoIntroBanner")) {
                    activity.bannerTarget = new ImageUtils2.ImageTarget
                            (code, activity.bannerImage, "yuesaoIntroBanner");
                    Picasso.with(MyApp.getInstance()).
                            load(banner)
                            .placeholder(MyApp.getInstance().getResources().
                                    getDrawable(R.drawable.default_3_1))
                            .into(activity.bannerTarget);
                }
            }
        }
    }
}
