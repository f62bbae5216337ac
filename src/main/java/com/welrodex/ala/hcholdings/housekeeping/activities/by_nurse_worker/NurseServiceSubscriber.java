/*
 * Fills the nurse intro fragment's views from a service-detail response. onNext casts the emitted
 * object and hands it to showServiceDetail. That method stores the data on the fragment, then
 * writes price, deposit, areas, reminders, work time and banner into the fragment's views and
 * adapters. It also wires the phone row to dial the hotline. All state it touches lives on the
 * fragment, so the fragment's views and adapters must exist before a response arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.support.v4.content.ContextCompat;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class NurseServiceSubscriber extends BaseSubscriber2{
    final NurseIntroFragment fragment;

    NurseServiceSubscriber(NurseIntroFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onNext(Object  worker)
    {
        // Every emitted item is assumed to be a WorkerServiceDetailResponse, and any other type
        // throws ClassCastException.
        showServiceDetail((WorkerServiceDetailResponse)worker);
    }

    public void showServiceDetail(WorkerServiceDetailResponse serviceObject) {
        fragment.serviceDetail = serviceObject.getData();
        WorkerServiceDetailObject.ServiceObject so = fragment.serviceDetail.getService();

        // Strips the per-day suffix from the price, so "120/天" is shown as "120".
        fragment.serverMoneyView.setText(so.getService_price().replace("/天",""));
        fragment.type2MoneyView.setText(so.getDeposit());

        fragment.serviceAdapter.setAreas(so.getService_area());

        fragment.hintAdapter.setItems(so.getRemind());

        // Highlights the last reminder item using the hotline value.
        fragment.hintAdapter.highlightLast(so.getHotline());

        fragment.servicePeriodView.setText(  so.getWorktime() );

        String bannerUrl = so.getBanner();
        if(bannerUrl!=null&&!bannerUrl.equals("")) {
            // The number at the end of the URL becomes the cache id and is paired with the
            // "nurseIntroBanner" key in both the cache check and the new target.
            int workerId = TextFormatter.parseTrailingNumber(bannerUrl);
            // reload the banner unless it is already loaded
            if (!fragment.dataLoaded||!ImageUtils2.isCached(workerId, "nurseIntroBanner")) {
                // Picasso keeps only a weak reference to a Target, so storing it on the fragment
                // keeps it from being collected before the load finishes.
                fragment.imageLoader = new ImageUtils2.ImageTarget(workerId, fragment.bannerView, "nurseIntroBanner");
                Picasso.with(MyApp.getInstance()).load(bannerUrl)
                        .placeholder(ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.default_3_1))
                        .into(fragment. imageLoader);
            }
        }

        String hotline = so.getHotline();
        // With a null hotline no listener is set, and any earlier listener on the phone row stays
        // in place.
        if(hotline!=null)
        {
            fragment.serverPhoneLayout.setOnClickListener(new HotlineClickListener(NurseServiceSubscriber.this, hotline));
        }
    }

}
