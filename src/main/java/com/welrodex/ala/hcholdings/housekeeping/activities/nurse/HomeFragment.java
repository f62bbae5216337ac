/*
 * Fragment whose view is just the inflated fragment_home layout, inflated without attaching
 * because the fragment manager adds it to the container itself.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        return inflator.inflate(R.layout.fragment_home,container,false);
    }


}
