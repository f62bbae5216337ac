/*
 * Receives the by-hour intro response and copies it into ByHourWorkerIntroFragment: the loaded
 * result and dataLoaded flag, the area and reminder lists, the deposit, price and work-time texts,
 * the banner image and the hotline click. It depends on the fragment's views and adapters already
 * existing, which onCreateView ensures by executing the request last.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.support.v4.content.ContextCompat;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class IntroResultSubscriber extends BaseSubscriber2<ByhourIntroResponse> {
    final ByHourWorkerIntroFragment fragment;

    IntroResultSubscriber(ByHourWorkerIntroFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(ByhourIntroResponse result) {
        fragment.introResult = result.getData();
        fragment.dataLoaded = true;
        ByhourIntroResult.ByhourServiceOverview service = fragment.introResult.service;

        fragment.areaAdapter.setAreas(service.getService_area());
        fragment.hintAdapter.setItems(service.getRemind());
        fragment.hintAdapter.highlightLast(service.getHotline());
        fragment.depositText.setText(service.getDeposit());
        fragment.priceText.setText(service.getService_price());
        fragment.periodText.setText(service.getWorktime());
        String banner = fragment.introResult.service.getBanner();
        if (banner != null && !banner.equals("")) {
            // The number at the end of the banner string serves as the cache id, so a banner with
            // a different trailing number is treated as a new image.
            int loadingId = TextFormatter.parseTrailingNumber(banner);
            // Downloads unless the cached banner was already shown and the cache still holds this
            // id; if either condition fails, the banner loads again.
            if (!fragment.bannerShown || !ImageUtils2.isCached(loadingId, "byhourIntroBanner")) {
                fragment.bannerTarget = new ImageUtils2.ImageTarget(loadingId, fragment.bannerView, "byhourIntroBanner");
                Picasso.with(MyApp.getInstance())
                        .load(banner)
                        .placeholder(ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.default_3_1))
                        .into(fragment.bannerTarget);
            }
        }
        final String hotline = service.getHotline();
        // Without a hotline the phone row gets no click listener.
        if (hotline != null) {
            fragment.serverPhoneLayout.setOnClickListener(new HotlineClickListener(this, hotline));
        }
    }

    @Override
    public void onNext(ByhourIntroResponse introResult) {
        handleResponse(introResult);
    }
}
