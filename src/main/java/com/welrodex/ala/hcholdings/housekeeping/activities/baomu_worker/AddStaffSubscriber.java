/*
 * Receives the reply to the add-staff request started by AddStaffClickListener. On a "0000" result
 * code it shows a short toast and turns the activity's favorite icon on.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class AddStaffSubscriber extends BaseSubscriber2 {
    final AddStaffClickListener clickListener;

    AddStaffSubscriber(AddStaffClickListener listener){
        super();
        this.clickListener = listener;
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes a BaseResult reply; another type throws ClassCastException.
        onAddSuccess((BaseResult) o);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    public void onAddSuccess(BaseResult baseObject){
        // Other codes leave the icon as it was and show nothing.
        if (baseObject.getCode().equals("0000")){
            Toast.makeText(clickListener.activity, "添加成功", Toast.LENGTH_SHORT).show();
            clickListener.activity.updateFavoriteIcon(true);
        }
    }
}
