/*
 * Result screen shown after an order comment. It reads the order id, order type, parent id and an
 * after-sale value from its extras, each defaulting to 0, and wires up a back icon and a jump
 * button with listeners built from this activity. The three start methods differ only in which
 * extra they add: none, the after-sale value, or the parent id. When the after-sale value equals
 * SUCCESS_CODE, the title and both hint texts are replaced with the success texts; otherwise the
 * default title stays.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

public class OrderCommentResultActivity extends BaseActivity {
    /**
     * Compared with the after-sale extra, not with a request code. For example,
     * startWithAfterSale(context, id, type, 11) shows the success texts, while any other saleId
     * keeps the defaults.
     */
    public static final int SUCCESS_CODE = 11;
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_ORDER_TYPE_ID = "order_type_id";
    private static final String EXTRA_PARENT_ID = "parentId";
    private static final String EXTRA_AFTER_SALE_ID = "after_sale_id";
    /**
     * These fields are package-visible, so HomeClickListener and HomeWithOrderClickListener, which
     * receive this activity, can read them.
     */
    int orderId = 0;
    int orderTypeId = 0;
    int parentId = 0;
    private int afterSaleId = 0;

    /**
     * Adds neither the after-sale extra nor the parent extra, so both read as 0 and the default
     * title is kept.
     */
    public static void start(Context context, int orderId, int typeId) {
        Intent intent = new Intent(context, OrderCommentResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_TYPE_ID, typeId);
        context.startActivity(intent);
    }

    /**
     * Only this entry point can reach the success texts, because the after-sale extra is set only
     * here.
     */
    public static void startWithAfterSale(Context context, int orderId, int typeId, int saleId) {
        Intent intent = new Intent(context, OrderCommentResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_TYPE_ID, typeId);
        intent.putExtra(EXTRA_AFTER_SALE_ID, saleId);
        context.startActivity(intent);
    }

    /**
     * Sets the parent id. The after-sale value stays 0, so the default title is shown.
     */
    public static void startWithParent(Context context, int orderId, int typeId, int parentId) {
        Intent intent = new Intent(context, OrderCommentResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_TYPE_ID, typeId);
        intent.putExtra(EXTRA_PARENT_ID, parentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        orderTypeId = getIntent().getIntExtra(EXTRA_ORDER_TYPE_ID, 0);
        afterSaleId = getIntent().getIntExtra(EXTRA_AFTER_SALE_ID, 0);
        parentId = getIntent().getIntExtra(EXTRA_PARENT_ID, 0);
        setContentView(R.layout.activity_order_comment_result);
        RelativeLayout toolbarContainer = (RelativeLayout) findViewById(R.id.comment_suc_toolbar);
        ImageView backIcon = (ImageView) toolbarContainer.findViewById(R.id.ret_iv);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        backIcon.setOnClickListener(new HomeClickListener(this));
        titleView.setText("评价订单");
        // The default title is set first and is replaced only in the success case.
        if (afterSaleId == SUCCESS_CODE) {
            titleView.setText("提交成功");
            ((TextView) findViewById(R.id.action_success_hint_tv)).setText("提交成功");
            ((TextView) findViewById(R.id.success_hint_tv)).setText("您的反馈已成功提交\n我们的客服会尽快处理您的请求");
        }
        ((Button) findViewById(R.id.comment_suc_jump)).setOnClickListener(new HomeWithOrderClickListener(this));
    }
}
