/*
 * Fills the inflated order detail views from an OrderDetailInfoRet. bindOrderDetail reads the
 * order data once and passes its parts to the address card, the service info list, the staff or
 * company card, the bottom action bar, the progress view and the pay info block. Every view is
 * found through the owning activity, so the matching content layout must already be inflated. The
 * activity's hasParentOrder flag and its picassoTarget field are shared state that this class
 * reads and writes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult.OptionItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult.OrderInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult.StaffSummary;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailInfoRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailInfoRet.OrderDetailInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Fills the order detail screen for service type 3 orders.
 */

public class OrderDetailRenderer {

    /**
     * Owning screen, used for view lookups, as the context for images and the list, and as holder
     * of the shared image target.
     */
    OrderDetailActivity2 activity;

    public OrderDetailRenderer(OrderDetailActivity2 activity2) {
        this.activity = activity2;
    }

    private void bindAddress(AddressResult data) {
        RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.address_rv_container);
        TextView rv_address_title = (TextView) rl.findViewById(R.id.rv_address_title);
        // The name, sex and phone are joined with single spaces, for example "Name F 138...".
        String title = data.getRealname() + " " + data.getSex() + " " + data.getCellphone();
        rv_address_title.setText(title);

        TextView rv_address_tag = (TextView) rl.findViewById(R.id.rv_address_tag);
        // Only the exact label "家" gets the orange home tag; any other label is shown with the
        // blue company tag.
        if (data.getLabel().equals("家")) {
            rv_address_tag.setText("家");
            rv_address_tag.setBackgroundResource(R.drawable.corner_orange);
        } else {
            rv_address_tag.setText("公司");
            rv_address_tag.setBackgroundResource(R.drawable.corner_blue);
        }

