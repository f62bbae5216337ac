/*
 * Receives loader results for AboutUsActivity and writes them into its views. onNext casts each
 * result to AboutUsRet and hands it to handleResponse. onError casts the throwable to
 * BaseException and shows it through ExceptionToaster with the application context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.about_us;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.AboutUsObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

class AboutUsDataSubscriber extends BaseSubscriber2{

    final AboutUsActivity activity;

    AboutUsDataSubscriber(AboutUsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object results) {
        this.handleResponse((AboutUsRet) results);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void handleResponse(AboutUsRet response) {
        String code = response.getCode();
        // Only code "0000" updates the screen; any other code is ignored without a message.
        if (code.equals("0000")) {
            AboutUsObject data=response.getData();
            activity.versionText.setText(data.getServer_version());
            String logoUrl=data.getLogo();
            // The logo is fetched only for a non-null, non-empty URL; Picasso shows the Orange400
            // placeholder while loading.
            if(logoUrl!=null&&!logoUrl.equals("")){
                Picasso.with(MyApp.getInstance())
                        .load(logoUrl)
                        .placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400))
                        .into(activity.logoView);

            }
            if(data.getBottom().size()>=2) {
                activity.companyText.setText(data.getBottom().get(0));
                activity.copyrightText.setText(data.getBottom().get(1));
            }
            // A fresh adapter replaces the old one on each response; a null or empty list leaves
            // any previous adapter in place.
            if(data.getList()!=null&& data.getList().size()!=0) {
                activity.listAdapter = new AboutUsListAdapter(data.getList());
                activity.recyclerView.setAdapter(activity.listAdapter);
            }
        }
    }

}
