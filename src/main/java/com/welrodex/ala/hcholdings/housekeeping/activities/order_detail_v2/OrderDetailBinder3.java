/*
 * Fills the order-detail screen of an OrderDetailActivity2 from one OrderDetailAltRet response.
 * bindData is the entry point: it unwraps the response data, fills the company card, address row
 * and service list, hands the progress view and pay-info block to OrderProgressBinder and
 * OrderPayInfoBinder, and picks the bottom buttons from the order status. Views are looked up on
 * the activity by id, so bindData must run after the activity's layout is set. The click listeners
 * built here hold this binder and reach the activity through its activity field to open screens or
 * show dialogs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailAltRet;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailBinder3 {

    /**
     * Screen whose views are filled; the listener classes read it to start screens or show
     * dialogs, and the binder also writes its picassoTarget and reads its hasParentOrder.
     */
    OrderDetailActivity2 activity;

    protected OrderDetailBinder3(OrderDetailActivity2 act) {
        this.activity = act;
    }

    /**
     * A null or empty cover image shows the Orange400 colour; otherwise a bitmap cached under the
     * key from ImageUtils2.cacheKey is shown, and only when showCached reports false is a Picasso
     * download started.
     */
    private void fillCompanyInfo(BaseResult.CleanOrderSummary data) {
        RelativeLayout companyInfo = activity.findViewById(R.id.company_info_container);
        ImageView companyLogo = companyInfo.findViewById(R.id.company_logo);
        String imageUrl = data.cover_image;
        if (imageUrl == null || imageUrl.equals("")) {
            companyLogo.setImageResource(R.color.Orange400);
        } else {
            String shaUrl = ImageUtils2.cacheKey(imageUrl);
            if (!ImageUtils2.showCached(companyLogo, shaUrl)) {
                // The target is kept on the activity rather than in a local because Picasso holds
                // a Target only weakly; without this strong reference it could be collected before
                // the image arrives.
                this.activity.picassoTarget = new ImageUtils2.ImageTarget(
                        1,
                        companyLogo,
                        shaUrl
                );
                Picasso.with(MyApp.getInstance()).load(data.cover_image)
                        .placeholder(android.support.v4.content.ContextCompat.getDrawable(this.activity, R.color.Orange400))
                        .into(activity.picassoTarget);
            }
        }
        ((TextView) companyInfo.findViewById(R.id.service_name)).setText(data.order_type_name);
        ((TextView) companyInfo.findViewById(R.id.service_price)).setText("(" + data.service_price + ")");
        ((TextView) companyInfo.findViewById(R.id.company_name)).setText(data.company_name);
        // When clean_hours is null or empty the text is left as is, so the view keeps its layout
        // text or whatever an earlier bind wrote.
        TextView tv = companyInfo.findViewById(R.id.service_time);
        if (data.clean_hours != null && !data.clean_hours.equals("")) {
            // Html.fromHtml applies the font tag, so for clean_hours "3" the label keeps the
            // default colour while "3" is drawn black.
            String timeSentence = "服务时间: <font color=#000000>" + data.clean_hours + "</font>";
            tv.setText(Html.fromHtml(timeSentence));
        }
    }

    /**
     * For realname "A", sex "B" and cellphone "C" the title reads "A B C"; empty parts still leave
     * their separating spaces.
     */
    private void fillAddress(AddressResult addressRet) {
        RelativeLayout addressRv = activity.findViewById(R.id.address_rv_container);
        String title = addressRet.getRealname() + " " + addressRet.getSex() + " " + addressRet.getCellphone();
        ((TextView) addressRv.findViewById(R.id.rv_address_title)).setText(title);
        TextView tagRv = addressRv.findViewById(R.id.rv_address_tag);
        String locTag = addressRet.getLabel();
        // Only a label exactly equal to 家 gets the orange tag; any other label, including an empty
        // one, shows 公司 with the blue tag.
        if (locTag.equals("家")) {
            tagRv.setText("家");
            tagRv.setBackgroundResource(R.drawable.corner_orange);
        } else {
            tagRv.setText("公司");
            tagRv.setBackgroundResource(R.drawable.corner_blue);
        }
        ((TextView) addressRv.findViewById(R.id.rv_address_subtitle)).setText(addressRet.getAddressString());
    }


    private void fillServiceList(ArrayList<BaseResult.OptionItem> serviceInfo) {
        RecyclerView serviceInfoRV = activity.findViewById(R.id.service_info_rv);
        serviceInfoRV.setLayoutManager(new LinearLayoutManager(activity));
        serviceInfoRV.setAdapter(ServiceInfoAdapter.newInstance(serviceInfo));
        // Nested scrolling is turned off and focus refused so the list moves with its scrolling
        // parent instead of scrolling or taking focus on its own.
        serviceInfoRV.setNestedScrollingEnabled(false);
        serviceInfoRV.setFocusable(false);
    }

    /**
     * All three info bundles are built before the switch, though each status uses at most one,
     * from company display fields plus order identifiers.
     */
    private void setupBottomButtons(BaseResult.OrderInfo order, BaseResult.CleanOrderSummary company) {

        // Used by the after-sale buttons of statuses 1, 2 and 4.
        AfterSaleActivity.AddedInfo afterSaleInfo = new AfterSaleActivity.AddedInfo(
                company.cover_image,
                company.order_type_name,
                company.company_name
        );

        CommentOrderActivity.AddedInfo commentInfo = new CommentOrderActivity.AddedInfo(
                company.cover_image,
                order.order_type,
                order.order_id,
                order.parent_id,
                company.order_type_name
        );

        CheckAfterSaleProgressActivity.AddedInfo checkProgressInfo = new CheckAfterSaleProgressActivity.AddedInfo(
                company.cover_image,
                company.order_type_name,
                company.company_name,
                order.order_id,
                company.service_price,
                order.order_no
        );


        int orderStatus = order.status;
        RelativeLayout oldStyleBottom = activity.findViewById(R.id.order_detail_bottom_sheet);
        TextView leftButton = oldStyleBottom.findViewById(R.id.left_button);
        TextView rightButton = oldStyleBottom.findViewById(R.id.right_button);
        // Hiding the bar and the left button first gives every status a known start, so texts and
        // buttons from an earlier bind do not linger; each case then turns on only what it needs.
        oldStyleBottom.setVisibility(View.GONE);
        leftButton.setVisibility(View.INVISIBLE);
        // The bottom buttons depend on the order status
        switch (orderStatus) {
            case 0: {
                oldStyleBottom.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(R.string.action_cancel_order);
                leftButton.setOnClickListener(new OrderDetailBinderCancelOrderListener(this));
                OrderListAdapter.setGrayButtonStyle(leftButton, false);
                rightButton.setText(R.string.action_pay_order);
                rightButton.setOnClickListener(new OrderDetailBinderPayOrderListener(this, order));
                OrderListAdapter.setPrimaryButtonStyle(rightButton, false);
                // With a parent order the cancel button is hidden again as INVISIBLE, which keeps
                // its space so pay stays on the right; its listener remains attached.
                if (activity.hasParentOrder) {
                    leftButton.setVisibility(View.INVISIBLE);
                }
                break;
            }
            // Only the right button is set here; the left button stays hidden.
            case 1:
            case 2: {
                oldStyleBottom.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_init_after_sale);
                // The after-sale screen receives the order's own status, so these orders arrive
                // there as "1" or "2".
                rightButton.setOnClickListener(new OrderDetailBinderAfterSaleListener(this, order, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(rightButton, false);
                break;
            }
            case 3: {
                oldStyleBottom.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_finish_service);
                rightButton.setOnClickListener(new OrderDetailBinderFinishServiceListener(this));
                OrderListAdapter.setOrangeButtonStyle(rightButton, false);
                break;
            }
            // Status 4 is the only case using both buttons: after-sale through the Alt listener on
            // the left, comment on the right.
            case 4: {
                oldStyleBottom.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(R.string.action_init_after_sale);
                leftButton.setOnClickListener(new OrderDetailBinderAfterSaleAltListener(this, order, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(leftButton, false);
                rightButton.setText(R.string.action_comment_service);
                rightButton.setOnClickListener(new OrderDetailBinderCommentOrderListener(this, commentInfo));
                OrderListAdapter.setOutlineButtonStyle(rightButton, false);
                break;
            }
            // Statuses 5 and 6 look identical and both listeners start
            // CheckAfterSaleProgressActivity with the same info; only the listener class differs.
            case 5: {
                oldStyleBottom.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_check_after_sale);
                rightButton.setOnClickListener(new OrderDetailBinderCheckProgressListener(this, checkProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightButton, false);
                break;
            }
            case 6: {
                oldStyleBottom.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_check_after_sale);
                rightButton.setOnClickListener(new OrderDetailBinderCheckProgressAltListener(this, checkProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightButton, false);
                break;
            }
            // Statuses 7 and 8 and any unlisted status end with the bar hidden, which the reset
            // above already did.
            case 7:
            case 8:
                oldStyleBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The pay info object serves as the order for the progress view, the bottom buttons and the
     * pay block, while company info feeds both the card and the info the buttons pass on.
     */
    protected void bindData(OrderDetailAltRet orderDetailAltRet) {
        OrderDetailAltRet.OrderDetailAltInfo data = orderDetailAltRet.getData();
        fillCompanyInfo(data.getCompany_info());
        fillAddress(data.getAddress());
        fillServiceList(data.getService_info());
        OrderProgressBinder.bind(
                this.activity,
                R.id.order_progress_view,
                data.getPay_info()
        );
        setupBottomButtons(data.getPay_info(), data.getCompany_info());
        OrderPayInfoBinder.bind(
                data.getPay_info(),
                R.id.order_pay_info,
                this.activity
        );
    }

}
