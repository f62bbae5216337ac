/*
 * Fills OrderDetailActivity2's order detail screen from an AddressOrderDetailRet response.
 * bindOrderDetail is the entry point. It unwraps the payload and passes its parts to private
 * helpers for the two addresses, the service list, the company header and the bottom action sheet,
 * then calls OrderProgressBinder and OrderPayInfoBinder. Every step finds views through the held
 * activity, so that activity's layout must already be inflated. The bottom sheet chooses its
 * buttons and listeners from the order's numeric status, and each listener keeps this binder so it
 * can reach the activity.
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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Keeps no order data of its own. Each bindOrderDetail call rebuilds every section and click
 * listener from the response passed in.
 */
public class OrderDetailBinder {
    /**
     * The activity whose views are filled. The click listeners in this package also read this
     * field directly to get their context.
     */
    OrderDetailActivity2 activity;

    public OrderDetailBinder(OrderDetailActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Shows the service option rows in a vertical list, with a new adapter on each call. Nested
     * scrolling and focus are turned off, so the list moves with the enclosing page and cannot
     * take focus.
     */
    private void bindServiceList(ArrayList<BaseResult.OptionItem> data) {
        RecyclerView mRv = (RecyclerView) activity.findViewById(R.id.service_info_rv);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.setAdapter(ServiceInfoAdapter.newInstance(data));
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
    }

    /**
     * Builds all three parameter objects before looking at the status, then sets up the two
     * buttons for that status. A status outside 0 to 8 matches no case, so the sheet stays hidden
     * by the reset below.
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
        // The reset comes first so that a status using only the right button never shows a left
        // button left over from an earlier bind.
        bottomSheet.setVisibility(View.GONE);
        btnLeft.setVisibility(View.INVISIBLE);
        // dispatch click
        switch (status) {
            // Status 0 is the only case besides 4 that shows both buttons.
            case 0:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                // left button 取消订单
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(R.string.action_cancel_order);
                btnLeft.setOnClickListener(new CancelOrderClickListener(this));
                OrderListAdapter.setGrayButtonStyle(btnLeft, false);
                // right button 去支付
                btnRight.setText(R.string.action_pay_order);
                btnRight.setOnClickListener(new PayOrderClickListener(this, paymentInfo));
                OrderListAdapter.setPrimaryButtonStyle(btnRight, false);
                // If the activity flags a parent order, the cancel button is hidden again after it
                // has been set up, so only the pay button shows.
                if (activity.hasParentOrder) {
                    btnLeft.setVisibility(View.INVISIBLE);
                }
            }
            break;
            // Statuses 1 and 2 share one branch: the right button alone, which starts an
            // after-sale request with the order and afterSaleParam.
            case 1:
            case 2:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                // right button 申请售后
                btnRight.setText(R.string.action_init_after_sale);
                btnRight.setOnClickListener(new InitAfterSaleRightClickListener(this, paymentInfo, afterSaleParam));
                OrderListAdapter.setBlueButtonStyle(btnRight, false);
            }
            break;
            case 3:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                // right button 确认完成
                btnRight.setText(R.string.action_finish_service);
                btnRight.setOnClickListener(new FinishServiceClickListener(this));
                OrderListAdapter.setOrangeButtonStyle(btnRight, false);
            }
            break;
            // Status 4 puts the after-sale request on the left and the comment action, fed
            // commentClickParam, on the right.
            case 4:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(R.string.action_init_after_sale);
                btnLeft.setOnClickListener(new InitAfterSaleLeftClickListener(this, paymentInfo, afterSaleParam));
                OrderListAdapter.setBlueButtonStyle(btnLeft, false);

                btnRight.setText(R.string.action_comment_service);
                btnRight.setOnClickListener(new CommentOrderClickListener(this, commentClickParam));
                OrderListAdapter.setOutlineButtonStyle(btnRight, false);
            }
            break;
            // Statuses 5 and 6 both show the check-progress action with checkAfterParam. Only the
            // attached listener class differs, and both classes open the same screen with the same
            // arguments.
            case 5:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                btnRight.setText(R.string.action_check_after_sale);
                btnRight.setOnClickListener(new CheckAfterSaleRightClickListener(this, checkAfterParam));
                OrderListAdapter.setMutedButtonStyle(btnRight, false);
            }
            break;
            case 6:
            {
                bottomSheet.setVisibility(View.VISIBLE);
                btnRight.setText(R.string.action_check_after_sale);
                btnRight.setOnClickListener(new CheckAfterSaleLeftClickListener(this, checkAfterParam));
                OrderListAdapter.setMutedButtonStyle(btnRight, false);
            }
            break;
            // 7 and 8 set GONE explicitly, which gives the same result as an unmatched status.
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
     * A non-empty cover URL is first checked in the ImageUtils2 cache under its key. Only on a
     * miss does Picasso load it, with an orange placeholder, into a target kept on the activity.
     * Picasso holds targets only weakly, so an unreferenced target could be collected before the
     * image arrives. A null or empty URL shows the orange color.
     */
    private void bindCompanyInfo(BaseResult.OrderSummary companyInfo) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.company_info_container);
        ImageView avator = (ImageView) layout.findViewById(R.id.company_logo);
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
        TextView tvName = (TextView) layout.findViewById(R.id.service_name);
        tvName.setText(companyInfo.order_type_name);
        TextView tvPrice = (TextView) layout.findViewById(R.id.service_price);
        // The price is wrapped as it comes, so 88 shows as "(88)".
        tvPrice.setText("(" + companyInfo.service_price + ")");
        TextView tvCompanyName = (TextView) layout.findViewById(R.id.company_name);
        tvCompanyName.setText(companyInfo.company_name);
    }

    /**
     * Both sections reuse the same child view ids, so each lookup is scoped to its own section.
     * The title joins name, sex and phone with single spaces.
     */
    private void bindAddresses(AddressResult fromAddress, AddressResult toAddress) {
        // From address section
        RelativeLayout sectionFrom = (RelativeLayout) activity.findViewById(R.id.address_from);
        TextView title = (TextView) sectionFrom.findViewById(R.id.rv_address_title);
        title.setText(fromAddress.getRealname() + " " + fromAddress.getSex()+ " " + fromAddress.getCellphone());
        TextView tag = (TextView) sectionFrom.findViewById(R.id.rv_address_tag);
        // Only the two known labels get a tag with a coloured background, orange for the first and
        // blue for the second. Any other label hides the tag. The label is the receiver of equals,
        // so a null label throws NullPointerException here.
        if (fromAddress.getLabel().equals("家")) {
            tag.setText("家");
            tag.setBackgroundResource(R.drawable.corner_orange);
        } else if (fromAddress.getLabel().equals("公司")) {
            tag.setText("公司");
            tag.setBackgroundResource(R.drawable.corner_blue);
        } else {
            tag.setVisibility(View.GONE);
        }
        TextView subtitle = (TextView) sectionFrom.findViewById(R.id.rv_address_subtitle);
        subtitle.setText(fromAddress.getAddressString());
        ImageView icLeft = (ImageView) sectionFrom.findViewById(R.id.address_left_icon);
        icLeft.setImageResource(R.drawable.address_from);

        // To address
        RelativeLayout sectionTo = (RelativeLayout) activity.findViewById(R.id.address_to);
        // The same fields and label rule apply to the end address, which gets the address_to icon.
        title = (TextView) sectionTo.findViewById(R.id.rv_address_title);
        title.setText(toAddress.getRealname() + " " + toAddress.getSex()+ " " + toAddress.getCellphone());
        tag = (TextView) sectionTo.findViewById(R.id.rv_address_tag);
        if (toAddress.getLabel().equals("家")) {
            tag.setText("家");
            tag.setBackgroundResource(R.drawable.corner_orange);
        } else if (toAddress.getLabel().equals("公司")) {
            tag.setText("公司");
            tag.setBackgroundResource(R.drawable.corner_blue);
        } else {
            tag.setVisibility(View.GONE);
        }
        subtitle = (TextView) sectionTo.findViewById(R.id.rv_address_subtitle);
        subtitle.setText(toAddress.getAddressString());
        icLeft = (ImageView) sectionTo.findViewById(R.id.address_left_icon);
        icLeft.setImageResource(R.drawable.address_to);
    }

    /**
     * All three of bindBottomSheet, OrderProgressBinder and OrderPayInfoBinder read the same
     * pay_info. Both bindCompanyInfo and bindBottomSheet read company_info. A null address,
     * company or pay section throws while binding.
     */
    protected void bindOrderDetail(AddressOrderDetailRet data) {
        AddressOrderDetailRet.AddressOrderDetail detail = data.getData();
        bindAddresses(
                detail.getAddress().from_address,
                detail.getAddress().end_address
        );
        bindServiceList(detail.getService_info());
        bindCompanyInfo(detail.getCompany_info());
        bindBottomSheet(detail.getPay_info(), detail.getCompany_info());
        // The two delegates take their arguments in different orders: activity first for progress,
        // data first for pay info.
        OrderProgressBinder.bind(activity, R.id.order_progress_view, detail.getPay_info());
        OrderPayInfoBinder.bind(detail.getPay_info(), R.id.order_pay_info, activity);
    }
}
