/*
 * Handles the reply to a favorite delete for one row position. An error clears the adapter's
 * deleting state after the base handling. A result coded "0000" clears that state and removes the
 * row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

public class DeleteSubscriber extends BaseSubscriber2<BaseResult> {

    FavoritesAdapter adapter;
    int position;

    public DeleteSubscriber(FavoritesAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onError(Throwable e){
        super.onError(e);
        adapter.setDeleting(false);
    }

    @Override
    public void onNext(BaseResult result) {
        // Any other code leaves both the deleting state and the row as they were.
        if(result.getCode().equals("0000")){
            adapter.setDeleting(false);
            adapter.removeItem(position);
        }
    }
}
