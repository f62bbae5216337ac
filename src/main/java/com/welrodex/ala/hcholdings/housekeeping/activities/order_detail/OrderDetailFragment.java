/*
 * Shows the body of an order detail screen, choosing one of four layouts by service type and
 * filling its text and image views from the matching detail object. setLayoutType must run before
 * the view is created, and bindDetail only after, because the binders look their views up in
 * rootView. bindDetail picks a binder from the runtime class of the detail, and each binder writes
 * labelled strings built from the detail's getters.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.customViews.CircleImageView;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

public class OrderDetailFragment extends Fragment {

    /**
     * Set in onCreateView; every binder searches it for its views.
     */
    View rootView;
    /**
     * layoutRes stays 0 until setLayoutType maps a known type; layoutType keeps the raw type
     * passed in, even one with no layout.
     */
    int layoutRes, layoutType;

    public void setLayoutType(int type) {
        // Types 3, 4 and 6 share one layout; a type outside 1 to 6 leaves layoutRes as it was.
        switch (type) {
            case 1:
                layoutRes = R.layout.order_detail_move;
                break;
            case 2:
                layoutRes = R.layout.order_detail_byhour;
                break;
            case 3:
                layoutRes = R.layout.order_detail_baomu;
                break;
            case 4:
                layoutRes = R.layout.order_detail_baomu;
                break;
            case 5:
                layoutRes = R.layout.order_detail_nurse;
                break;
            case 6:
                layoutRes = R.layout.order_detail_baomu;
                break;
        }
        layoutType = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast when no layout was chosen, e.g. setLayoutType never called or called only
        // with 7.
        if (layoutRes == 0)
            throw new IllegalArgumentException();
        rootView = inflater.inflate(layoutRes, container, false);
        return rootView;
    }

    <T extends OrderDetailBaseObject> void bindDetail(T detail) {
        // Dispatches on runtime class; a detail of any other subclass binds nothing.
        if (detail instanceof OrderDetailBaseObject.MoveOrderDetail)
            bindMoveDetail((OrderDetailBaseObject.MoveOrderDetail) detail);
        else if (detail instanceof OrderDetailBaseObject.ByhourOrderDetail)
            bindByhourDetail((OrderDetailBaseObject.ByhourOrderDetail) detail);
        else if (detail instanceof OrderDetailBaseObject.BaomuOrderDetail)
            bindBaomuDetail((OrderDetailBaseObject.BaomuOrderDetail) detail);
        else if (detail instanceof OrderDetailBaseObject.NurseOrderDetail)
            bindNurseDetail((OrderDetailBaseObject.NurseOrderDetail) detail);
    }

    /**
     * Fills the moving-order layout with the time, both addresses, car type, two yes/no flags and
     * the remark.
     */
    void bindMoveDetail(OrderDetailBaseObject.MoveOrderDetail detail) {
        TextView tvStartTime = (TextView) rootView.findViewById(R.id.detail_start_time);
        tvStartTime.setText("搬家时间:" + TextFormatter.formatDateTime(detail.getOperator_time()));

        TextView tvStartAddr = (TextView) rootView.findViewById(R.id.detail_start_address);
        tvStartAddr.setText("出发地址:" + detail.getFrom_server_address() + "-" + detail.getFrom_detail_address());

        TextView tvEndAddr = (TextView) rootView.findViewById(R.id.detail_end_address);
        tvEndAddr.setText("目的地址:" + detail.getEnd_server_address() + "-" + detail.getEnd_detail_address());

        TextView tvCar = (TextView) rootView.findViewById(R.id.detail_car_type);
        tvCar.setText("伴驾车辆:" + detail.getCar_type());

        TextView tvValuable = (TextView) rootView.findViewById(R.id.detail_has_valuable);
        // Only the value 1 shows the yes text; 0 or any other value shows no.
        tvValuable.setText("有无贵重物件:" + (detail.getHas_valuable() == 1 ? "有" : "无"));

        TextView tvDetachable = (TextView) rootView.findViewById(R.id.detail_has_detachable);
        tvDetachable.setText("有无需拆装物件:" + (detail.getNeed_fix() == 1 ? "有" : "无"));

        TextView tvAddedFee = (TextView) rootView.findViewById(R.id.detail_added_remark);
        // An empty remark shows the no-remark text instead of a bare label.
        tvAddedFee.setText("备注:" + (detail.getRemark().equals("") ? "无" : detail.getRemark()));
    }

    /**
     * Fills the hourly-cleaning layout; the end time is derived here rather than read from the
     * detail.
     */
    void bindByhourDetail(OrderDetailBaseObject.ByhourOrderDetail detail) {
        TextView tvStartTime = (TextView) rootView.findViewById(R.id.detail_start_time);
        tvStartTime.setText("服务时间:" + TextFormatter.formatDateTime(detail.getOperator_time()));

        TextView tvDuration = (TextView) rootView.findViewById(R.id.detail_duration);
        tvDuration.setText("服务时长:" + detail.getClean_hours() + "小时");

        TextView tvEndTime = (TextView) rootView.findViewById(R.id.detail_end_time);
        // Adds the hours as seconds to the start time: a start of 1000 with 3 hours gives 1000 +
        // 10800 = 11800.
        tvEndTime.setText("结束时间:" + TextFormatter.formatDateTime(detail.getOperator_time() + detail.getClean_hours() * 3600));

        TextView tvAddr = (TextView) rootView.findViewById(R.id.detail_service_address);
        tvAddr.setText("服务地址:" + detail.getServer_address() + "-" + detail.getDetail_address());
    }

    /**
     * Fills the live-in staff layout; the photo is optional and the staff fields may fail to bind.
     */
    void bindBaomuDetail(OrderDetailBaseObject.BaomuOrderDetail detail) {
        String logo = detail.getCover_image();
        // With no image URL the image view keeps what the layout gives it; otherwise Picasso shows
        // the placeholder drawable until the download finishes.
        if (logo != null && !logo.equals("")) {
            CircleImageView civLogo = (CircleImageView) rootView.findViewById(R.id.detail_person_logo);
            Picasso.with(MyApp.getInstance()).load(logo)
                    .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default))
                    .into(civLogo);
        }
        // An exception from any lookup or getter below stops binding at that point; fields already
        // set keep their text, and the catch overwrites only the name.
        try {
            // The start-time view id is reused here for the service start time.
            TextView tvServiceType = (TextView) rootView.findViewById(R.id.detail_start_time);
            tvServiceType.setText("服务开始时间:" + TextFormatter.formatDateOrTime(detail.getOperator_time(), true));

            TextView tvAddr = (TextView) rootView.findViewById(R.id.detail_service_address);
            tvAddr.setText("服务地址:" + detail.getServer_address() + "-" + detail.getDetail_address());

            TextView tvName = (TextView) rootView.findViewById(R.id.person_name);
            tvName.setText(detail.getStaff_name());

            TextView tvInfo = (TextView) rootView
                    .findViewById(R.id.detail_person_intro);
            // Joins birthplace, computed age, education and experience with | separators, the last
            // one prefixed with a work-experience label.
            tvInfo.setText(detail.getBirthplace() + "|" + TextFormatter.formatAge(detail.getBirthdayInt()) + "|" + detail
                    .getEducation() + "|工作经验" + detail.getExperience());

            TextView tvSalary = (TextView) rootView.findViewById(R.id.salary_tv);
            tvSalary.setText(detail.getJob_money());
        } catch (Exception e) {
            // staff details missing: no one assigned yet
            TextView tvName = (TextView) rootView.findViewById(R.id.person_name);
            tvName.setText("人员待分配中");
        }
    }

    /**
     * Fills the nursing layout with hospital and room, the stated needs and the service time.
     */
    void bindNurseDetail(OrderDetailBaseObject.NurseOrderDetail detail) {
        TextView tvHospital = (TextView) rootView.findViewById(R.id.detail_hospital);
        tvHospital.setText("入院信息:" + detail.getHospital() + "-" + detail.getRoom());

        TextView tvNeeds = (TextView) rootView.findViewById(R.id.detail_needs);
        tvNeeds.setText("需求信息:" + detail.getDemands());


        // The service time is written into the view with the service-type id.
        TextView tvServiceTime = (TextView) rootView.findViewById(R.id.detail_service_type);
        tvServiceTime.setText("服务时间:" + TextFormatter.formatDateTime(detail.getOperateTime()));
    }
}
