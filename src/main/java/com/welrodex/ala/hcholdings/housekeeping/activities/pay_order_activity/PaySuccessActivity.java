/*
 * Shows a fixed title and a hint, replaces the hint with the paid amount when pay_money_key is
 * present, and hands the order button to PaySuccessHomeClickListener. start puts only the three
 * ints, so the amount and origin extras exist only when a caller puts them itself.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

/**
 * Confirmation screen after payment. It reads the ids from its start intent, and each one defaults
 * to 0 when missing. The other version's pay screens send the amount paid (pay_money_key) and
 * where the payment came from (pay_from_key): a service card's payment leads on to the cards.
 */
public class PaySuccessActivity extends BaseActivity {
    /**
     * Keys shared by start and onCreate; "pay_from_key" and "pay_money_key" are read as literal
     * strings instead.
     */
    private static final String ORDER_ID_KEY = "order_id";
    private static final String ORDER_TYPE_ID_KEY = "order_type_id";
    private static final String PARENT_ID_KEY = "parent_id_key";

    int orderId = 0;
    int orderTypeId = 0;
    int parentId;
    /**
     * Null when the intent has no pay_from_key.
     */
    String payFrom;

    private TextView titleView;
    private Button orderButton;

    /**
     * Puts only the three ints, so an activity opened this way has no pay_from_key and keeps the
     * resource hint.
     */
    public static void start(Context context,
                             int orderId,
                             int orderTypeId,
                             int parentId) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        intent.putExtra(ORDER_TYPE_ID_KEY, orderTypeId);
        intent.putExtra(PARENT_ID_KEY, parentId);
        context.startActivity(intent);
    }

    /**
     * Needs API 21, so onCreate calls it only when isLollipopOrLater holds.
     */
    @TargetApi(21)
    private void setupTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(
                getResources().getInteger(R.integer.activity_transition_enter_duration)
        );
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra(ORDER_ID_KEY, 0);
        orderTypeId = getIntent().getIntExtra(ORDER_TYPE_ID_KEY, 0);
        parentId = getIntent().getIntExtra(PARENT_ID_KEY, 0);
        payFrom = getIntent().getStringExtra("pay_from_key");
        setContentView(R.layout.activity_pay_success);
        if (isLollipopOrLater) {
            setupTransition();
        }
        RelativeLayout mToolbarRelativeLayout = (RelativeLayout) findViewById(R.id.pay_suc_toolbar);
        titleView = (TextView) findViewById(R.id.textViewTitle);
        titleView.setText("支付成功");
        TextView successHintTv = (TextView) findViewById(R.id.success_hint_tv);
        // Every branch sets the same string resource, so the hint is the same for any orderTypeId,
        // including 0 and unknown values.
        switch (orderTypeId) {
            case 1:
                successHintTv.setText(R.string.pay_success_hint);
                break;
            case 2:
                successHintTv.setText(R.string.pay_success_hint);
                break;
            case 3:
                successHintTv.setText(R.string.pay_success_hint);
                break;
            case 4:
                successHintTv.setText(R.string.pay_success_hint);
                break;
            case 5:
                successHintTv.setText(R.string.pay_success_hint);
                break;
            case 6:
                successHintTv.setText(R.string.pay_success_hint);
                break;
            default:
                successHintTv.setText(R.string.pay_success_hint);
                break;
        }
        // The value must have been put as a String, because getStringExtra returns null for
        // another type and "null" would then be shown. For example, "70.00" shows as 实付￥70.00.
        if (getIntent().hasExtra("pay_money_key")) {
            successHintTv.setText("实付￥" + getIntent().getStringExtra("pay_money_key"));
        }
        // 查看订单
        orderButton = (Button) findViewById(R.id.pay_suc_dingdan);
        // The listener receives the whole activity, so it can read orderId, orderTypeId, parentId
        // and payFrom.
        orderButton.setOnClickListener(new PaySuccessHomeClickListener(this));

    }
}
