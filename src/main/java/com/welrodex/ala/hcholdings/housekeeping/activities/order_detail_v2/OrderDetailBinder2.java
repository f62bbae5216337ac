/*
 * Fills the standard order-detail page from a SimpleOrderDetailRet response, writing into views of
 * OrderDetailActivity2 looked up by id. bindOrderDetail binds the company header, service list,
 * address and bottom action sheet, then the payment progress bar and amount breakdown. The bottom
 * sheet chooses its buttons by order status and attaches listeners that keep this binder and read
 * its activity when tapped, to open screens or dialogs. All view work happens directly, so calls
 * belong on the main thread after the layout is set.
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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.SimpleOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailBinder2 {
    /**
     * Kept for the click listeners, which read it at tap time to launch screens and dialogs.
     */
    OrderDetailActivity2 activity;

    public OrderDetailBinder2(OrderDetailActivity2 activity) {
        this.activity = activity;
    }

    /**
     * The title joins real name, sex and phone with spaces. Only the label "家" shows the orange
     * home tag; any other label, such as "学校", shows as "公司" in blue. getLabel() must be non-null.
     */
    private void bindAddress(AddressResult address) {

        // Find RelativeLayout container
        RelativeLayout c = (RelativeLayout)activity.findViewById(R.id.address_rv_container);
        // Bind Information
        ((TextView)c.findViewById(R.id.rv_address_title)).setText(
                address.getRealname() + " " + address.getSex() + " " + address.getCellphone());
        TextView t = c.findViewById(R.id.rv_address_tag);
        if (address.getLabel().equals("家")) {
            t.setText("家");
            t.setBackgroundResource(R.drawable.corner_orange);
        }
        else {
            t.setText("公司");
            t.setBackgroundResource(R.drawable.corner_blue);
        }
        ((TextView)c.findViewById(R.id.rv_address_subtitle)).setText(address.getAddressString());
    }

    // Bind Page Main Info
    private void bindCompanyInfo(BaseResult.OrderSummary companyInfo) {

        // Fills the header with the logo, service name, company name and price; the price is shown
        // in parentheses, so "88" becomes "(88)".
        RelativeLayout c = activity.findViewById(R.id.company_info_container);

        ImageView companyLogo = c.findViewById(R.id.company_logo);

        String imageIdentity = companyInfo.cover_image;

        // With no cover image, the logo is set to the Orange400 color rather than left as it was.
        if ( imageIdentity == null || imageIdentity.equals("")) {
            companyLogo.setImageResource(R.color.Orange400);
        } else {

            // A cached bitmap under this key is shown directly; on a miss Picasso downloads into
            // an ImageTarget stored on the activity, because Picasso holds targets weakly and a
            // local one could be collected mid-load. OrderDetailAltBinder writes the same field,
            // so a later load replaces it.
            String url = ImageUtils2.cacheKey(imageIdentity);
            if ( !ImageUtils2.showCached(companyLogo, url)) {

                activity.picassoTarget = new ImageUtils2.ImageTarget(1, companyLogo, url);
                Picasso.with(MyApp.getInstance())
                        .load(imageIdentity)
                        .placeholder(ContextCompat.getDrawable(activity, R.color.Orange400))
                        .into(activity.picassoTarget);

            }
        }

        ((TextView)c.findViewById(R.id.service_name)).setText(companyInfo.order_type_name);
        ((TextView)c.findViewById(R.id.service_price)).setText("(" + companyInfo.service_price + ")");
        ((TextView)c.findViewById(R.id.company_name)).setText(companyInfo.company_name);
    }


    /**
     * Replaces the list's layout manager and adapter on every call. Nested scrolling is off so the
     * list scrolls with the page, and it is kept from taking focus.
     */
    private void bindServiceList(ArrayList<BaseResult.OptionItem> serviceInfo) {
        RecyclerView rv = (RecyclerView)activity.findViewById(R.id.service_info_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(ServiceInfoAdapter.newInstance(serviceInfo));

        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);

    }

    // Bottom Sheet
    private void bindBottomSheet(BaseResult.OrderInfo order, BaseResult.OrderSummary companyInfo) {

        // All three info objects are built up front, though any one status uses at most two of
        // them.
        AfterSaleActivity.AddedInfo afterSaleInfo = new AfterSaleActivity.AddedInfo(
                companyInfo.cover_image,
                companyInfo.order_type_name,
                companyInfo.company_name);

        CommentOrderActivity.AddedInfo commentInfo = new CommentOrderActivity.AddedInfo(
                companyInfo.cover_image,
                order.order_type,
                order.order_id,
                order.parent_id,
                companyInfo.order_type_name);

        CheckAfterSaleProgressActivity.AddedInfo checkAfterSaleProgressInfo = new CheckAfterSaleProgressActivity.AddedInfo(
                companyInfo.cover_image,
                companyInfo.order_type_name,
                companyInfo.company_name,
                order.order_id,
                companyInfo.service_price,
                order.order_no);

        // The status drives the whole switch below.
        int status = order.status;

        RelativeLayout bottomSheet = (RelativeLayout)activity.findViewById(R.id.order_detail_bottom_sheet);
        TextView leftButton = (TextView)bottomSheet.findViewById(R.id.left_button);
        TextView rightButton = (TextView)bottomSheet.findViewById(R.id.right_button);

        // The reset comes first, with a hidden sheet and an invisible left button, so statuses
        // that use only the right button do not show a left button from an earlier bind. INVISIBLE
        // keeps the button's layout space.
        bottomSheet.setVisibility(View.GONE);
        leftButton.setVisibility(View.INVISIBLE);

        // Statuses 0 to 6 show the sheet; 7, 8 and any unlisted status keep it hidden.
        switch (status) {

            case 0:     // pay + cancel
                bottomSheet.setVisibility(View.VISIBLE);

                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(R.string.action_cancel_order);
                leftButton.setOnClickListener(new CancelOrderClickListener2(this));
                OrderListAdapter.setGrayButtonStyle(leftButton, false);

                rightButton.setText(R.string.action_pay_order);
                rightButton.setOnClickListener(new PayOrderClickListener2(this, order));
                OrderListAdapter.setPrimaryButtonStyle(rightButton, false);

                // With a parent order only the pay button is offered; the cancel button keeps its
                // space but is invisible.
                if (this.activity.hasParentOrder) {
                    leftButton.setVisibility(View.INVISIBLE);
                }

                break;
            case 1:     // after sale
            case 2:     // after sale
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_init_after_sale);
                rightButton.setOnClickListener(new AfterSaleClickListener(this, order, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(rightButton, false);
                break;
            case 3:     // finish
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_finish_service);
                rightButton.setOnClickListener(new FinishServiceClickListener2(this));
                OrderListAdapter.setOrangeButtonStyle(rightButton, false);
                break;
            case 4:     // comment + aftersale
                bottomSheet.setVisibility(View.VISIBLE);

                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(R.string.action_init_after_sale);
                // For status 4, the left button starts an after-sale request and the right button
                // opens the comment screen.
                leftButton.setOnClickListener(new InitAfterSaleClickListener(this, order, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(leftButton, false);

                rightButton.setText(R.string.action_comment_service);
                rightButton.setOnClickListener(new CommentOrderClickListener2(this, commentInfo));
                OrderListAdapter.setOutlineButtonStyle(rightButton, false);

                break;
            case 5:     // check progress
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_check_after_sale);
                rightButton.setOnClickListener(new CheckAfterSaleProgressListener(this, checkAfterSaleProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightButton, false);
                break;
            // This uses the same text and style as status 5; only the listener class differs.
            case 6:     // check progress
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_check_after_sale);
                rightButton.setOnClickListener(new CheckAfterSaleProgressAltListener(this, checkAfterSaleProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightButton, false);
                break;
            case 7:
            case 8:
                bottomSheet.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header, list, address and sheet first, then the progress bar and amount breakdown,
     * the reverse of OrderDetailAltBinder's order. pay_info supplies the sheet's status and both
     * payment views, and company_info feeds the header and the sheet's display info.
     */
    protected void bindOrderDetail(SimpleOrderDetailRet apiResult) {

        SimpleOrderDetailRet.SimpleOrderDetail info = apiResult.getData();

        bindCompanyInfo(info.getCompany_info());
        bindServiceList(info.getService_info());
        bindAddress(info.getAddress());
        bindBottomSheet(info.getPay_info(), info.getCompany_info());

        // 订单支付状态进度条.
        OrderProgressBinder.bind(this.activity, R.id.order_progress_view, info.getPay_info());

        // 支付金额明细信息的binder.
        OrderPayInfoBinder.bind(info.getPay_info(), R.id.order_pay_info, this.activity);

    }

}
