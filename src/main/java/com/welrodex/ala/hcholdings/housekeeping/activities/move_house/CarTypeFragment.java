/*
 * Shows one vehicle choice page inside the move order pager. setCarType stores type 1 or 2 and
 * picks a gradient for it, bindCarInfo puts a title and an HTML-stripped description into the
 * page, and the confirm button hands the type to the host MoveOrderActivity through
 * CarTypeClickListener. Info can be bound before or after the views exist, because the stored
 * carInfo is applied again in onCreateView.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CarTypeInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

public class CarTypeFragment extends Fragment {
    public static final int CAR_TYPE_ONE = 1;
    public static final int CAR_TYPE_TWO = 2;
    TextView titleText;
    TextView infoText;
    int carType;
    private int backgroundRes;

    /**
     * Values other than CAR_TYPE_ONE or CAR_TYPE_TWO set carType but leave backgroundRes
     * unchanged.
     */
    public void setCarType(int type) {
        carType = type;
        if (carType == CAR_TYPE_ONE)
            backgroundRes = R.drawable.gradient_img_teal;
        else if (carType == CAR_TYPE_TWO)
            backgroundRes = R.drawable.gradient_img_purple;
    }

    private CarTypeInfo carInfo;

    /**
     * Info that arrives before onCreateView is kept and shown once the page's views exist.
     */
    public void bindCarInfo(CarTypeInfo carTypeInfo) {
        carInfo = carTypeInfo;
        // titleText is null until onCreateView runs, so an early call only stores the info;
        // infoText is set in the same step, so it is assumed non-null whenever titleText is.
        if (titleText == null) return;
        titleText.setText(carTypeInfo.getTitle());
        infoText.setText(TextFormatter.stripHtmlTags(carTypeInfo.getInfo()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car, container, false);
        titleText = (TextView) view.findViewById(R.id.car_title);
        infoText = (TextView) view.findViewById(R.id.car_info);
        Button button = (Button) view.findViewById(R.id.confirm_car_type);
        button.setOnClickListener(new CarTypeClickListener(CarTypeFragment.this));
        // Applies info that was bound before the views were inflated; a null carInfo leaves the
        // layout's default texts.
        if (carInfo != null) bindCarInfo(carInfo);
        return view;
    }
}
