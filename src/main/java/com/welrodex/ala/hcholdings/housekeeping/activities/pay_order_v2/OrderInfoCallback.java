/*
 * Receives the order payment response and copies its data into the activity's orderDetail, then
 * fills the header views: the cover image (or an orange fill when there is no URL), the order type
 * and number, and the remaining balance. The coupon row gets its CouponClickListener here, after
 * orderDetail is set, because that listener reads the coupon list and order id from it. Finally
 * the activity is asked to redraw the coupon view and the amounts, which also depend on the new
 * orderDetail.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.DecimalFormats;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

class OrderInfoCallback extends BaseSubscriber2 {

    final PayOrderActivity2 activity;

    OrderInfoCallback(PayOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The emitted item is cast to OrderPayInfoResponse, so any other type throws
        // ClassCastException here.
        showOrderInfo((OrderPayInfoResponse) o);
    }

    public void showOrderInfo(OrderPayInfoResponse response) {
        activity.orderDetail = response.getData();
        // A null data payload leaves every view untouched and attaches no coupon listener.
        if(activity.orderDetail!=null) {
            String imgUrl = activity.orderDetail.cover_image;
            if(imgUrl!=null&&!imgUrl.equals("")) {
                Picasso.with(MyApp.getInstance()).load(imgUrl).placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400)).into(activity.companyLogo);
            }else{
                activity.companyLogo.setImageResource(R.color.Orange400);
            }
            activity.orderNoText.setText("("+activity.orderDetail.order_type_name+")-"+activity.orderDetail.order_no);
            activity.accountBalanceText.setText("（剩余 ¥"+ DecimalFormats.formatMoney(activity.orderDetail.account)+")");
            activity.couponContainer.setOnClickListener(new CouponClickListener(this));
            activity.refreshCouponView();
            activity.refreshAmounts();
        }
    }
}
