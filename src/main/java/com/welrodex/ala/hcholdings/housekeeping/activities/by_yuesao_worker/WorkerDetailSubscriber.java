/*
 * Receives the service-detail response requested by YueSaoWorkerIntroFragment and copies it into
 * that fragment: it stores the detail object that SubscribeClickListener and openOrder later read,
 * then fills price, deposit, area list, hints, work period, banner and the hotline click. The
 * banner is fetched with Picasso only when the fragment showed no cached copy or the cache lacks
 * the image for this URL's id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.support.v4.content.ContextCompat;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class WorkerDetailSubscriber extends BaseSubscriber2
{
    final YueSaoWorkerIntroFragment fragment;

    WorkerDetailSubscriber(YueSaoWorkerIntroFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object data)
    {
        showDetail((WorkerServiceDetailResponse) data);
    }

    public void showDetail(WorkerServiceDetailResponse response)
    {
        // Set before any view is filled; a non-null detail is what lets a booking tap go ahead.
        fragment.detail = response.getData();
        WorkerServiceDetailObject.ServiceObject service = fragment.detail.getService();
        // fill in price
        fragment.priceText.setText(service.getService_price().replace("/月", ""));
        fragment.depositText.setText(service.getDeposit());
        // fill in service area
        fragment.areaAdapter.setAreas(service.getService_area());
        // fill in hint
        fragment.hintAdapter.setItems(service.getRemind());
        fragment.hintAdapter.highlightLast(service.getHotline());
        //service period
        fragment.periodText.setText(service.getWorktime());
        // fill in banner
        String bannerUrl = service.getBanner();
        if (bannerUrl != null && !bannerUrl.equals(""))
        {
            // This id keys the cache together with the "yuesaoIntroBanner" tag, both in the check
            // below and in the new target.
            int id = TextFormatter.parseTrailingNumber(bannerUrl);
            if (!fragment.bannerLoaded || !ImageUtils2.isCached(id, "yuesaoIntroBanner"))
            {
                // The target is kept in a fragment field because Picasso holds targets weakly; a
                // local one could be collected before the image arrives.
                fragment.bannerTarget = new ImageUtils2.ImageTarget(id, fragment.bannerImage, "yuesaoIntroBanner");
                Picasso.with(MyApp.getInstance())
                        .load(bannerUrl)
                        .placeholder(ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.default_3_1))
                        .into(fragment.bannerTarget);
            }
        }

        // call hotline on click
        String hotline = service.getHotline();
        if (hotline != null)
        {
            // With a null hotline no listener is attached, so the phone row gets no click action
            // from this fragment.
            fragment.phoneLayout.setOnClickListener(new HotlineClickListener(this, hotline));
        }
    }
}
