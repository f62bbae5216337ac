/*
 * Shows one order's details fetched from the server and offers actions that depend on the order's
 * status. startRefresh posts a task that turns on the spinner and calls refreshListener, which
 * runs loadOrderDetails with the orderId taken from the launching Intent. A successful load fills
 * the text views and rebuilds the service and payment rows. It then rewires the two action
 * controls through updateActionButtons and stores the result in orderDetail, which the overflow
 * menu reads for the agreement link. Actions that change the order either close the screen or call
 * startRefresh again, so the next load rewires the controls for the new status.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.ApiRequests;
import com.app.order.OrderActions;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.model.common.KeyValue;
import com.model.response.ApiResponse;
import com.model.response.OrderDetailsResponse;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends NewBaseActivity {

    /**
     * 订单的类型
     */
    private String orderType;
    /**
     * 订单的id
     */
    private String orderId;
    /**
     * Theme primary color, used only to highlight the last row built by fillPayDetails; falls back
     * to white if the theme lacks the attribute.
     */
    private int primaryColor;
    private int mainTextColor;
    /**
     * Default color for the status text, reapplied at the start of every updateActionButtons call
     * so a previous muted color does not linger.
     */
    private int darkColor;//深色
    /**
     * Muted color given to the status text for statuses 4, 5 and 6.
     */
    private int hintColor;
    /**
     * Pixel size used for both the width and the height when loading the logo, so the image is
     * requested square.
     */
    private int imageWidth;
    private RelativeLayout rootLayout;
    private ImageView backImage;
    private ImageView moreImage;
    private SwipeRefreshLayout refreshLayout;
    private NetworkImageView logoImage;
    private TextView timeText;
    private TextView typeText;
    private TextView statusText;
    private TextView companyText;
    private LinearLayout serverDetailsLayout;
    private TextView payTitleText;
    private TextView orderIdText;
    private LinearLayout payDetailsLayout;
    private LinearLayout commitLayout;
    private TextView commitText;
    private Button nextButton;
    /**
     * One listener shared by the back and more icons; it tells them apart by view id.
     */
    private View.OnClickListener clickListener;
    /**
     * Kept as a field so startRefresh can call it directly, because setRefreshing(true) by itself
     * does not notify the listener.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Last detail that loaded successfully. It stays null until the first good response and keeps
     * its old value when a later load fails or returns null.
     */
    private OrderDetailsResponse.OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Both extras come from the launching screen; a missing extra leaves the field null, and
        // orderId is sent as is in every detail request.
        Intent intent = getIntent();
        orderType = intent.getStringExtra("orderType_key");
        orderId = intent.getStringExtra("order_id_key");
        initAll();
    }

    /**
     * Reads the two theme attributes into one TypedArray, so index 0 is colorPrimary and index 1
     * is mainColorText; the finally block recycles the array even if a lookup throws.
     */
    private void loadThemeColors() {
        TypedArray ta = getTheme().obtainStyledAttributes(
                new int[]{R.attr.colorPrimary, R.attr.mainColorText});
        try {
            primaryColor = ta.getColor(0, Color.WHITE);
            mainTextColor = ta.getColor(1, Color.WHITE);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void initUi() {
        loadThemeColors();
        darkColor = ContextCompat.getColor(this, R.color.darkColor_default);
        hintColor = ContextCompat.getColor(this, R.color.editText_normal_hint);
        imageWidth = getResources().getDimensionPixelSize(R.dimen.imageView_normal_width_default);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        moreImage = (ImageView) findViewById(R.id.imageViewMore);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        logoImage = (NetworkImageView) findViewById(R.id.networkImageViewLogo);
        timeText = (TextView) findViewById(R.id.textViewTime);
        typeText = (TextView) findViewById(R.id.textViewTypeName);
        statusText = (TextView) findViewById(R.id.textViewStatus);
        companyText = (TextView) findViewById(R.id.textViewCompany);
        serverDetailsLayout = (LinearLayout) findViewById(R.id.linearLayoutServerDetails);
        payTitleText = (TextView) findViewById(R.id.textViewPayTitle);
        orderIdText = (TextView) findViewById(R.id.textViewOrderId);
        payDetailsLayout = (LinearLayout) findViewById(R.id.linearLayoutPayDetails);
        commitLayout = (LinearLayout) findViewById(R.id.linearLayoutCommit);
        commitText = (TextView) findViewById(R.id.textViewCommit);
        nextButton = (Button) findViewById(R.id.buttonNext);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Every pull-to-refresh gesture and every startRefresh call goes through this single entry
        // point into loadOrderDetails.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetails(OrderDetailsActivity.this);
            }
        };
        TheApplication.setRefreshColors(refreshLayout);
        refreshLayout.setOnRefreshListener(refreshListener);
        initClickListeners();
    }

    @Override
    protected void initConfigUi() {
        // Both action controls stay hidden until a loaded detail's status decides what to show;
        // updateActionButtons makes them visible again.
        commitLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    @Override
    protected void initHttp() {
        // The first load goes through startRefresh so the spinner is shown while the request runs.
        startRefresh();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initOther() {

    }

    private void initClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.imageViewMore: {
                        // getLocationOnScreen fills x at index 0 and y at index 1; only the y
                        // value is passed, with x fixed at 0, to place the popup.
                        int[] pos = new int[2];
                        moreImage.getLocationOnScreen(pos);
                        // The menu has a single entry, so position 0 in the item listener below is
                        // the service agreement.
                        List<KeyValue> moreItems = new ArrayList<KeyValue>();
                        moreItems.add(new KeyValue("服务协议", "服务协议"));
                        DialogHelper.showMorePopup(OrderDetailsActivity.this, rootLayout, moreImage,
                                0, pos[1], moreItems, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Before the first successful load there is no agreement
                                        // URL, so a tap on the entry does nothing.
                                        if (orderDetail == null) {
                                            return;
                                        }
                                        if (position == 0) {
                                            Intent intent = new Intent(OrderDetailsActivity.this,
                                                    WebViewActivity.class);
                                            intent.putExtra("title_key", "服务协议");
                                            intent.putExtra("url_key", orderDetail.getAgreement());
                                            intent.putExtra("add_usercode", false);
                                            startActivity(intent);
                                        }
                                    }
                                });
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);
        moreImage.setOnClickListener(clickListener);
    }

    /**
     * Uses two callbacks. The string listener ignores the raw body and only stops the spinner on a
     * transport error. The ApiCallback receives the parsed result or an error message. Every one
     * of onError, success and error ends with the spinner turned off.
     */
    private void loadOrderDetails(final BaseActivity activity) {
        ApiRequests.getOrderDetails(activity, orderId, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onError(String errorMessage) {
                refreshLayout.setRefreshing(false);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object result) {
                // The parsed result is cast to an OrderDetail; a null result means no detail could
                // be read, and the toast tells the user that communication failed and to check for
                // a newer app version.
                OrderDetailsResponse.OrderDetail detail = (OrderDetailsResponse.OrderDetail) result;
                if (detail == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    // Buttons are rewired before the text fields are filled, so the status color
                    // set there applies to the status text set just below.
                    updateActionButtons(activity, detail);
                    timeText.setText(detail.getAdd_time_text());
                    typeText.setText(detail.getOrder_type_text());
                    statusText.setText(detail.getStatus_text());
                    companyText.setText(detail.getCompany_name());
                    // A null pay channel becomes an empty string so the title reads only the label
                    // rather than ending in "null".
                    String channel = detail.getPay_channel_text() == null ? "" : detail.getPay_channel_text();
                    payTitleText.setText("支付信息:" + channel);
                    orderIdText.setText("订单编号:" + detail.getOrder_no());
                    List<KeyValue> myServerDetails = new ArrayList<KeyValue>();
                    // Each info string becomes a KeyValue with the same key and value, because
                    // fillServerDetails only displays the key.
                    List<String> details = detail.getInfo();
                    for (int i = 0; i < details.size(); i++) {
                        myServerDetails.add(new KeyValue(details.get(i), details.get(i)));
                    }
                    ImageLoader.loadImage(logoImage, detail.getOrder_image(), activity.activityKey, imageWidth, imageWidth, 0, 0);
                    fillServerDetails(serverDetailsLayout, myServerDetails);
                    // Three rows are built in a fixed order: prepayment, discount with a leading
                    // minus, and total. The total must stay last to get the highlight; for example
                    // money "100", coupon "20" and total "80" show as "100 元", "-20 元" and "80 元"
                    // with the last in the primary color.
                    List<KeyValue> payDetails = new ArrayList<KeyValue>();
                    payDetails.add(new KeyValue("预支付", detail.getMoney()));
                    payDetails.add(new KeyValue("优惠额度", "-" + detail.getCoupon_money()));
                    payDetails.add(new KeyValue("合计", detail.getTrue_money()));
                    fillPayDetails(payDetailsLayout, payDetails);
                    // Stored only after all views are filled, so the more menu never sees a detail
                    // the screen is not showing.
                    orderDetail = detail;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String message) {
                showShortToast(activity, message);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Starts from both controls visible and the dark status color, then each status case hides,
     * relabels and rewires them. The cases are: 0 pay or cancel; 1 and 2 after-sale only; 3 finish
     * service only; 4 review or after-sale; 5 view or cancel after-sale; 6 view after-sale only; 7
     * and 8 nothing. Any other value leaves both controls visible with whatever text and listener
     * they already had.
     */
    private void updateActionButtons(final BaseActivity activity, final OrderDetailsResponse.OrderDetail detail) {
        if (detail == null) return;
        commitLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        statusText.setTextColor(darkColor);
        // the order status decides which actions are offered
        switch (detail.getStatus()) {
            case 0:
                commitText.setText("支付订单");
                nextButton.setText("取消订单");
                commitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment screen gets the order id with the service-card flag off, and
                        // this screen closes so its status is not shown stale on return.
                        Intent intent = new Intent(activity, PayDetailsActivity.class);
                        intent.putExtra("order_id_key", detail.getId());
                        intent.putExtra("sercard_pay_key", false);
                        startActivity(intent);
                        finish();
                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The confirmation popup is shown over the button's root view and anchored
                        // on the tapped button itself.
                        DialogHelper.showConfirmPopup(activity, v.getRootView(), v, new DialogHelper.PopupActions() {
                            @Override
                            public void setTexts(PopupWindow popupWindow, TextView titleText, TextView headerText, TextView messageText, TextView bottomText, TextView action) {
                                titleText.setText("提示");
                                headerText.setText("取消订单");
                                messageText.setText("还剩支付最后一步，确定要取消订单吗？");
                                bottomText.setText("继续支付");
                                action.setText("取消订单");
                            }

                            @Override
                            public void onDismissClick(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onConfirmClick(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();
                                // After a successful cancel the screen closes and MainActivity's
                                // tab at index 1 is told to refresh so its list reflects the
                                // change.
                                OrderActions.cancelOrder(activity, detail.getId(), new OrderActions.Callback() {
                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        finish();
                                        MainActivity.refreshTabFragment(1);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case 1:
            case 2:
                commitLayout.setVisibility(View.GONE);
                nextButton.setText("申请售后");
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server's after-sale permission flag and tip text are passed along,
                        // so the decision whether to allow an after-sale request is left to
                        // OrderActions.
                        OrderActions.applyAfterSale(activity, v, detail.getAfter_allow(), detail.getAfter_tip(), detail.getId(), true);
                    }
                });
                break;
            case 3:
                commitLayout.setVisibility(View.VISIBLE);
                commitText.setText("完成服务");
                nextButton.setVisibility(View.GONE);
                commitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike paying or cancelling, finishing the service keeps this screen
                        // open and reloads it, so the new status rewires the controls.
                        OrderActions.finishService(activity, detail.getId(), new OrderActions.Callback() {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                startRefresh();
                                MainActivity.refreshTabFragment(1);
                            }
                        });
                    }
                });
                break;
            case 4:
                statusText.setTextColor(hintColor);
                commitText.setText("评价服务");
                nextButton.setText("申请售后");
                commitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The review screen receives the id plus the type text, time and image it
                        // shows, and this screen closes once it starts.
                        Intent intent = new Intent(OrderDetailsActivity.this, SubmitCommitActivity.class);
                        intent.putExtra("order_id_key", detail.getId());
                        intent.putExtra("order_type_key", detail.getOrder_type_text());
                        intent.putExtra("add_time_key", detail.getAdd_time_text());
                        intent.putExtra("coverImage_key", detail.getOrder_image());
                        startActivity(intent);
                        finish();
                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderActions.applyAfterSale(activity, v, detail.getAfter_allow(), detail.getAfter_tip(), detail.getId(), true);
                    }
                });
                break;
            case 5:
                statusText.setTextColor(hintColor);
                commitText.setText("查看售后");
                nextButton.setText("取消售后");
                commitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "type_order" tells the after-sale screen that the id refers to an order;
                        // the same intent is built for status 6.
                        Intent intent = new Intent(activity, AfterSaleDetailsActivity.class);
                        intent.putExtra("type_key", "type_order");
                        intent.putExtra("order_id_key", detail.getId());
                        activity.startActivity(intent);
                        finish();
                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        DialogHelper.showConfirmPopup(activity, v.getRootView(), v, new DialogHelper.PopupActions() {
                            @Override
                            public void setTexts(PopupWindow popupWindow, TextView titleText, TextView headerText, TextView messageText, TextView bottomText, TextView action) {
                                titleText.setText("提示");
                                headerText.setText("取消售后");
                                messageText.setText("售后正在处理中，我们的业务员会尽快与您联系，确定要取消售后吗？");
                                bottomText.setText("继续售后");
                                action.setText("取消售后");
                            }

                            @Override
                            public void onDismissClick(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onConfirmClick(PopupWindow popupWindow, View view) {
                                popupWindow.dismiss();
                                // A successful cancel reloads this screen and the order tab
                                // instead of closing, since the order itself remains.
                                OrderActions.cancelAfterSale(activity, detail.getId(), new OrderActions.Callback() {
                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        startRefresh();
                                        MainActivity.refreshTabFragment(1);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case 6:
                statusText.setTextColor(hintColor);
                commitText.setText("查看售后");
                nextButton.setVisibility(View.GONE);
                commitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AfterSaleDetailsActivity.class);
                        intent.putExtra("type_key", "type_order");
                        intent.putExtra("order_id_key", detail.getId());
                        activity.startActivity(intent);
                        finish();
                    }
                });
                break;
            case 7:
            case 8:
                // For statuses 7 and 8 no action is offered, so both controls are hidden again.
                commitLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A null list leaves the existing rows untouched; otherwise all old rows are removed and one
     * row is inflated per non-null item, showing only the item's key.
     */
    private void fillServerDetails(LinearLayout container, List<KeyValue> items) {
        if (items == null) {
            return;
        }
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < items.size(); i++) {
            KeyValue item = items.get(i);
            if (item == null) {
                continue;
            }
            View view = inflater.inflate(R.layout.activity_order_server_details_item, container, false);
            TextView content = (TextView) view.findViewById(R.id.textViewContent);
            content.setText(item.getKey());
            container.addView(view);
        }
    }

    /**
     * A null list leaves the current rows. Otherwise each non-null item becomes a title and amount
     * row, with the value cast to String and followed by " 元".
     */
    private void fillPayDetails(LinearLayout container, List<KeyValue> items) {
        if (items == null) {
            return;
        }
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < items.size(); i++) {
            KeyValue item = items.get(i);
            if (item == null) {
                continue;
            }
            View view = inflater.inflate(R.layout.activity_order_pay_details_item, container, false);
            TextView titleText = (TextView) view.findViewById(R.id.textViewTitle);
            TextView contentText = (TextView) view.findViewById(R.id.textViewContent);
            titleText.setText(item.getKey());
            contentText.setText((String) item.getValue() + " 元");
            // The highlight is tied to the last index of the list, so if the last item is null and
            // skipped, no row gets the primary color.
            if (i == items.size() - 1) {
                contentText.setTextColor(primaryColor);
            }
            container.addView(view);
        }
    }

    /**
     * Posting to the layout runs the spinner and the load on the UI thread after pending messages,
     * such as the first layout pass, which lets the spinner appear when called during setup or
     * from an action callback.
     */
    public void startRefresh() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * Closes the screen after the base class handles the back action.
     */
    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

}
