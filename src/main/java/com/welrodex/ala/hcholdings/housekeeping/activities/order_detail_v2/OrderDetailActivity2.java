/*
 * Shows the detail screen for one order. The order id, service type and parent id arrive as intent
 * extras, and the service type picks both the content layout inflated into the info container and
 * the result class requested from the server. bindOrderData hands the parsed result to the binder
 * written for that class. Each branch first copies the close time, add time and pay status into
 * shared fields, which updateCountdown reads to show a pay countdown for unpaid orders, refresh
 * the status once the pay window has passed, or post a default five-star comment on status-4
 * orders older than a week. onPause cancels the timer and onResume rebuilds it from the current
 * clock.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressOrderDetailRet.AddressOrderDetail;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CompanyOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CompanyOrderDetailRet.CompanyOrderDetail;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.GoodsOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.GoodsOrderDetailRet.GoodsOrderDetail;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.InnerOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.InnerOrderDetailRet.InnerOrderDetail;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailAltRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailAltRet.OrderDetailAltInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailInfoRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailInfoRet.OrderDetailInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.SimpleOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.SimpleOrderDetailRet.SimpleOrderDetail;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IdQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.KeyedFetchService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderDetailRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.FormTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrderDetailLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ParamStringLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderCommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CompleteOrderRemote;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCancelFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCommentClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.GregorianCalendar;

public class OrderDetailActivity2 extends BaseActivity {
    /**
     * Extra keys written by start and read back in onCreate; both sides must use the same key for
     * a value to arrive.
     */
    private static final String ORDER_ID_EXTRA = "order_id";
    private static final String SERVICE_TYPE_EXTRA = "service_type";
    private static final String PARENT_ID_EXTRA = "parent_order_id";

    /**
     * Stays -1 when the caller passed no order id extra, because onCreate uses -1 as the
     * getIntExtra default.
     */
    int orderId = -1;
    int serviceType = -1;
    private int parentOrderId = -1;
    /**
     * True whenever the parent id is not 0, which includes a missing extra read as -1; it hides
     * the pay countdown and the cancel button.
     */
    protected boolean hasParentOrder;
    int payStatus = -100; // -100 just a random number
    /**
     * Gates updateCountdown and both confirmation dialogs; while false, the timer stays hidden and
     * the dialogs show a wait toast instead.
     */
    boolean dataLoaded = false;
    /**
     * Renderers store their image target here to keep a strong reference to it, since Picasso
     * holds Target objects only weakly and an unreferenced target could be collected before the
     * image arrives.
     */
    protected ImageUtils2.ImageTarget picassoTarget;

    /**
     * closeTime is a pay window in minutes, since updateCountdown multiplies it by 60; addTime is
     * in epoch seconds, since it is compared with the clock divided by 1000.
     */
    int closeTime;
    int addTime;
    TextView payTimerView;
    /**
     * Non-null only from the moment updateCountdown starts a timer until onPause cancels it.
     */
    CountDownTimer countDownTimer;

    /**
     * Each loader wraps a fetcher on the shared HTTP client; onCreate builds all four before any
     * request is made.
     */
    ObservableTask orderPresenter;
    ObservableTask cancelPresenter;
    ObservableTask confirmPresenter;
    ObservableTask commentPresenter;
    FrameLayout orderInfoContainer;

    /**
     * A parentId of 0 marks an order without a parent; any other value makes hasParentOrder true
     * on the opened screen.
     */
    public static void start(Context ctx, int orderId, int parentId, int serviceType) {
        Intent intent = new Intent(ctx, OrderDetailActivity2.class);
        intent.putExtra(ORDER_ID_EXTRA, orderId);
        intent.putExtra(SERVICE_TYPE_EXTRA, serviceType);
        intent.putExtra(PARENT_ID_EXTRA, parentId);
        ctx.startActivity(intent);
    }

    private void initToolbar() {
        ImageView retBtn = (ImageView) findViewById(R.id.ret_iv01);
        retBtn.setOnClickListener(new OrderDetailBackClickListener(this));
        TextView titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText("订单详情");
    }

    /**
     * Types 4 and 6 share the staff layout, and 8 selects the clean-pro layout because default
     * only breaks; types 2, 9, 10 and any unknown value keep the by-hour layout. This choice must
     * match the result class picked in loadOrderByType, because binders look up views in the
     * inflated layout.
     */
    private int getContentLayoutRes(int serviceType) {
        int resId = R.layout.order_detail_byhour_content;
        switch (serviceType) {
            case 1:
                resId = R.layout.order_detail_move_content;
                break;
            case 3:
                resId = R.layout.order_detail_baomu_content;
                break;
            case 4:
                resId = R.layout.order_detail_staff_content;
                break;
            case 5:
                resId = R.layout.order_detail_nurse_content;
                break;
            case 6:
                resId = R.layout.order_detail_staff_content;
                break;
            case 7:
                resId = R.layout.order_detail_single_content;
                break;
            case 8:
                resId = R.layout.order_detail_cleanpro_content;
            default:
                break;
        }
        return resId;
    }

    private void updateCountdown() {
        if (!dataLoaded) {
            payTimerView.setVisibility(View.GONE);
            return;
        }

        // status 4: submit a default rating once the order is more than a week old
        if (payStatus == 4) {
            // Elapsed time since the order was added, in whole seconds.
            long nowInSec = new GregorianCalendar().getTimeInMillis() / 1000;
            int elapsedInSec = (int) nowInSec - addTime;
            // 86400 * 7 is 604,800 seconds, or one week; for example, addTime 1,000,000 and a
            // clock of 1,700,000 give 700,000, so the default comment is sent. This check runs
            // again on every call while the status is still 4.
            if (elapsedInSec > 86400 * 7) {
                submitDefaultComment();
            }
        }


        // status 0: waiting for payment
        boolean needCountDown = payStatus == 0;
        // Orders with a parent never show the timer, even when they are unpaid.
        if (!needCountDown || hasParentOrder) {
            payTimerView.setVisibility(View.GONE);
        } else {
            long now = (new GregorianCalendar()).getTimeInMillis() / 1000;
            int closeTimeInSec = closeTime * 60;
            // For example, addTime 1,000,000 and closeTime 30 give a deadline of 1,001,800; at a
            // clock of 1,001,000 there are 800 seconds left.
            int remainInSec = addTime + closeTimeInSec - (int) now;
            if (remainInSec > 0) {
                payTimerView.setVisibility(View.VISIBLE);
                // The timer runs for the remaining milliseconds and ticks once a second.
                countDownTimer = new PayCountdownTimer(this, remainInSec * 1000, 1000);
                countDownTimer.start();
            } else {
                // Once the window has passed, no timer is shown, and the order status is fetched
                // again instead.
                refreshPayStatus();
                payTimerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate on first display, and it recomputes the remaining
        // time from the clock, so time spent paused is counted.
        updateCountdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != countDownTimer) {
            // Cancelling stops the ticks while the screen is hidden, and clearing the field lets
            // onResume start a fresh timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2);

        Intent data = getIntent();
        orderId = data.getIntExtra(ORDER_ID_EXTRA, -1);
        serviceType = data.getIntExtra(SERVICE_TYPE_EXTRA, -1);
        parentOrderId = data.getIntExtra(PARENT_ID_EXTRA, -1);

        AppLog.logLogout("id:" + orderId + "   serviceType:" + serviceType + "   parentId:" + parentOrderId);
        // Any value other than 0 counts as having a parent, including the -1 default for a missing
        // extra.
        hasParentOrder = (parentOrderId != 0);

        // The loaders must exist before loadOrderByType below, which uses orderPresenter.
        orderPresenter = new OrderDetailLoader(new OrderDetailRequest.OrderDetailRequestImpl(this, new OrderDetailFetcherImpl(MyApp.getHttpClient())));
        cancelPresenter = new ParamStringLoader(new KeyedFetchService.KeyedFetchServiceImpl(this, new OrderCancelFetcherImpl(MyApp.getHttpClient())));
        confirmPresenter = new SettingsLoader(new IdQuerySource.IdQuerySourceImpl(this, new CompleteOrderRemote(MyApp.getHttpClient())));
        commentPresenter = new FormTask(new ContractQuerySource.ContractQuerySourceImpl(this, new OrderCommentClient(MyApp.getHttpClient())));

        initToolbar();
        // This must be assigned here, because onResume calls updateCountdown after onCreate and
        // that method touches this view.
        payTimerView = (TextView) findViewById(R.id.pay_timer);

        orderInfoContainer = (FrameLayout) findViewById(R.id.order_detail_info);
        int contentLayoutResId = getContentLayoutRes(serviceType);
        // The layout is attached to the container before the load starts, so binders can find its
        // views once the result arrives.
        LayoutInflater.from(this).inflate(contentLayoutResId, orderInfoContainer, true);
        loadOrderByType(serviceType, orderId);
    }

    final void refreshPayStatus() {
        // Sends the order id as a string. RefreshOrderSubscriber handles the result.
        cancelPresenter.execute(new RefreshOrderSubscriber(this), orderId + "");
    }

    /**
     * Posts a fixed comment text with a five-star rating and an empty extra field for this order;
     * RefreshOrderSubscriber2 receives the result.
     */
    private void submitDefaultComment() {
        String content = "默认好评";
        String star = "5";
        String extra = "";
        String orderIdText = "" + orderId;
        commentPresenter.execute(new RefreshOrderSubscriber2(this), new OrderCommentSubmitter.ContractQueryInput(content ,star,orderIdText,extra));
    }

    protected void showCancelDialog() {
        // Before the order data is loaded, a toast is shown instead of the dialog.
        if (!dataLoaded) {
            Toast.makeText(this, R.string.wait_for_server, Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder confirm = new AlertDialog.Builder(this);
            confirm.setMessage("确认取消订单？");
            // Confirming hands off to CancelOrderConfirmListener; the other button goes to
            // DialogDismissListener.
            confirm.setPositiveButton("是的", new CancelOrderConfirmListener(this))
                    .setNegativeButton("取消", new DialogDismissListener(this));
            confirm.create().show();
        }
    }

    protected void showConfirmFinishDialog() {
        if (!dataLoaded) {
            Toast.makeText(this, R.string.wait_for_server, Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder confirm = new AlertDialog.Builder(this);
            confirm.setMessage("请确认工作已经完成！");
            // Confirming hands off to ConfirmOrderClickListener, which the finish-service button
            // in OrderDetailRenderer leads to through this dialog.
            confirm.setPositiveButton("是的", new ConfirmOrderClickListener(this))
                    .setNegativeButton("取消", new DialogDismissListener2(this));
            confirm.create().show();
        }
    }


    <T extends BaseResult> void loadOrder(Class<T> vo, int orderId) {
        // The progress dialog is shown before the request is sent; LoadOrderSubscriber receives
        // the result class so that it can handle the typed result.
        LoadingDialogs.showProgress((Context) this, "订单加载中");

        // The request carries the result class along with the order id.
        orderPresenter.execute(new LoadOrderSubscriber(this, vo), new TypedFetcher.TypedRequest<T>(vo, orderId));
    }

    void loadOrderByType(int id,int orderId) {
        // Types 4 and 6 both load a company result, and types 2, 9 and 10 all load the alternative
        // result; keep this in step with getContentLayoutRes.
        switch (id) {
            case 1:
                loadOrder(AddressOrderDetailRet.class, orderId);
                break;
            case 2:
                loadOrder(OrderDetailAltRet.class, orderId);
                break;
            case 3:
                loadOrder(OrderDetailInfoRet.class, orderId);
                break;
            case 4:
                loadOrder(CompanyOrderDetailRet.class, orderId);
                break;
            case 5:
                loadOrder(InnerOrderDetailRet.class, orderId);
                break;
            case 6:
                loadOrder(CompanyOrderDetailRet.class, orderId);
                break;
            case 7:
                loadOrder(SimpleOrderDetailRet.class, orderId);
                break;
            case 8:
                loadOrder(GoodsOrderDetailRet.class, orderId);
                break;
            case 9:
                loadOrder(OrderDetailAltRet.class, orderId);
                break;
            case 10:
                loadOrder(OrderDetailAltRet.class, orderId);
                break;
            // An unknown type sends no request and shows no progress dialog, so the inflated
            // layout stays empty.
            default:
                break;
        }
    }

    <T extends BaseResult> void bindOrderData(T data) {
        // In each branch, the time and status fields are set before updateCountdown, which reads
        // them, and only then is the binder for that result class created and filled.
        if (data instanceof OrderDetailAltRet) {
            OrderDetailAltInfo res = ((OrderDetailAltRet) data).getData();
            closeTime = res.close_time;
            addTime = res.getPay_info().add_time;
            payStatus = res.getPay_info().status;
            updateCountdown();

            OrderDetailBinder3 binder = new OrderDetailBinder3(this);
            binder.bindData((OrderDetailAltRet) data);
        }

        if (data instanceof CompanyOrderDetailRet) {
            CompanyOrderDetailRet res = (CompanyOrderDetailRet) data;
            CompanyOrderDetail ret = res.getData();
            closeTime = ret.close_time;
            addTime = ret.getPay_info().add_time;
            payStatus = ret.getPay_info().status;
            updateCountdown();

            OrderDetailAltBinder binder = new OrderDetailAltBinder(this);
            binder.bindOrderDetail(res);
        }

        if (data instanceof OrderDetailInfoRet) {
            OrderDetailInfoRet res = (OrderDetailInfoRet) data;
            OrderDetailInfo ret = res.getData();
            closeTime = ret.close_time;
            addTime = ret.getPay_info().add_time;
            payStatus = ret.getPay_info().status;
            updateCountdown();

            OrderDetailRenderer binder = new OrderDetailRenderer(this);
            binder.bindOrderDetail(res);
        }

        if (data instanceof InnerOrderDetailRet) {
            InnerOrderDetailRet res = (InnerOrderDetailRet) data;
            InnerOrderDetail ret = res.getData();
            // This result type exposes the close time through a getter, unlike the other branches.
            closeTime = ret.getClose_time();
            addTime = ret.getPay_info().add_time;
            payStatus = ret.getPay_info().status;
            updateCountdown();

            OrderDetailBinderV2 binder = new OrderDetailBinderV2(this);
            binder.bindOrderDetail(res);
        }

        if (data instanceof AddressOrderDetailRet) {
            AddressOrderDetailRet res = (AddressOrderDetailRet) data;
            AddressOrderDetail ret = res.getData();
            closeTime = ret.close_time;
            addTime = ret.getPay_info().add_time;
            payStatus = ret.getPay_info().status;
            updateCountdown();

            OrderDetailBinder binder = new OrderDetailBinder(this);
            binder.bindOrderDetail(res);
        }

        if (data instanceof SimpleOrderDetailRet) {
            SimpleOrderDetailRet res = (SimpleOrderDetailRet) data;
            SimpleOrderDetail ret = res.getData();
            closeTime = ret.close_time;
            addTime = ret.getPay_info().add_time;
            payStatus = ret.getPay_info().status;
            updateCountdown();

            OrderDetailBinder2 binder = new OrderDetailBinder2(this);
            binder.bindOrderDetail(res);
        }

        if (data instanceof GoodsOrderDetailRet) {
            GoodsOrderDetailRet res = (GoodsOrderDetailRet) data;
            GoodsOrderDetail ret = res.getData();
            closeTime = ret.close_time;
            addTime = ret.getPay_info().add_time;
            payStatus = ret.getPay_info().status;
            updateCountdown();

            // OrderDetailBinder4 is the owner whose activity AfterSaleProgressClickListener uses
            // as its launch context.
            OrderDetailBinder4 binder = new OrderDetailBinder4(this);
            binder.bindOrderDetail(res);
        }
    }
}
