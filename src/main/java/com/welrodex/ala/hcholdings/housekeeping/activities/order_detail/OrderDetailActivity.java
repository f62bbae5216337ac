/*
 * Shows one order's details and offers the actions its status allows. It reads the order id and
 * service type from the launching intent, wires four loaders to their remote fetchers, and on each
 * resume refetches the detail with a result class chosen by service type. OrderDetailCallback
 * receives that fetch, and showOrder fills the header fields and picks the action buttons from
 * status and order type. The user actions check serverConnected, which stays false until a detail
 * has been shown once, and toast a connection failure otherwise.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_person.CommentPersonActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity.PrePayActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaomuOrderResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourOrderResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.NurseOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IdQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemListRequest;
import com.welrodex.ala.hcholdings.housekeeping.fetch.KeyedFetchService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderDetailRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ParamStringLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrderDetailLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ItemListLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CompleteOrderRemote;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCancelFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderPayRecordsFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.text.NumberFormat;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start() and onCreate(); both sides must use the same key for the
     * id and type to reach this screen.
     */
    private static final String ORDER_ID_KEY = "order_id";
    private static final String SERVICE_TYPE_KEY = "service_type";
    /**
     * Toast text used by every action guarded by serverConnected.
     */
    private static final String SERVER_CONNECT_FAILED = "服务器连接失败";
    ImageView backButton;
    TextView primaryButton;
    TextView secondaryButton;
    TextView tertiaryButton;
    TextView totalMoneyTextView;
    TextView priceTextView;
    TextView toolbarTitle;
    /**
     * Controls the expandable fee notice panel; testFun and testFun1 collapse and expand it.
     */
    FeeNoticePanel orderDetailController;
    /**
     * Read by goToPayRec, payOrder and openComment; openComment calls methods on it directly.
     */
    OrderDetailBaseObject orderData;
    /**
     * The single unpaid payment record; payOrder opens the pre-pay screen with it only when
     * onlyOneUnpaid is true and it is non-null.
     */
    PaymentRec paymentRecord;

    RelativeLayout detailItem13Layout;
    RelativeLayout orderInfoLayout;
    NestedScrollView scrollView;
    FrameLayout middleContainer;
    /**
     * Animates an int from 40 dp in pixels down to 0 for HeaderAnimationListener; setupButtons
     * starts it only for statuses 5, 6 and 7.
     */
    ValueAnimator expandAnimator;

    /**
     * -1 marks an id or type the intent did not supply; a type of -1 matches no case in
     * fetchDetailByType, so no detail is fetched.
     */
    int orderId = -1;
    int serviceType = -1;
    /**
     * Decides whether payOrder goes straight to pre-pay or to the payment record list.
     */
    boolean onlyOneUnpaid = false;
    private CouponFetcher.CouponInput couponInput;
    /**
     * False until showOrder runs once; the user actions check it before doing anything else.
     */
    private boolean serverConnected = false;

    /**
     * All four are created together in onCreate, each wrapping one remote fetcher over the shared
     * HTTP client.
     */
    ObservableTask orderFetcher;
    ObservableTask cancelFetcher;
    ObservableTask detailFetcher;
    ObservableTask commentFetcher;

    LoadingDialogs rateLimiter = new LoadingDialogs();
    OrderDetailFragment orderFragment;

    /**
     * Launches the screen for one order; the service type later selects both the fragment layout
     * and the detail result class.
     */
    public static void start(Context context, int orderId, int serviceType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        intent.putExtra(SERVICE_TYPE_KEY, serviceType);
        context.startActivity(intent);
    }

    /**
     * Takes a View so it can serve as an XML onClick handler; the argument is not used.
     */
    public void testFun(View v) {
        orderDetailController.collapse();
    }

    public void testFun1(View v) {
        orderDetailController.expand();
    }

    /**
     * Despite its name, cancelFetcher holds the ItemListLoader; results go to
     * UnpaidRecordsSubscriber.
     */
    void fetchOrder(int orderType) {
        BalanceFetcher.BalanceRequest request = new BalanceFetcher.BalanceRequest(orderType, 1);
        cancelFetcher.execute(new UnpaidRecordsSubscriber(this), request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Intent intent = getIntent();

        // Without an intent both values stay -1, and the resume fetch then requests nothing.
        if (intent != null) {
            orderId = intent.getIntExtra(ORDER_ID_KEY, -1);
            serviceType = intent.getIntExtra(SERVICE_TYPE_KEY, -1);
        }
        Log.e("KK", "EEEEEE" + serviceType);

        // Each loader gets its own request wrapper bound to this activity, so results are
        // delivered with this activity as context.
        orderFetcher = new OrderDetailLoader(new OrderDetailRequest.OrderDetailRequestImpl(this,
                new OrderDetailFetcherImpl(MyApp.getHttpClient())));
        cancelFetcher = new ItemListLoader(new ItemListRequest.ItemListRequestImpl(this, new OrderPayRecordsFetcherImpl(MyApp.getHttpClient())));
        // detailFetcher is backed by the order cancel fetcher, and commentFetcher by the order
        // completion fetcher.
        detailFetcher = new ParamStringLoader(new KeyedFetchService.KeyedFetchServiceImpl(this,
                new OrderCancelFetcherImpl(MyApp.getHttpClient())));
        commentFetcher = new SettingsLoader(new IdQuerySource.IdQuerySourceImpl(this,
                new CompleteOrderRemote(MyApp.getHttpClient())));

        setupToolbar();

        RelativeLayout expand = (RelativeLayout) findViewById(R.id.expand_rl);
        LinearLayout expandPanel = (LinearLayout) findViewById(R.id.feenotice_container);
        RelativeLayout panelHeader = (RelativeLayout) findViewById(R.id.state_container);
        // The panel gets the clickable expand row, the state header and the notice container; taps
        // on the container itself go to ChatClickListener.
        orderDetailController = new FeeNoticePanel(this, expand, panelHeader, expandPanel);
        expandPanel.setOnClickListener(new ChatClickListener(this));

        totalMoneyTextView = (TextView) findViewById(R.id.show_money_tv);
        primaryButton = (TextView) findViewById(R.id.order_detail_button1);
        secondaryButton = (TextView) findViewById(R.id.order_detail_button2);
        tertiaryButton = (TextView) findViewById(R.id.order_detail_button3);

        scrollView = (NestedScrollView) findViewById(R.id.order_scrollView);
        detailItem13Layout = (RelativeLayout) findViewById(R.id.detail_item13);
        orderInfoLayout = (RelativeLayout) findViewById(R.id.order_info_container);

        // Must run before any detail can arrive, because setupButtons starts expandAnimator for
        // statuses 5 to 7 and needs it already built.
        setupAnimator();

        middleContainer = (FrameLayout) findViewById(R.id.order_detail_middle);
        // The fragment's layout follows the service type from the intent; replace() swaps out
        // whatever is already in the middle container.
        orderFragment = new OrderDetailFragment();
        orderFragment.setLayoutType(serviceType);
        getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_middle, orderFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The total is reset to zero in the China locale's currency format on every resume, before
        // the fresh detail replaces it.
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String moneyFormatted = currencyFormatter.format(0);
        totalMoneyTextView.setText(moneyFormatted);
        Log.e("KK", "11" + serviceType);
        // Refetching on each resume refreshes status and buttons when the user comes back from
        // another screen.
        fetchDetailByType(serviceType, orderId);
    }

    // the service type decides which result class the detail is parsed into
    @SuppressWarnings("unchecked")
    void fetchDetailByType(int orderType, int orderId) {
        // Types 3, 4, 6, 8, 9 and 10 share BaomuOrderResult, while type 5 parses into
        // NurseOrderDetailRet; 7 and any unlisted value, including the -1 default, fetch nothing.
        switch (orderType) {
            case 1:
                fetchOrderClass(MoveOrderDetailRet.class, orderId);
                break;
            case 2:
                fetchOrderClass(ByhourOrderResult.class, orderId);
                break;
            case 3:
                fetchOrderClass(BaomuOrderResult.class, orderId);
                break;
            case 4:
                fetchOrderClass(BaomuOrderResult.class, orderId);
                break;
            case 5:
                fetchOrderClass(NurseOrderDetailRet.class, orderId);
                break;
            case 6:
                fetchOrderClass(BaomuOrderResult.class, orderId);
                break;
            case 8:
                Log.e("KK", "11");
                fetchOrderClass(BaomuOrderResult.class, orderId);
                break;
            case 9:
                Log.e("KK", "22");
                fetchOrderClass(BaomuOrderResult.class, orderId);
                break;
            case 10:
                Log.e("KK", "33");
                fetchOrderClass(BaomuOrderResult.class, orderId);
                break;
        }
    }

    /**
     * Renders a loaded detail: it marks the server reachable first, so the action guards pass from
     * now on, then sets the buttons before the header texts.
     */
    void showOrder(OrderDetailBaseObject data) {
        markLoaded();
        int orderStatus = data.getStatus();
        int orderType = data.getOrder_type();

        setupButtons(orderStatus, orderType);
        TextView stateText = (TextView) findViewById(R.id.order_detail_state);
        stateText.setText(data.getStatus_name());
        TextView typeText = (TextView) findViewById(R.id.order_detail_type);
        typeText.setText("服务内容:" + data.getOrder_type_name());
        TextView orderIdText = (TextView) findViewById(R.id.detail_order_id);
        orderIdText.setText("订单编号:" + data.getOrder_no());
        TextView placeTimeText = (TextView) findViewById(R.id.detail_place_time);
        placeTimeText.setText("下单时间:" + TextFormatter.formatDateTime(data.getAdd_time()));
        TextView contactText = (TextView) findViewById(R.id.detail_order_contact);
        contactText.setText("联系人:" + TextFormatter.emptyToDefault(data.getRealname()));
        TextView phoneText = (TextView) findViewById(R.id.detail_order_contact_phone);
        phoneText.setText("联系电话:" + TextFormatter.emptyToDefault(data.getMobile()));

        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.CHINA);
        // The amount is a string parsed as float, so "128.5" shows with two decimals in the China
        // currency format, and a null or non-numeric string throws before the coupon input is
        // built.
        String moneyFormatted = currencyFormatter.format(Float.parseFloat(data.getMoney()));
        totalMoneyTextView.setText(moneyFormatted);
        // The coupon input reuses the order type and the parsed amount, with fixed values for its
        // remaining settings.
        couponInput = new CouponFetcher.CouponInput(data.getOrder_type(), Float.parseFloat(data.getMoney()), CouponFetcher.CouponInput.TYPE_ZERO, 1, 0);
    }

    private void markLoaded() {
        serverConnected = true;
    }

    /**
     * The class token tells the typed request which result class to parse into;
     * OrderDetailCallback receives the outcome.
     */
    @SuppressWarnings("unchecked")
    <T extends BaseResult.CountedResult> void fetchOrderClass(Class<T> orderClass, int orderId) {
        orderFetcher.execute(new OrderDetailCallback(this), new TypedFetcher.TypedRequest(orderClass, orderId));
    }

    private void setupToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.order_detail_toolbar);
        // The back button is looked up inside the toolbar view, the title across the whole layout.
        backButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new BackClickListener2(this));
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("订单详情");
    }

    private void setupAnimator() {
        // The start value is 40 dp converted to pixels; at density 2.0 it runs from 80 to 0 over
        // 500 ms after a 500 ms delay, decelerating.
        expandAnimator = ValueAnimator.ofInt((int) (40 * displayMetrics.density), 0);
        expandAnimator.setStartDelay(500);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.setDuration(500);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(new HeaderAnimationListener(this));
    }

    // order status and order type decide which action buttons are shown
    private void setupButtons(int orderStatus, int orderType) {
        // Each case sets all three visibilities, so a later detail with another status fully
        // replaces the earlier button state; tertiaryButton is hidden in every case, and statuses
        // outside 0 to 7 leave the buttons unchanged.
        switch (orderStatus) {
            case 0:
                tertiaryButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText("取消订单");
                // Listeners are replaced on each call, so a button never keeps the action from an
                // earlier status that showed it.
                secondaryButton.setOnClickListener(new ShareOrderClickListener(this));
                primaryButton.setText("支付订单");
                primaryButton.setOnClickListener(new CallClickListener(this));
                break;
            case 1:
                tertiaryButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText("取消订单");
                secondaryButton.setOnClickListener(new OrderIdActionClickListener(this));
                primaryButton.setText("联系客服");
                primaryButton.setOnClickListener(new ContactClickListener(this));
                break;
            case 2:
                // For status 2, order type 2 shows both buttons, type 1 only the primary, and
                // other types show both with the two labels swapped relative to type 2.
                if (orderType == 2) {
                    tertiaryButton.setVisibility(View.INVISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText("联系客服");
                    secondaryButton.setOnClickListener(new CallServiceClickListener(this));
                    primaryButton.setText("完成服务");
                    primaryButton.setOnClickListener(new EditOrderClickListener(this));
                } else {
                    if (orderType == 1) {
                        tertiaryButton.setVisibility(View.INVISIBLE);
                        secondaryButton.setVisibility(View.INVISIBLE);
                        primaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setText("联系客服");
                        primaryButton.setOnClickListener(new RefreshClickListener(this));
                    } else {
                        tertiaryButton.setVisibility(View.INVISIBLE);
                        secondaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText("完成服务");
                        secondaryButton.setOnClickListener(new ModifyOrderClickListener(this));
                        primaryButton.setText("联系客服");
                        primaryButton.setOnClickListener(new CallServiceClickListener(this));
                    }
                }
                break;
            case 3:
                // Status 3 shows two buttons only for order type 2; other types show only the
                // primary, with a different listener class.
                if (orderType == 2) {
                    tertiaryButton.setVisibility(View.INVISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText("申请售后");
                    secondaryButton.setOnClickListener(new AfterSaleClickListener(this));
                    primaryButton.setText("评价服务");
                    primaryButton.setOnClickListener(new PrimaryActionClickListener(this));
                } else {
                    tertiaryButton.setVisibility(View.INVISIBLE);
                    secondaryButton.setVisibility(View.INVISIBLE);
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText("评价服务");
                    primaryButton.setOnClickListener(new SecondaryActionClickListener(this));
                }
                break;
            case 4:
                tertiaryButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.INVISIBLE);
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText("联系客服");
                primaryButton.setOnClickListener(new CallServiceClickListener(this));
                break;
            case 5:
                tertiaryButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.INVISIBLE);
                primaryButton.setVisibility(View.INVISIBLE);
                // Statuses 5, 6 and 7 hide every button and instead start the header animation,
                // which begins after its 500 ms delay.
                expandAnimator.start();
                break;
            case 6:
                tertiaryButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.INVISIBLE);
                primaryButton.setVisibility(View.INVISIBLE);
                expandAnimator.start();
                break;
            case 7:
                tertiaryButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.INVISIBLE);
                primaryButton.setVisibility(View.INVISIBLE);
                expandAnimator.start();
                break;
        }
    }

    final void hideKeyboard() {
        ActivityUtils.hideKeyboard(this);
    }

    final void callService() {
        ActivityUtils.callCustomerService(this);
    }

    /**
     * Public with a View parameter so it can serve as an XML onClick handler; payOrder calls it
     * with null, and the argument is not used.
     */
    public void goToPayRec(View view) {
        if (!serverConnected) {
            Toast.makeText(this, SERVER_CONNECT_FAILED, Toast.LENGTH_SHORT).show();
        } else {
            PayRecordsActivity.start(this, orderData);
        }
    }

    /**
     * Payment takes one of two routes depending on whether exactly one unpaid record was found.
     */
    final void payOrder() {
        if (!serverConnected) {
            Toast.makeText(this, SERVER_CONNECT_FAILED, Toast.LENGTH_SHORT).show();
        } else {
            // The logged unpaid flag is true when no payment record is held.
            AppLog.logLogout("only1Unpaid:" + onlyOneUnpaid + "   unpaid:" + (paymentRecord == null));
            // One unpaid record with paymentRecord loaded goes straight to pre-pay; onlyOneUnpaid
            // with a null record does nothing; otherwise the full payment record list opens.
            if (onlyOneUnpaid) {
                if (paymentRecord != null) {
                    PrePayActivity.start(this, paymentRecord, orderData);
                }
            } else {
                goToPayRec(null);
            }
        }
    }

    /**
     * The order id reaches CancelOrderDialogListener only through the positive button; no negative
     * button is set, and dismissing the dialog does nothing.
     */
    void confirmCancel(final String orderId) {
        if (!serverConnected) {
            Toast.makeText(this, SERVER_CONNECT_FAILED, Toast.LENGTH_SHORT).show();
        } else {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage("确认取消订单？");
            dialogBuilder.setPositiveButton("是的", new CancelOrderDialogListener(this, orderId));
            dialogBuilder.create().show();
        }
    }

    /**
     * Same flow as confirmCancel, but the positive button hands the id to
     * ProcessOrderDialogListener.
     */
    void confirmComplete(final String orderId) {
        if (!serverConnected) {
            Toast.makeText(this, SERVER_CONNECT_FAILED, Toast.LENGTH_SHORT).show();
        } else {
            final AlertDialog.Builder loadingDialog = new AlertDialog.Builder(this);
            loadingDialog.setMessage("请确认工作已经完成！");
            loadingDialog.setPositiveButton("是的", new ProcessOrderDialogListener(this, orderId));
            loadingDialog.create().show();
        }
    }

    final void openComment() {
        if (!serverConnected) {
            Toast.makeText(this, SERVER_CONNECT_FAILED, Toast.LENGTH_SHORT).show();
        } else {
            int orderType = orderData.getOrder_type();
            // Types 3, 4 and 6 open the person comment screen and 1, 2 and 5 the order comment
            // screen; the two sets do not overlap, so at most one opens, and other types, such as
            // 8, open neither.
            boolean isComPerson = (orderType == 4) | (orderType == 3) | (orderType == 6);
            boolean isComOrder = (orderType == 5) | (orderType == 2) | (orderType == 1);

            if (isComPerson) {
                // The id is passed as a string, so id 42 becomes "42".
                CommentPersonActivity.CommentPersonData data = new CommentPersonActivity.CommentPersonData(orderData.getId() + "", orderType);
                CommentPersonActivity.start(this, data);
            }
            if (isComOrder) {
                CommentOrderActivity.start(this, orderData.getId() + "", orderType, orderData.getOrder_no());
            }
        }
    }
}
