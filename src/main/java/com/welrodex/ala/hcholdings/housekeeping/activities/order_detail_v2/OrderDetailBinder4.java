/*
 * Fills the OrderDetailActivity2 screen from one GoodsOrderDetailRet response. bindOrderDetail
 * hands parts of the detail to private render methods for addresses, service options, the company
 * header, goods rows and the status-driven bottom buttons. It then passes the pay info to
 * OrderProgressBinder and OrderPayInfoBinder. Views are looked up by id on the held activity, so
 * its layout must be set before binding. The button listeners keep this binder and reach the
 * activity through its field.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder.OrderListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.GoodsOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailBinder4  {

    /**
     * Package-visible so the click listeners can use it as the context for launching screens and
     * for calling its dialog methods.
     */
    OrderDetailActivity2 activity;




    public OrderDetailBinder4(OrderDetailActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Disabling nested scrolling lets the option list scroll with its parent instead of on its
     * own.
     */
    private void renderServiceInfo(ArrayList<BaseResult.OptionItem> optionItems) {
        final RecyclerView recyclerView = activity.findViewById(R.id.service_info_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(ServiceInfoAdapter.newInstance(optionItems));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }

    /**
     * Chooses the bottom buttons from payinfo.status. company_info supplies the cover, service
     * name, company name and price that those buttons pass on.
     */
    private void renderBottomSheet(BaseResult.OrderInfo payinfo, BaseResult.OrderSummary company_info){

        // All three bundles are built before the switch, though each status uses at most one.
        // company_info must therefore be non-null for every status, including 7 and 8.
        AfterSaleActivity.AddedInfo afterSaleInfo = new AfterSaleActivity.AddedInfo(company_info.cover_image, company_info.order_type_name, company_info.company_name);
        CommentOrderActivity.AddedInfo commentInfo = new CommentOrderActivity.AddedInfo(company_info.cover_image, payinfo.order_type, payinfo.order_id, payinfo.parent_id, company_info.order_type_name);
        CheckAfterSaleProgressActivity.AddedInfo checkAfterSaleInfo = new CheckAfterSaleProgressActivity.AddedInfo(company_info.cover_image, company_info.order_type_name, company_info.company_name, payinfo.order_id, company_info.service_price, payinfo.order_no);


        int state = payinfo.status;

        RelativeLayout bottomSheet = activity.findViewById(R.id.order_detail_bottom_sheet);
        TextView buttonLeft = bottomSheet.findViewById(R.id.left_button);
        TextView buttonRight = bottomSheet.findViewById(R.id.right_button);
        // The sheet and the left button are reset first. As a result, statuses without a case and
        // statuses 7 and 8 leave the sheet hidden, and only statuses 0 and 4 show the left button.
        // INVISIBLE keeps the left button's space in the layout.
        bottomSheet.setVisibility(View.GONE);
        buttonLeft.setVisibility(View.INVISIBLE);
        // 根据订单状态显示底部按钮
        switch(state){
            case 0:
                bottomSheet.setVisibility(View.VISIBLE);

                buttonLeft.setVisibility(View.VISIBLE);
                buttonLeft.setText(R.string.action_cancel_order);
                buttonLeft.setOnClickListener(new CancelOrderClickListener3(this));
                OrderListAdapter.setGrayButtonStyle(buttonLeft, false);

                buttonRight.setText(R.string.action_pay_order);
                buttonRight.setOnClickListener(new PayOrderClickListener3(this, payinfo));
                OrderListAdapter.setPrimaryButtonStyle(buttonRight, false);

                // A parent order overrides the cancel button: the left button is hidden again
                // after being set up, so only the pay button remains.
                if(activity.hasParentOrder){
                    buttonLeft.setVisibility(View.INVISIBLE);
                }

                break;
            case 1:
            case 2:
                bottomSheet.setVisibility(View.VISIBLE);


                buttonRight.setText(R.string.action_init_after_sale);
                buttonRight.setOnClickListener(new InitAfterSaleClickListener2(this, payinfo, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(buttonRight, false);

                break;
            case 3:
                bottomSheet.setVisibility(View.VISIBLE);

                buttonRight.setText(R.string.action_finish_service);
                buttonRight.setOnClickListener(new FinishServiceClickListener3(this));
                OrderListAdapter.setOrangeButtonStyle(buttonRight, false);
                break;
            // Status 4 is the only case with two actions: after-sale on the left in the blue
            // style, and comment on the right in the outline style.
            case 4:
                bottomSheet.setVisibility(View.VISIBLE);

                buttonLeft.setVisibility(View.VISIBLE);
                buttonLeft.setText(R.string.action_init_after_sale);
                buttonLeft.setOnClickListener(new AfterSaleButtonClickListener(this, payinfo, afterSaleInfo));
                OrderListAdapter.setBlueButtonStyle(buttonLeft, false);

                buttonRight.setText(R.string.action_comment_service);
                buttonRight.setOnClickListener(new CommentOrderClickListener3(this, commentInfo));
                OrderListAdapter.setOutlineButtonStyle(buttonRight, false);
                break;
            case 5:
                bottomSheet.setVisibility(View.VISIBLE);

                buttonRight.setText(R.string.action_check_after_sale);
                buttonRight.setOnClickListener(new CheckAfterSaleClickListener(this, checkAfterSaleInfo));
                OrderListAdapter.setMutedButtonStyle(buttonRight, false);
                break;
            // Status 6 shows the same text and style as status 5. It attaches
            // AfterSaleProgressClickListener instead of CheckAfterSaleClickListener, with the same
            // bundle.
            case 6:
                bottomSheet.setVisibility(View.VISIBLE);

                buttonRight.setText(R.string.action_check_after_sale);
                buttonRight.setOnClickListener(new AfterSaleProgressClickListener(this, checkAfterSaleInfo));
                OrderListAdapter.setMutedButtonStyle(buttonRight, false);
                break;
            case 7:
            case 8:
                bottomSheet.setVisibility(View.GONE);
                break;
        }
    }

    private void renderCompanyInfo(BaseResult.OrderSummary companyInfo){
        RelativeLayout company = activity.findViewById(R.id.company_info_container);
        ImageView logo = company.findViewById(R.id.company_logo);
        String imageUrl = companyInfo.cover_image;

        // A null or empty cover URL gets the orange color as the logo. Otherwise the URL is turned
        // into a cache key before any download.
        if(imageUrl != null && !imageUrl.equals("")) {
            String cacheKey = ImageUtils2.cacheKey(imageUrl);
            // 缓存中没有时才从网络加载
            if (ImageUtils2.showCached(logo, cacheKey)) {
            } else {
                // ImageUtils2.showCached returns true when it has already shown the cached image,
                // so only a false result reaches this branch. The target is kept on the activity
                // because Picasso holds targets only weakly, and without this reference it could
                // be collected before the image arrives.
                activity.picassoTarget = new ImageUtils2.ImageTarget(1, logo, cacheKey);
                Picasso.with(MyApp.getInstance())
                        .load(imageUrl)
                        .placeholder(android.support.v4.content.ContextCompat.getDrawable(activity, R.color.Orange400))
                        .into(activity.picassoTarget);
            }
        }else{
            logo.setImageResource(R.color.Orange400);
        }

        TextView serviceName = company.findViewById(R.id.service_name);
        serviceName.setText(companyInfo.order_type_name);
        TextView servicePrice = company.findViewById(R.id.service_price);
        // The price is wrapped in parentheses, so 88 is shown as "(88)".
        servicePrice.setText("("+companyInfo.service_price+")");
        TextView companyName = company.findViewById(R.id.company_name);
        companyName.setText(companyInfo.company_name);
    }

    /**
     * Renders the from and to address cards with identical steps; only the layout and the icon
     * differ. Both addresses and their labels must be non-null, since their fields are read
     * without checks.
     */
    private void renderAddresses(AddressResult fromAddress, AddressResult toAddress) {

        RelativeLayout fromAddressLayout = activity.findViewById(R.id.address_from);
        TextView addressTitle = fromAddressLayout.findViewById(R.id.rv_address_title);
        addressTitle.setText(fromAddress.getRealname() + " " + fromAddress.getSex() + " " + fromAddress.getCellphone());

        TextView tag = fromAddressLayout.findViewById(R.id.rv_address_tag);
        // Only the two known label texts get a tag, orange for the first and blue for the second.
        // Any other label hides the tag view.
        if (fromAddress.getLabel().equals("家")) {
            tag.setText("家");
            tag.setBackgroundResource(R.drawable.corner_orange);
        } else if (fromAddress.getLabel().equals("公司")) {
            tag.setText("公司");
            tag.setBackgroundResource(R.drawable.corner_blue);
        } else {
            tag.setVisibility(View.GONE);
        }

        TextView addressSubtitle = fromAddressLayout.findViewById(R.id.rv_address_subtitle);
        addressSubtitle.setText(fromAddress.getAddressString());
        ImageView addressLeftIcon = fromAddressLayout.findViewById(R.id.address_left_icon);
        addressLeftIcon.setImageResource(R.mipmap.adress_get);


        RelativeLayout toAddressLayout = activity.findViewById(R.id.address_to);
        addressTitle = toAddressLayout.findViewById(R.id.rv_address_title);
        addressTitle.setText(toAddress.getRealname() + " " + toAddress.getSex() + " " + toAddress.getCellphone());

        tag = toAddressLayout.findViewById(R.id.rv_address_tag);
        if (toAddress.getLabel().equals("家")) {
            tag.setText("家");
            tag.setBackgroundResource(R.drawable.corner_orange);
        } else if (toAddress.getLabel().equals("公司")) {
            tag.setText("公司");
            tag.setBackgroundResource(R.drawable.corner_blue);
        } else {
            tag.setVisibility(View.GONE);
        }

        addressSubtitle = toAddressLayout.findViewById(R.id.rv_address_subtitle);
        addressSubtitle.setText(toAddress.getAddressString());

        addressLeftIcon = toAddressLayout.findViewById(R.id.address_left_icon);
        addressLeftIcon.setImageResource(R.mipmap.adress_to);
    }

    /**
     * getData() must be non-null, as must its address and pay info, since each is dereferenced
     * without checks.
     */
    protected void bindOrderDetail(GoodsOrderDetailRet orderDetailRet){


        GoodsOrderDetailRet.GoodsOrderDetail detail = orderDetailRet.getData();

        renderAddresses(detail.getAddress().from_address, detail.getAddress().end_address);

        renderServiceInfo(detail.getService_info());

        renderCompanyInfo(detail.getCompany_info());

        TextView textViewCount = activity.findViewById(R.id.textViewCount);
        // The sum amount is shown as bare text. The three money fields below get a ￥ prefix, so a
        // freight of 5 shows as "￥5".
        textViewCount.setText("" + detail.getSum_amount());

        TextView textViewAllMoney = activity.findViewById(R.id.textViewAllMoney);
        textViewAllMoney.setText("￥" + detail.getPay_info().getMoney());

        TextView textViewFreight = activity.findViewById(R.id.textViewFreight);
        textViewFreight.setText("￥" + detail.getFreight());
        TextView textViewGoodsMoney = activity.findViewById(R.id.textViewGoodsMoney);

        textViewGoodsMoney.setText("￥" + detail.getGoods_money());

        LinearLayout linearLayoutDetails = activity.findViewById(R.id.linearLayoutDetails);


        // 渲染订单信息和支付信息
        renderGoodsList(activity, linearLayoutDetails, detail.getGoods_info());

        // The pay info drives the buttons through its status and supplies ids to their listeners.
        // The same object feeds the progress and pay-info binders below.
        renderBottomSheet(detail.getPay_info(), detail.getCompany_info());


        OrderProgressBinder.bind(activity, R.id.order_progress_view, detail.getPay_info());


        OrderPayInfoBinder.bind(detail.getPay_info(), R.id.order_pay_info, activity);



    }

    /**
     * A null list adds nothing. Rows are appended after whatever the layout already holds.
     */
    private void renderGoodsList(Context context, LinearLayout linearLayoutDetails, ArrayList<GoodsOrderDetailRet.GoodsItem> goodsItems){
        if(goodsItems != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < goodsItems.size(); i++) {
                // Inflating with the parent but attachToRoot false gives the row the parent's type
                // of layout params without adding it, so the row is added only once, at the end of
                // the loop body.
                View view = inflater.inflate(R.layout.activity_orderdetails_item, linearLayoutDetails, false);
                TextView textView;
                textView = (TextView) view.findViewById(R.id.textViewTitle);
                textView.setText(goodsItems.get(i).getTitle());
                textView = (TextView) view.findViewById(R.id.textViewContent);
                textView.setText(goodsItems.get(i).getDesc());
                TextView textViewMoney1 = view.findViewById(R.id.textViewMoney1);
                TextView textViewMoney2 = view.findViewById(R.id.textViewMoney2);
                // The price is split at its point so its two parts go into separate views: "12.50"
                // shows as "￥12" and ".50". A price such as "12" sets only the first view and
                // leaves the second as it was.
                if(goodsItems.get(i).getPresent_price() != null) {
                    // split takes a regular expression, so the dot is escaped. An unescaped "."
                    // would match every character and leave an empty array, making s[0] fail.
                    String s[] = goodsItems.get(i).getPresent_price().split("\\.");
                    textViewMoney1.setText("￥" + s[0]);
                    if (s.length >= 2) {
                        textViewMoney2.setText("." + s[1]);
                    }
                }
                textView = (TextView) view.findViewById(R.id.textViewCount);
                textView.setText("x" + goodsItems.get(i).getAmount());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                linearLayoutDetails.addView(view);
            }
        }
    }

}
