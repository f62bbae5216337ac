/*
 * Shows a worker's basic profile. onCreateView inflates the layout and looks up the text views
 * into fields, then bindProfile copies the profile's values into those views. bindProfile reads
 * fields that onCreateView assigns, so it must be called only after the view has been created;
 * before that the fields are null.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerProfileObject;

public class BaomuDetailFragment extends Fragment{

    private TextView nameView;
    private TextView sexView;
    private TextView ageView;
    private TextView birthView;
    private TextView birthPlaceView;
    private TextView educationView;
    private TextView heightView;
    private TextView characterView;
    private TextView mandarinLevelView;
    private TextView ninbLevelView;
    private TextView zodiacView;
    private TextView constellationView;

    /**
     * The inflated layout, returned to the fragment framework and used for each view lookup below.
     */
    private View rootView;




    /**
     * Each value is passed to setText exactly as the profile getter returns it. The birth date and
     * birthplace views are looked up but not set here.
     */
    void bindProfile(WorkerProfileObject profile){

        nameView.setText(profile.getName());
        sexView.setText(profile.getSex());
        ageView.setText(profile.getAge());
        educationView.setText(profile.getEducation());
        characterView.setText(profile.getCharacter());
        mandarinLevelView.setText(profile.getCn_level());
        ninbLevelView.setText(profile.getNb_level());
        zodiacView.setText(profile.getZodiac());
        constellationView.setText(profile.getConstellation());
        heightView.setText(profile.getHeight());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_basic,null);

        // Lookups happen once per view creation; the fields then stay valid for bindProfile while
        // this view exists.
        nameView = (TextView) rootView.findViewById(R.id.staff_detail_name);
        sexView = (TextView) rootView.findViewById(R.id.staff_detail_sex);
        ageView = (TextView) rootView.findViewById(R.id.staff_detail_age);
        birthView = (TextView) rootView.findViewById(R.id.staff_detail_birth);
        birthPlaceView = (TextView) rootView.findViewById(R.id.staff_detail_birthp);
        educationView = (TextView) rootView.findViewById(R.id.staff_detail_edu);
        heightView = (TextView) rootView.findViewById(R.id.staff_detail_height);
        characterView = (TextView) rootView.findViewById(R.id.staff_detail_chara);
        mandarinLevelView = (TextView) rootView.findViewById(R.id.staff_detail_mandarian);
        ninbLevelView = (TextView) rootView.findViewById(R.id.staff_detail_ninb);
        zodiacView = (TextView) rootView.findViewById(R.id.staff_detail_zodiac);
        constellationView = (TextView) rootView.findViewById(R.id.staff_detail_const);


        return rootView;
    }
}
