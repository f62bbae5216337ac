/*
 * Fills a FrameLayout with an order's payment summary. It clears the container, picks one of three
 * layouts from status and coupon_count, and then fills the order number, amount and paid-amount
 * views that every layout must contain. Calling bind again rebuilds the content from scratch, so
 * it can run after each reload.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public class OrderPayInfoBinder {

    public static void bind(BaseResult.OrderInfo payInfo, int payInfoContainer, BaseActivity activity){
        // The cast assumes the given id names a FrameLayout in the activity's current layout.
        FrameLayout payInfoContainerView = (FrameLayout)activity.findViewById(payInfoContainer);

        //破除本有的子控件引用，以便重用
        payInfoContainerView.removeAllViews();

        // Set in every branch below. inflate with attachToRoot true returns the container itself,
        // so later findViewById calls search the whole container.
        View currentView;

        LayoutInflater currentInflater = LayoutInflater.from(activity);

        // Trace of the branches: status 0 with coupon_count 3 gives the not-paid layout with a
        // coupon line; status 0 with 0 coupons gives the no-coupon layout; status 8 also uses the
        // no-coupon layout plus a discount line; any other status uses the paid-with-discount
        // layout.
        boolean notPaid = payInfo.status==0;
        boolean cancelled = payInfo.status==8;
        // Only a count above zero picks the coupon layout; zero or a negative count falls to the
        // no-coupon layout.
        boolean hasCoupons = payInfo.coupon_count>0;

        if(notPaid){
            if(hasCoupons){
                //未支付且有优惠券
                currentView =
                        currentInflater.inflate(R.layout.pay_info_lo_not_paid,
                        payInfoContainerView, true);
                //显示优惠券
                TextView couponsTextView = (TextView)currentView.findViewById(R.id.pay_info_coupons);
                // The count is joined into the text as is; for example, coupon_count 3 reads "you
                // have 3 coupons".
                couponsTextView.setText("您有"+payInfo.coupon_count+"张优惠券");
            }else{
                //未支付且无优惠券
                currentView =
                        currentInflater.inflate(R.layout.pay_info_lo_not_paid_no_coupon,
                        payInfoContainerView, true);
            }
        }else{
            // This branch reads pay_info_discount from the no-coupon layout, so that layout must
            // also contain the discount view.
            if(cancelled){
                //已取消
                currentView =
                        currentInflater.inflate(R.layout.pay_info_lo_not_paid_no_coupon,
                        payInfoContainerView, true);
                //显示优惠金额
                TextView discountTextView = (TextView)currentView.findViewById(R.id.pay_info_discount);
                // The text is a minus and a yuan sign followed by the raw value; for example,
                // coupon_money 5 shows "-¥5", with no number formatting.
                discountTextView.setText("-¥"+payInfo.coupon_money);
            }else {
                //其他状态
                currentView =
                        currentInflater.inflate(R.layout.pay_info_lo_paid_with_discount,
                        payInfoContainerView, true);
                //显示优惠金额
                TextView discountTextView = (TextView)currentView.findViewById(R.id.pay_info_discount);
                discountTextView.setText("-¥"+payInfo.coupon_money);
            }
        }

        //显示订单编号
        TextView orderNumber = (TextView)currentView.findViewById(R.id.pay_info_order_no);
        // Runs after every branch, so all three layouts need pay_info_order_no, pay_info_ammount
        // and pay_info_true_amount; otherwise findViewById returns null here.
        orderNumber.setText("(订单编号:"+payInfo.order_no+")");

        //显示金额
        TextView amount = (TextView)currentView.findViewById(R.id.pay_info_ammount);
        // The raw value goes after the yuan sign; for example, money 120 gives "¥120".
        amount.setText("¥"+payInfo.money);

        //显示实际支付金额
        TextView trueAmount = (TextView)currentView.findViewById(R.id.pay_info_true_amount);
        trueAmount.setText("¥"+payInfo.true_money);
    }

}
