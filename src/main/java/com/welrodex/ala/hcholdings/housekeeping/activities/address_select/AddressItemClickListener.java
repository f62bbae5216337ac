/*
 * Handles a tap on a place row in the location picker's list. It fills in the tapped place's city
 * and province from the host activity's reverse-geocoded address. It then returns the place, the
 * fragment's district name and the activity's district name as the activity result, and closes the
 * activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class AddressItemClickListener implements AdapterView.OnItemClickListener{
    final AddressListFragment outer;
    AddressItemClickListener(AddressListFragment outer){
        this.outer = outer;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PoiItem pi = outer.poiItems.get(i);
        // The cast requires the fragment to be hosted by AddressLocationActivity. Any other host
        // throws ClassCastException here.
        AddressLocationActivity ma = (AddressLocationActivity) outer.getActivity();
        // The tapped item is changed in place, so the same object in poiItems keeps the new city
        // and province.
        pi.setCityName(ma.regeocodeAddress.getCity());
        pi.setProvinceName(ma.regeocodeAddress.getProvince());
        Intent result = new Intent();
        result.putExtra(AddressListFragment.ADDRESS_TO_PASS_KEY, pi);
        result.putExtra(AddressListFragment.DISTRICT_TO_PASS_KEY, outer.districtName);
        result.putExtra(AddressListFragment.AREA_KEY, ma.districtName);
        outer.getActivity().setResult(Activity.RESULT_OK, result);
        ma.finish();

    }
}