        TextView rv_address_subtitle = (TextView) rl.findViewById(R.id.rv_address_subtitle);
        rv_address_subtitle.setText(data.getAddressString());
    }

    private void bindServiceInfo(ArrayList<OptionItem> serviceInfo) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.service_info_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(ServiceInfoAdapter.newInstance(serviceInfo));
        // Nested scrolling is turned off so the list moves with the outer page, and it is made
        // unfocusable so it does not take focus.
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);
    }

    private void bindFavoriteItem(StaffSummary summary) {
        RelativeLayout placeholder = (RelativeLayout) activity.findViewById(R.id.favorite_item_container);

        // A "staff" status fills the staff card; any other value hides that card and shows the
        // company card.
        if (summary.info_status.equals("staff")) {
            // A staff card without a name is hidden entirely.
            if (summary.staff_name == null || summary.staff_name.equals(""))
                placeholder.setVisibility(View.GONE);
            else {
                ImageView photo = (ImageView) placeholder.findViewById(R.id.photo_image);
                String url = summary.cover_image_staff;
                if (url != null && !url.equals("")) {
                    // The image is first looked up in the cache by its derived key; Picasso loads
                    // it only when it is not cached there.
                    String thumbUrl = ImageUtils2.cacheKey(url);
                    if (!ImageUtils2.showCached(photo, thumbUrl)) {
                        // The target is stored on the activity so that a strong reference keeps it
                        // alive until loading ends.
                        activity.picassoTarget = new ImageUtils2.ImageTarget(1, photo, thumbUrl);
                        Picasso.with(MyApp.getInstance())
                                .load(url)
                                .placeholder(android.support.v4.content.ContextCompat.getDrawable(activity, R.color.Orange400))
                                .into(activity.picassoTarget);
                    }
                }

                TextView personType = (TextView) placeholder.findViewById(R.id.person_type);
                personType.setText(summary.job_type);
                // Only "月嫂" gets the red tag; every other job type, including "育婴师", uses green.
                switch (summary.job_type) {
                    case "月嫂":
                        personType.setBackgroundResource(R.drawable.activity_favorites_item_corner_red_background);
                        break;
                    case "育婴师":
                        personType.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                        break;
                    default:
                        personType.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                }

                TextView personName = (TextView) placeholder.findViewById(R.id.person_name_tv);
                personName.setText(summary.staff_name);

                TextView personAge = (TextView) placeholder.findViewById(R.id.person_age_tv);
                personAge.setText(summary.age);

                TextView personMoney = (TextView) placeholder.findViewById(R.id.person_money_tv);
                personMoney.setText(summary.job_money);

                TextView personStrength = (TextView) placeholder.findViewById(R.id.person_strength);
                personStrength.setText(summary.staff_des);

                TextView needInterview = (TextView) placeholder.findViewById(R.id.need_interview);
                needInterview.setText(summary.interview);
            }
        } else {
            // The staff card is hidden, and the server card is shown in its place.
            placeholder.setVisibility(View.GONE);
            RelativeLayout relativeLayoutServer = (RelativeLayout) activity.findViewById(R.id.relativeLayoutServer);
            relativeLayoutServer.setVisibility(View.VISIBLE);
            TextView companyOrderType = (TextView) activity.findViewById(R.id.textViewServerTitle);
            companyOrderType.setText(summary.order_type_name);

            TextView companyServicePrice = (TextView) activity.findViewById(R.id.textViewServerMoney);
            // The price is wrapped in parentheses, so 200 is shown as "(200)".
            companyServicePrice.setText("(" + summary.service_price + ")");

            ImageView circleImageViewAvatar = (ImageView) activity.findViewById(R.id.circleImageViewAvatar);

            TextView textViewServerCompany = (TextView) activity.findViewById(R.id.textViewServerCompany);
            textViewServerCompany.setText(summary.company_name);

            String url = summary.cover_image;
            // With no cover image, the default user icon is set directly rather than loaded.
            if (url != null && !url.equals("")) {
                Picasso.with(MyApp.getInstance())
                        .load(url)
                        .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_user_icon))
                        .into(circleImageViewAvatar);
            } else {
                circleImageViewAvatar.setImageResource(R.drawable.default_user_icon);
            }
        }
    }

    private void bindBottomButtons(OrderInfo payInfo, StaffSummary agent) {

        // All three info objects are built before the status is checked, so every field they read
        // from payInfo and agent is accessed for every status.
        AfterSaleActivity.AddedInfo progressInfo = new AfterSaleActivity.AddedInfo(
                agent.cover_image, agent.order_type_name, agent.company_name);

        CommentOrderActivity.AddedInfo commentInfo = new CommentOrderActivity.AddedInfo(
                agent.cover_image, payInfo.order_type, payInfo.order_id, payInfo.parent_id, agent.order_type_name);

        CheckAfterSaleProgressActivity.AddedInfo checkProgressInfo = new CheckAfterSaleProgressActivity.AddedInfo(
                agent.cover_image, agent.order_type_name, agent.company_name,
                payInfo.order_id, agent.service_price, payInfo.order_no);
        int order_status = payInfo.status;

        RelativeLayout bottomBar = (RelativeLayout) activity.findViewById(R.id.order_detail_bottom_sheet);
        TextView leftBtn = (TextView) bottomBar.findViewById(R.id.left_button);
        TextView rightBtn = (TextView) bottomBar.findViewById(R.id.right_button);
        // Both buttons are reset first; statuses that set nothing, such as 7, 8 and unknown
        // values, therefore leave the bar hidden. INVISIBLE keeps the left button's space in the
        // layout.
        bottomBar.setVisibility(View.GONE);
        leftBtn.setVisibility(View.INVISIBLE);
        switch (order_status) {
            // waiting for payment
            case 0:
                bottomBar.setVisibility(View.VISIBLE);

                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText(R.string.action_cancel_order);
                // The cancel button leads to the activity's cancel confirmation dialog through the
                // listener.
                leftBtn.setOnClickListener(new ShowCancelDialogClickListener(this));
                OrderListAdapter.setGrayButtonStyle(leftBtn, false);

                rightBtn.setText(R.string.action_pay_order);
                rightBtn.setOnClickListener(new OrderDetailRendererPayOrderListener(this, payInfo));
                OrderListAdapter.setPrimaryButtonStyle(rightBtn, false);
                // Orders with a parent keep the pay button but lose the cancel button.
                if (activity.hasParentOrder) {
                    leftBtn.setVisibility(View.INVISIBLE);
                }
                break;

            case 1:
            case 2:
                bottomBar.setVisibility(View.VISIBLE);
                rightBtn.setText(R.string.action_init_after_sale);
                rightBtn.setOnClickListener(new OrderDetailRendererAfterSaleListener(this, payInfo, progressInfo));
                OrderListAdapter.setBlueButtonStyle(rightBtn, false);
                break;

            case 3:
                bottomBar.setVisibility(View.VISIBLE);
                rightBtn.setText(R.string.action_finish_service);
                // The finish-service button leads to the activity's confirm-finish dialog through
                // the listener.
                rightBtn.setOnClickListener(new OrderDetailRendererActionListener(this));
                OrderListAdapter.setOrangeButtonStyle(rightBtn, false);
                break;

            // Status 4 offers after-sale and comment; it is also the status for which the activity
            // posts a default five-star comment once a week has passed.
            case 4:
                bottomBar.setVisibility(View.VISIBLE);
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText(R.string.action_init_after_sale);
                leftBtn.setOnClickListener(new OrderDetailRendererAfterSaleOrderListener(this, payInfo, progressInfo));
                OrderListAdapter.setBlueButtonStyle(leftBtn, false);

                rightBtn.setText(R.string.action_comment_service);
                rightBtn.setOnClickListener(new OrderDetailRendererCommentOrderListener(this, commentInfo));
                OrderListAdapter.setOutlineButtonStyle(rightBtn, false);
                break;

            case 5:
                bottomBar.setVisibility(View.VISIBLE);
                rightBtn.setText(R.string.action_check_after_sale);
                rightBtn.setOnClickListener(new OrderDetailRendererCheckProgressListener(this, checkProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightBtn, false);
                break;

            // This case matches status 5 except for the listener class that handles the click.
            case 6:
                bottomBar.setVisibility(View.VISIBLE);
                rightBtn.setText(R.string.action_check_after_sale);
                rightBtn.setOnClickListener(new OrderDetailRendererCheckProgressAltListener(this, checkProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightBtn, false);
                break;

            case 7:
            case 8:
                bottomBar.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * The company info is passed both to the staff card and to the button bar, and the pay info
     * feeds the buttons, the progress view and the pay block; note that the last two binders take
     * their arguments in a different order.
     */
    protected void bindOrderDetail(final OrderDetailInfoRet data) {
        OrderDetailInfo orderInfo = data.getData();
        bindAddress(orderInfo.getAddress());
        bindServiceInfo(orderInfo.getService_info());
        bindFavoriteItem(orderInfo.getCompany_info());
        bindBottomButtons(orderInfo.getPay_info(), orderInfo.getCompany_info());
        OrderProgressBinder.bind(activity, R.id.order_progress_view, orderInfo.getPay_info());
        OrderPayInfoBinder.bind(orderInfo.getPay_info(), R.id.order_pay_info, activity);
    }
}
