/*
 * Starts a remote delete for one favorite row. A click first puts the adapter into its deleting
 * state. It then sends a deleteStaff operation, keyed by the item's id value, through the
 * adapter's presenter. The DeleteSubscriber it passes along gets the row position captured at bind
 * time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;

class DeleteClickListener implements View.OnClickListener {

    final FavoritesAdapter adapter;
    final int position;
    final FavoriteStaff item;

    DeleteClickListener(FavoritesAdapter adapter, int position, FavoriteStaff item){
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.setDeleting(true);
        StaffRepo.StaffOperation request = new StaffRepo.StaffOperation(StaffRepo.OperationType.deleteStaff,item.getIdValue()+"");
        this.adapter.presenter.execute(new DeleteSubscriber(adapter, position), request);
    }
}
