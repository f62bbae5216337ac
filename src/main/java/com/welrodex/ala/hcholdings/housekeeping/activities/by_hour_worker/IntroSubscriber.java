/*
 * Takes the loaded by-hour introduction and, only when its code is "0000", fills the introduction
 * activity: price line, service hours, bullet list, comment count title and banner image, and
 * schedules the floating button to appear. Other codes change nothing, and errors are passed on to
 * BaseSubscriber2.onError.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class IntroSubscriber extends BaseSubscriber2 {

    final ByHourWorkerIntroductionActivity activity;

    IntroSubscriber(ByHourWorkerIntroductionActivity introActivity) {
        activity = introActivity;
    }


    @Override
    public void onNext(Object o) {
        // Any item that is not a ByhourIntroResponse makes this cast throw ClassCastException.
        onIntroLoaded((ByhourIntroResponse) o);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
    }

    public void onIntroLoaded(ByhourIntroResponse data) {
        if (data.getCode().equals("0000")) {

            activity.delayHandler.postDelayed(new DelayedActionRunnable(this), 200);
            activity.depositPerHour = data.getData().getDeposit();
            // For a price of 50 this renders as 服务价格 （50元/h，3h起步）, with the price and 元 in their
            // own font color.
            String htmlPrice = "服务价格 <font color=#616161>（</font><font color=#cc0029>"
                    + data.getData().getPrice()
                    + "元</font><font color=#616161>/h，3h起步）</font>";

            activity.priceIntroText.setText(Html.fromHtml(htmlPrice));

            activity.servicePeriodText.setText("服务时段 "+data.getData().getWorktime());
            activity.bulletRecycler.setLayoutManager(new LinearLayoutManager(activity));
            activity.bulletRecycler.setAdapter(
                    new BulletListAdapter(TextFormatter.splitLines(TextFormatter.stripHtmlTags(data.getData().getIntro()))));
            // The comment field must hold a plain integer, or parseInt throws
            // NumberFormatException and the remaining steps, banner included, are skipped.
            activity.pendingState = Integer.parseInt(data.getData().getComment());
            activity.rightTitleText.setText("评论("+activity.pendingState+")");
            activity.bulletAdapter.highlightLast(data.getData().getHotline());
            String banner = data.getData().getBanner();
            if (banner != null && !banner.equals("")) {
                // The number at the end of the banner URL is the cache key under the
                // byhourIntroBanner tag; the image is only downloaded when not yet cached, and the
                // target is kept on the activity because Picasso holds targets weakly.
                final int bannerId = TextFormatter.parseTrailingNumber(banner);
                if (!ImageUtils2.isCached(bannerId, "byhourIntroBanner")) {
                    activity.bannerLoader = new ImageUtils2.ImageTarget(bannerId, activity.bannerImage, "byhourIntroBanner");
                    Picasso.with(MyApp.getInstance())
                            .load(banner)
                            .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_3_1))
                            .into(activity.bannerLoader);
                }
            }
        }
    }
}
