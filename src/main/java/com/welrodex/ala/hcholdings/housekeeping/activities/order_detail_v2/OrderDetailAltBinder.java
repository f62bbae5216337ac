/*
 * Fills the alternate order-detail page from a CompanyOrderDetailRet response, writing into views
 * of OrderDetailActivity2 looked up by id. bindOrderDetail is the entry point: it draws the
 * progress bar and payment breakdown, then the staff or company card, the service list, the
 * address and the bottom action sheet. The bottom sheet picks its buttons from the order status
 * and wires each one to a listener that keeps this binder, then reads its activity to launch
 * screens or dialogs. Staff photo loads use the activity's picassoTarget field, which
 * OrderDetailBinder2 also writes. All work touches views directly, so calls belong on the main
 * thread after the layout is set.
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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CompanyOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailAltBinder {
    /**
     * Read by the listeners built in bindBottomSheet at click time to reach the activity.
     */
    OrderDetailActivity2 activity;

    public OrderDetailAltBinder(OrderDetailActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Shows either a staff card or a company service block, chosen by info_status. The value
     * "staff" selects the staff card; any other value hides that card and fills the service block
     * instead.
     */
    private void bindFavoriteItem(BaseResult.StaffSummary info) {

        RelativeLayout itemContainer = (RelativeLayout)activity.findViewById(R.id.favorite_item_container);

        if (info.info_status.equals("staff")) {

            String avatarUrl = info.cover_image_staff;
            // With no staff name the card is hidden and nothing else is bound, so the photo and
            // text views keep their earlier content.
            if (info.staff_name == null || info.staff_name.equals("")) {
                itemContainer.setVisibility(View.GONE);
            } else {

                ImageView photoImage = (ImageView) itemContainer.findViewById(R.id.photo_image);

                // An empty or null avatar URL leaves the photo view as it was.
                if (avatarUrl != null && !avatarUrl.equals("")) {

                    // A cached bitmap under this key is shown at once, and Picasso downloads only
                    // on a miss. The target is kept in the activity field because Picasso holds
                    // targets by weak reference, and a target held only in a local variable could
                    // be collected before the load ends.
                    String url = ImageUtils2.cacheKey(avatarUrl);
                    if ( !ImageUtils2.showCached(photoImage, url)) {

                        this.activity.picassoTarget = new ImageUtils2.ImageTarget(1, photoImage, url);
                        Picasso.with(MyApp.getInstance())
                                .load(avatarUrl)
                                .placeholder(ContextCompat.getDrawable(activity, R.color.Orange400))
                                .into(this.activity.picassoTarget);
                    }
                }
                TextView t = (TextView) itemContainer.findViewById(R.id.person_type);
                t.setText(info.job_type);
                // "月嫂" gets the red tag background, while "育婴师" and every other value get green.
                // Switching on a String calls its hashCode, so job_type must be non-null here.
                switch (info.job_type) {
                    case "月嫂":
                        t.setBackgroundResource(R.drawable.activity_favorites_item_corner_red_background);
                        break;
                    case "育婴师":
                        t.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                        break;
                    default:
                        t.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                }

                // Staff Name
                String n = info.staff_name;
                ((TextView) itemContainer.findViewById(R.id.person_name_tv)).setText(n);

                // Staff Age
                String ageString = info.age;
                ((TextView) itemContainer.findViewById(R.id.person_age_tv)).setText(ageString);

                // Staff Service and Money
                ((TextView) itemContainer.findViewById(R.id.person_money_tv)).setText(info.job_money);

                //Staff Strength
                String strengthString = info.staff_des;
                ((TextView) itemContainer.findViewById(R.id.person_strength)).setText(strengthString);

                // Staff Interview
                String interviewString = info.interview;
                ((TextView) itemContainer.findViewById(R.id.need_interview)).setText(interviewString);
            }
        }
        else {

            // In the non-staff branch the staff card is hidden and the company service block is
            // shown in its place.
            itemContainer.setVisibility(View.GONE);


            RelativeLayout serverItemContainer = (RelativeLayout)activity.findViewById(R.id.relativeLayoutServer);
            serverItemContainer.setVisibility(View.VISIBLE);

            TextView orderTypeName = activity.findViewById(R.id.textViewServerTitle);
            orderTypeName.setText(info.order_type_name);

            TextView servicePrice = activity.findViewById(R.id.textViewServerMoney);
            // The price is wrapped in parentheses, so "120" shows as "(120)".
            servicePrice.setText("(" + info.service_price + ")");

            ImageView imageViewAvatar = (ImageView)activity.findViewById(R.id.circleImageViewAvatar);
            TextView textViewCompanyName = (TextView)activity.findViewById(R.id.textViewServerCompany);
            textViewCompanyName.setText(info.company_name);

            String avatarUrl = info.cover_image;
            // Here Picasso loads straight into the ImageView with the default icon as placeholder,
            // without the cache lookup used for staff photos.
            if (avatarUrl != null && !avatarUrl.equals("")) {
                Picasso.with(MyApp.getInstance()).load(avatarUrl).placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_user_icon)).into(imageViewAvatar);
            }
            else {
                // With no URL, the default icon is set directly.
                imageViewAvatar.setImageResource(R.drawable.default_user_icon);
            }

        }

    }

    /**
     * Builds a new layout manager and adapter on each call, replacing any earlier list.
     */
    private void bindServiceList(ArrayList<BaseResult.OptionItem> serviceInfo) {
        RecyclerView rv = (RecyclerView)activity.findViewById(R.id.service_info_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(ServiceInfoAdapter.newInstance(serviceInfo));

        // Turning off nested scrolling lets the list move with the enclosing page, and making it
        // non-focusable keeps it from taking focus when bound.
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);

    }

    /**
     * Fills the address row; the title is real name, sex and phone joined by single spaces.
     */
    private void bindAddress(AddressResult address) {

        // Find RelativeLayout container
        RelativeLayout c = (RelativeLayout)activity.findViewById(R.id.address_rv_container);
        // Bind Information
        ((TextView)c.findViewById(R.id.rv_address_title)).setText(
                address.getRealname() + " " + address.getSex() + " " + address.getCellphone());
        TextView t = c.findViewById(R.id.rv_address_tag);
        // Only the label "家" gets the orange home tag; any other label, for example "学校", is shown
        // as "公司" in blue. getLabel() must be non-null because equals is called on it.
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

    // Bottom Sheet
    private void bindBottomSheet(BaseResult.OrderInfo order, BaseResult.StaffSummary companyInfo) {

        // All three info objects are built before the switch, though each status uses at most two
        // of them.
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

        // The price passed here is service_price, as in OrderDetailBinder2.
        CheckAfterSaleProgressActivity.AddedInfo checkAfterSaleProgressInfo = new CheckAfterSaleProgressActivity.AddedInfo(
                companyInfo.cover_image,
                companyInfo.order_type_name,
                companyInfo.company_name,
                order.order_id,
                companyInfo.service_price,
                order.order_no);

        // The status comes from pay_info, which is passed in as the OrderInfo.
        int status = order.status;

        RelativeLayout bottomSheet = (RelativeLayout)activity.findViewById(R.id.order_detail_bottom_sheet);
        TextView leftButton = (TextView)bottomSheet.findViewById(R.id.left_button);
        TextView rightButton = (TextView)bottomSheet.findViewById(R.id.right_button);

        // The reset happens before the switch: the sheet starts hidden and the left button
        // invisible. This keeps a status that uses only the right button from showing a left
        // button left over from an earlier bind. INVISIBLE, not GONE, keeps the left button's
        // space in the layout.
        bottomSheet.setVisibility(View.GONE);
        leftButton.setVisibility(View.INVISIBLE);

        // Statuses 0 to 6 show the sheet; 7, 8 and any unlisted value keep it hidden from the
        // reset above.
        switch (status) {

            case 0:     // pay + cancel
                bottomSheet.setVisibility(View.VISIBLE);

                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(R.string.action_cancel_order);
                leftButton.setOnClickListener(new AltCancelOrderClickListener(this));
                OrderListAdapter.setGrayButtonStyle(leftButton, false);

                rightButton.setText(R.string.action_pay_order);
                rightButton.setOnClickListener(new AltPayOrderClickListener(this, order));
                OrderListAdapter.setPrimaryButtonStyle(rightButton, false);

                // An order with a parent order keeps only the pay button; the cancel button keeps
                // its place but is invisible.
                if (this.activity.hasParentOrder) {
                    leftButton.setVisibility(View.INVISIBLE);
                }

                break;
            case 1:     // after sale
            case 2:     // after sale
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_init_after_sale);
                rightButton.setOnClickListener(new AltAfterSaleClickListener(this, order, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(rightButton, false);
                break;
            case 3:     // finish
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_finish_service);
                // Statuses 3 to 6 use OrderDetailAltBinder-named listeners built with this binder,
                // not the Alt-prefixed listeners used for statuses 0, 1 and 2.
                rightButton.setOnClickListener(new OrderDetailAltBinderActionListener(this));
                OrderListAdapter.setOrangeButtonStyle(rightButton, false);
                break;
            case 4:     // comment + aftersale
                bottomSheet.setVisibility(View.VISIBLE);

                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(R.string.action_init_after_sale);
                leftButton.setOnClickListener(new OrderDetailAltBinderAfterSaleListener(this, order, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(leftButton, false);

                rightButton.setText(R.string.action_comment_service);
                rightButton.setOnClickListener(new OrderDetailAltBinderCommentOrderListener(this, commentInfo));
                OrderListAdapter.setOutlineButtonStyle(rightButton, false);

                break;
            case 5:     // check progress
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_check_after_sale);
                // Statuses 5 and 6 set the same text and style and differ only in the listener
                // class.
                rightButton.setOnClickListener(new OrderDetailAltBinderCheckProgressListener(this, checkAfterSaleProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightButton, false);
                break;
            case 6:     // check progress
                bottomSheet.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.action_check_after_sale);
                rightButton.setOnClickListener(new OrderDetailAltBinderCheckProgressAltListener(this, checkAfterSaleProgressInfo));
                OrderListAdapter.setMutedButtonStyle(rightButton, false);
                break;
            case 7:
            case 8:
                bottomSheet.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the progress bar and payment breakdown first, then the card, service list, address and
     * bottom sheet. pay_info feeds the progress bar, the breakdown and the sheet's status, and
     * company_info feeds both the card and the sheet's display info.
     */
    protected void bindOrderDetail(CompanyOrderDetailRet apiResult) {
        CompanyOrderDetailRet.CompanyOrderDetail info = apiResult.getData();

        // 订单支付状态进度条.
        OrderProgressBinder.bind(this.activity, R.id.order_progress_view, info.getPay_info());

        // 支付金额明细信息的binder.
        OrderPayInfoBinder.bind(info.getPay_info(), R.id.order_pay_info, this.activity);

        bindFavoriteItem(info.getCompany_info());
        bindServiceList(info.getService_info());
        bindAddress(info.getAddress());
        bindBottomSheet(info.getPay_info(), info.getCompany_info());

    }

}
