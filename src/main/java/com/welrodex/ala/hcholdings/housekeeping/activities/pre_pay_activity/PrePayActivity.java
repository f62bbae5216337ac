/*
 * Shows an order that is waiting for payment, lets the user pick a coupon, and hands off to the
 * payment screen. start packs a PaymentRec and an order detail into the intent. onCreate unpacks
 * them, fills the labels, builds the coupon query and attaches three listener classes, which read
 * this activity's package-visible fields. A coupon choice comes back through onActivityResult,
 * which refreshes the coupon and amount labels. The pay button is greyed when the time window
 * check fails, and PayClickListener repeats that check on every tap.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.TimeWindowChecker;

/**
 * 订单支付页面
 */
public class PrePayActivity extends BaseActivity {
    /**
     * These fields are package-visible so the listener classes can read them. paymentRec and
     * orderDetail come from the intent; selectedCoupon stays null until a coupon result arrives.
     */
    PaymentRec paymentRec;
    OrderDetailBaseObject orderDetail;
    Coupon selectedCoupon;
    TextView payButton;
    private final static String PAY_REC_KEY = "get_pay_rec" ;
    private final static String ORDER_KEY = "get_order" ;
    private TextView couponText ;
    private TextView amountText ;

    PayResponse paymentStatus ;

    CouponFetcher.CouponInput couponInput ;

    /**
     * Both objects travel as Serializable extras, and onCreate dereferences them at once, so
     * launching this screen without them fails there.
     */
    public static void start(Context context, PaymentRec paymentRec2, OrderDetailBaseObject ord) {
        Intent intent = new Intent(context, PrePayActivity.class);
        intent.putExtra(PAY_REC_KEY, paymentRec2);
        intent.putExtra(ORDER_KEY, ord);
        context.startActivity(intent);
    }

    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.prepay_toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.ret_iv);
        back.setOnClickListener(new BackClickListener(this));
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("支付详情");
    }

    /**
     * Without a coupon, the money string is shown as it is. With a coupon, both money strings are
     * parsed as floats and subtracted; for example, "50" and "10" give "待支付 ¥40.0". A money string
     * that is not a number throws NumberFormatException.
     */
    private void updateAmountText() {
        if(selectedCoupon==null) {
            amountText.setText("待支付 ¥" + paymentRec.getMoney());
        }
        else{
            float origin = Float.parseFloat(paymentRec.getMoney()) ;
            float deduct = Float.parseFloat(selectedCoupon.getMoney()) ;
            amountText.setText("待支付 ¥" + (origin-deduct)) ;
        }
    }

    private void updateCouponText() {
        if(selectedCoupon==null){
            couponText.setTextColor(getResources().getColor(R.color.Gray300));
            couponText.setText("尚未选择优惠券") ;
        }
        if(selectedCoupon!=null){
            couponText.setTextColor(getResources().getColor(R.color.Red600));
            couponText.setText("¥"+selectedCoupon.getMoney()) ;
        }
    }

    private boolean isOrderExpired() {
        // add_time is in seconds, so it is scaled to milliseconds; the result is true once more
        // than 30 minutes (1,800,000 ms) have passed.
        return System.currentTimeMillis() - paymentRec.getAdd_time()*1000L>30*60*1000L ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_pay);

        paymentRec = (PaymentRec) getIntent().getSerializableExtra(PAY_REC_KEY) ;
        orderDetail = (OrderDetailBaseObject) getIntent().getSerializableExtra(ORDER_KEY) ;

        // This is built before the coupon row listener is attached, because that listener passes
        // couponInput to ChooseCouponActivity. The payable amount is parsed from the same money
        // string that is shown below.
        couponInput = new CouponFetcher.CouponInput(
                orderDetail.getOrder_type(),
                Float.parseFloat(paymentRec.getMoney()),
                CouponFetcher.CouponInput.TYPE_ZERO,1,0
        );

        // 初始化标题栏
        initToolbar();

        // 填充支付界面的字段信息
        TextView orderNumber = (TextView) findViewById(R.id.prepay_order_id) ;
        orderNumber.setText(orderDetail.getOrder_no());


        TextView showMoney = (TextView) findViewById(R.id.prepay_show_money_tv) ;
        showMoney.setText(paymentRec.getMoney());

        TextView infoTV = (TextView) findViewById(R.id.prepay_order_info) ;
        infoTV.setText(paymentRec.getRemark());

        TextView timeTV = (TextView) findViewById(R.id.prepay_order_time) ;
        timeTV.setText(TextFormatter.formatDateTime(paymentRec.getAdd_time()));


        couponText = (TextView) findViewById(R.id.show_coupons) ;
        amountText = (TextView) findViewById(R.id.amount_to_pay) ;
        // Both label fields must be bound before these calls, because the calls dereference them.
        updateCouponText();
        updateAmountText();

        RelativeLayout chooseCoupon = (RelativeLayout) findViewById(R.id.prepay_item5) ;
        chooseCoupon.setOnClickListener(new ChooseCouponClickListener(this));

        payButton = (TextView) findViewById(R.id.do_prepay);

        // This is the same check PayClickListener makes, but here it only greys the button; the
        // button stays clickable.
        if(!TimeWindowChecker.isBeforeDeadline(40320,this.paymentRec.getAdd_time()))
            payButton.setBackgroundResource(R.color.Gray400);
        payButton.setOnClickListener(new PayClickListener(this));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. Any result code other than RESULT_OK clears the coupon,
        // so backing out of the chooser drops an earlier choice.
        if(requestCode==343){
            if(resultCode== Activity.RESULT_OK){
                selectedCoupon = (Coupon) data.getSerializableExtra("COUPON_SELECTED");
                updateCouponText();
                updateAmountText();
            }
            else{
                selectedCoupon = null ;
                updateCouponText();
                updateAmountText();
            }
        }
    }
}
