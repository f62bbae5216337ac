/*
 * Receives the move intro response and copies it into MoveIntroFragment. It stores the result in
 * the fragment, fills the deposit, service area, reminder and work-time views, and starts a
 * Picasso banner load when needed. Once the result is stored, OrderButtonClickListener stops
 * showing its wait toast. The hotline listener is attached last, and only when a hotline is
 * present.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

class MoveIntroSubscriber extends BaseSubscriber2 {

    final MoveIntroFragment fragment;

    MoveIntroSubscriber(MoveIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object result) {
        // Casts without checking, so any other response type throws ClassCastException.
        bindIntroResult((MoveIntroRet) result);
    }


    public void bindIntroResult(MoveIntroRet result) {

        // This must be stored before the views are filled, because other handlers read
        // fragment.introResult to decide whether the data has arrived.
        fragment.introResult = result.getData();
        MoveIntroResult.MoveServiceOverview service = fragment.introResult.getService();

        // The deposit is parsed and truncated toward zero for this label, so "150.50" shows as
        // 150元. type1Money gets the raw string. A non-numeric deposit makes parseDouble throw.
        fragment.serverMoney.setText((int) Double.parseDouble(service.getDeposit()) + "元");
        fragment.type1Money.setText(service.getDeposit());
        fragment.serviceAdapter.setAreas(service.getService_area());
        fragment.hintAdapter.setItems(service.getRemind());
        // The hotline string is passed so the reminder adapter can highlight its last item with
        // it.
        fragment.hintAdapter.highlightLast(service.getHotline());
        fragment.servicePeriod.setText(service.getWorktime());

        String bannerUrl = service.getBanner();

        // A null or empty banner URL skips the image load entirely, and the placeholder is not
        // applied either.
        if (bannerUrl != null && !bannerUrl.equals("")) {

            // The trailing number of the URL is the cache key for the banner image.
            int serviceImageId = TextFormatter.parseTrailingNumber(bannerUrl);


            // The banner is fetched again if it is not cached under that key, or if the fragment
            // has not shown it yet.
            if (!ImageUtils2.isCached(serviceImageId, "moveIntroBanner")
                    || !fragment.bannerShown) {

                // The target is kept in a fragment field because Picasso only holds targets
                // weakly, and an unreferenced target could be collected before the image arrives.
                fragment.bannerLoader = new ImageUtils2.ImageTarget(serviceImageId
                        , fragment.bannerImage, "moveIntroBanner");


                Picasso.with(MyApp.getInstance()).
                        load(bannerUrl).
                        placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_3_1))
                        .into(fragment.bannerLoader);
            }
        }

        String hotline = service.getHotline();

        if (hotline != null) {
            fragment.serverPhoneContainer.setOnClickListener(new HotlineClickListener(this, hotline));
        }
    }
}
