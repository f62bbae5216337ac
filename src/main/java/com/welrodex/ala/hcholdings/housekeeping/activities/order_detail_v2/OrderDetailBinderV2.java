/*
 * Fills OrderDetailActivity2 the way OrderDetailBinder does, but from an InnerOrderDetailRet, in
 * which addresses arrive as a list of option rows rather than two address objects. bindOrderDetail
 * unwraps the payload and fills the address and service lists, the company header read directly
 * from the activity, and the bottom action sheet, then calls the progress and pay-info binders.
 * The status-to-button mapping matches OrderDetailBinder, but the listeners attached are the V2
 * classes, which hold this binder to reach the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder.OrderListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.InnerOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Holds only the activity. Every call to bindOrderDetail rebinds all sections and listeners from
 * scratch.
 */
public class OrderDetailBinderV2 {
    /**
     * Read directly by the V2 click listeners for their context and dialogs.
     */
    OrderDetailActivity2 activity;

    public OrderDetailBinderV2(OrderDetailActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Address rows reuse ServiceInfoAdapter, so they render like service rows. Unlike
     * OrderDetailBinder's list, focusability is left unchanged.
     */
    private void bindAddressList(ArrayList<BaseResult.OptionItem> data) {
        RecyclerView mRv = (RecyclerView) activity.findViewById(R.id.recyclerViewAddress);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.setAdapter(ServiceInfoAdapter.newInstance(data));
        mRv.setNestedScrollingEnabled(false);
    }

    /**
     * Same setup as the address list, but bound to the service info RecyclerView.
     */
    private void bindServiceInfoList(ArrayList<BaseResult.OptionItem> data) {
        RecyclerView mRv = (RecyclerView) activity.findViewById(R.id.recyclerViewService_info);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.setAdapter(ServiceInfoAdapter.newInstance(data));
        mRv.setNestedScrollingEnabled(false);
    }

    /**
     * Header views are looked up on the whole activity rather than inside a container. A cache hit
     * shows at once. A miss loads through Picasso into the activity-held target, which Picasso
     * itself references only weakly. A null or empty URL shows the orange color.
     */
    private void bindCompanyInfo(BaseResult.OrderSummary companyInfo) {
        ImageView avator = (ImageView) activity.findViewById(R.id.circleImageViewAvatar);
        String coverImage = companyInfo.cover_image;
        if (coverImage != null && !coverImage.equals("")) {
            String tagName = ImageUtils2.cacheKey(coverImage);
            if (!ImageUtils2.showCached(avator, tagName)) {
                activity.picassoTarget = new ImageUtils2.ImageTarget(1, avator, tagName);
                Picasso.with(MyApp.getInstance()).load(coverImage).placeholder(ContextCompat.getDrawable(activity, R.color.Orange400)).into(activity.picassoTarget);
            }
        } else {
            avator.setImageResource(R.color.Orange400);
        }
        TextView tvName = (TextView) activity.findViewById(R.id.textViewServerTitle);
        tvName.setText(companyInfo.order_type_name);
        TextView tvPrice = (TextView) activity.findViewById(R.id.textViewServerMoney);
        // The price is shown in parentheses, so 88 becomes "(88)".
        tvPrice.setText("(" + companyInfo.service_price + ")");
        TextView tvCompanyName = (TextView) activity.findViewById(R.id.textViewServerCompany);
        tvCompanyName.setText(companyInfo.company_name);
    }

    /**
     * Builds the same three parameter objects as OrderDetailBinder before any status check.
     * Statuses outside 0 to 8 hit no case and leave the sheet hidden.
     */
    private void bindBottomSheet(final BaseResult.OrderInfo paymentInfo, BaseResult.OrderSummary companyInfo) {
        AfterSaleActivity.AddedInfo afterSaleParam = new AfterSaleActivity.AddedInfo(
                companyInfo.cover_image,
                companyInfo.order_type_name,
                companyInfo.company_name
        );
        CommentOrderActivity.AddedInfo commentClickParam = new CommentOrderActivity.AddedInfo(
                companyInfo.cover_image,
                paymentInfo.order_type,
                paymentInfo.order_id,
                paymentInfo.parent_id,
                companyInfo.order_type_name
        );
        CheckAfterSaleProgressActivity.AddedInfo checkAfterParam = new CheckAfterSaleProgressActivity.AddedInfo(
                companyInfo.cover_image,
                companyInfo.order_type_name,
                companyInfo.company_name,
                paymentInfo.order_id,
                companyInfo.service_price,
                paymentInfo.order_no
        );

        int status = paymentInfo.status;

        RelativeLayout bottomSheet = (RelativeLayout) activity.findViewById(R.id.order_detail_bottom_sheet);
        TextView btnLeft = (TextView) bottomSheet.findViewById(R.id.left_button);
        TextView btnRight = (TextView) bottomSheet.findViewById(R.id.right_button);
        // The reset makes single-button statuses start with the left button invisible, whatever an
        // earlier bind set.
        bottomSheet.setVisibility(View.GONE);
        btnLeft.setVisibility(View.INVISIBLE);
        // dispatch click
        switch (status) {
            case 0:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                // left button 取消订单
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(R.string.action_cancel_order);
                btnLeft.setOnClickListener(new CancelOrderV2ClickListener(this));
                OrderListAdapter.setGrayButtonStyle(btnLeft, false);
                // right button 去支付
                btnRight.setText(R.string.action_pay_order);
                btnRight.setOnClickListener(new PayOrderV2ClickListener(this, paymentInfo));
                // This check runs before the pay button is styled. The order of the two steps does
                // not matter, since they touch different buttons.
                if (activity.hasParentOrder) {
                    btnLeft.setVisibility(View.INVISIBLE);
                }
                OrderListAdapter.setPrimaryButtonStyle(btnRight, false);
            }
            break;
            case 1:
            case 2:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                // right button 申请售后
                btnRight.setText(R.string.action_init_after_sale);
                btnRight.setOnClickListener(new InitAfterSaleRightV2ClickListener(this, paymentInfo, afterSaleParam));
                OrderListAdapter.setBlueButtonStyle(btnRight, false);
            }
            break;
            case 3:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                // right button 确认完成
                btnRight.setText(R.string.action_finish_service);
                btnRight.setOnClickListener(new FinishServiceV2ClickListener(this));
                OrderListAdapter.setOrangeButtonStyle(btnRight, false);
            }
            break;
            // Only statuses 0 and 4 make the left button visible.
            case 4:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(R.string.action_init_after_sale);
                btnLeft.setOnClickListener(new InitAfterSaleLeftV2ClickListener(this, paymentInfo, afterSaleParam));
                OrderListAdapter.setBlueButtonStyle(btnLeft, false);

