/*
 * Receives the service detail response for the introduction fragment and stores its data in the
 * fragment. It then copies the price, deposit, areas, reminders, work time, banner and hotline
 * into the views the fragment created. It assumes the response, its data and its service object
 * are non-null, and that onCreateView has already assigned the fragment's view fields.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.squareup.picasso.Picasso;

class ServiceDetailSubscriber extends BaseSubscriber2 {
    final ByBaoMuWorkerIntroFragment fragment;

    ServiceDetailSubscriber(ByBaoMuWorkerIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object response2) {
        handleServiceDetail((WorkerServiceDetailResponse) response2);
    }

    public void handleServiceDetail(WorkerServiceDetailResponse response) {
        fragment.serviceDetail = response.getData();

        WorkerServiceDetailObject.ServiceObject service =
                fragment.serviceDetail.getService();

        // replace removes every occurrence of "/月", so "3000/月" is shown as "3000".
        fragment.moneyText.setText(service.getService_price().replace("/月", ""));
        fragment.type2MoneyText.setText(service.getDeposit());

        fragment.areaAdapter.setAreas(service.getService_area());

        fragment.hintAdapter.setItems(service.getRemind());
        // Called after setItems, with the hotline as its argument, so it acts on the reminder list
        // that was just set.
        fragment.hintAdapter.highlightLast(service.getHotline());

        fragment.periodText.setText(service.getWorktime());

        String bannerUrl = service.getBanner();
        // A null or empty banner URL skips the image update, which leaves whatever the view
        // already shows.
        if (bannerUrl != null && !bannerUrl.equals("")) {
            // The number at the end of the URL serves as the cache id for the banner.
            int workspaceId = TextFormatter.parseTrailingNumber(bannerUrl);
            // The download is skipped only when a cached banner was already shown and the cache
            // holds an entry for this id; otherwise Picasso loads the URL into a new target and
            // shows a placeholder meanwhile.
            if (!(fragment.bannerLoaded && ImageUtils2.isCached(workspaceId, "baomuIntroBanner"))) {
                fragment.bannerTarget = new ImageUtils2.ImageTarget(workspaceId, fragment.bannerView, "baomuIntroBanner");
                Picasso.with(MyApp.getInstance())
                        .load(bannerUrl)
                        .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_3_1))
                        .into(fragment.bannerTarget);
            }
        }

        String hotline = service.getHotline();
        // Without a hotline, the phone layout gets no click listener.
        if (hotline != null) {
            fragment.phoneLayout.setOnClickListener(new HotlineClickListener(this, hotline));
        }
    }
}