                btnRight.setText(R.string.action_comment_service);
                btnRight.setOnClickListener(new CommentOrderV2ClickListener(this, commentClickParam));
                OrderListAdapter.setOutlineButtonStyle(btnRight, false);
            }
            break;
            // Statuses 5 and 6 use different listener classes but pass both the same
            // checkAfterParam.
            case 5:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                btnRight.setText(R.string.action_check_after_sale);
                btnRight.setOnClickListener(new CheckAfterSaleProgressClickListener(this, checkAfterParam));
                OrderListAdapter.setMutedButtonStyle(btnRight, false);
            }
            break;
            case 6:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                btnRight.setText(R.string.action_check_after_sale);
                btnRight.setOnClickListener(new CheckAfterSaleProgressClickListener2(this, checkAfterParam));
                OrderListAdapter.setMutedButtonStyle(btnRight, false);
            }
            break;
            // An explicit GONE, matching what an unmatched status already gets.
            case 7:
            case 8:
            {
                // bottomSheet invisible
                bottomSheet.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * The address and service lists both come from OptionItem lists. company_info feeds both the
     * header and the bottom sheet, and pay_info feeds the sheet, progress and pay-info sections.
     */
    protected void bindOrderDetail(InnerOrderDetailRet data) {
        InnerOrderDetailRet.InnerOrderDetail detail = data.getData();
        bindAddressList(detail.getAddress());
        bindServiceInfoList(detail.getService_info());
        bindCompanyInfo(detail.getCompany_info());
        bindBottomSheet(detail.getPay_info(), detail.getCompany_info());
        OrderProgressBinder.bind(activity, R.id.order_progress_view, detail.getPay_info());
        OrderPayInfoBinder.bind(detail.getPay_info(), R.id.order_pay_info, activity);
    }
}
