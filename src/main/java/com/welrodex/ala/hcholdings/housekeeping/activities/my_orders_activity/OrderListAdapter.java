/*
 * Backs an order RecyclerView that has one row per order plus a trailing footer row, which shows
 * an empty hint, a load-more hint or a spinner. Each bind chooses which row buttons show and
 * attaches small listener objects keyed by position. Those listeners call back into the adapter's
 * package-visible fields and methods to show a confirmation, open a comment screen or start a
 * customer-service call. The adapter also owns the use cases built in initServices, the shared
 * progress dialog, and the state handed between the detail and payment-record callbacks:
 * orderDetail, pendingPrePay and unpaidRecord.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_person.CommentPersonActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaomuOrderResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourOrderResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.NurseOrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IdQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemListRequest;
import com.welrodex.ala.hcholdings.housekeeping.fetch.KeyedFetchService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderDetailRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ItemListLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrderDetailLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ParamStringLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CompleteOrderRemote;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCancelFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderPayRecordsFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns this for the footer, and createOrderViewHolder compares against it;
     * order rows use the base adapter's default type.
     */
    private static final int FOOTER_VIEW_TYPE = 782389;
    private static final String EMPTY_HINT = "没有订单";
    private static final String LOAD_MORE_HINT = "加载更多";

    /**
     * Read when a holder is created, so it must be set before rows are first created for their
     * cards to get a click listener.
     */
    public OnItemClickListener itemClickListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
        void onItemButtonClick(View view, int postion);
    }

    /**
     * Backing list. addOrders appends to whichever list is current, which can be the caller's own
     * list passed to a constructor or to setOrders.
     */
    List<Order> orders;
    OnLoadMoreListener loadMoreListener;

    /**
     * Number of items from the end at which OrderScrollListener starts paging.
     */
    int loadMoreThreshold = 3;
    /**
     * Written by OrderScrollListener on every scroll; there firstVisibleItem receives the total
     * item count, not a position.
     */
    int lastVisibleItem, firstVisibleItem = 0;
    Context context;
    /**
     * True from showLoadingFooter(true) until showLoadingFooter(false). It blocks both the scroll
     * and the footer-tap paging triggers.
     */
    boolean loading = false;
    /**
     * Views of the most recently created footer holder, kept so showLoadingFooter can update the
     * footer without a rebind; null until a footer exists.
     */
    TextView footerHint;
    ProgressBar footerProgress;
    /**
     * Set by OrderDetailCallback and read by PaymentRecordsCallback when it opens the next screen.
     */
    OrderDetailBaseObject orderDetail;
    /**
     * Unpaid record that PaymentRecordsCallback picked from the latest non-empty payment-record
     * list.
     */
    PaymentRec unpaidRecord;
    LoadingDialogs progressDialog = new LoadingDialogs();
    /**
     * Set by OrderDetailCallback when the detail count is 1; it makes PaymentRecordsCallback open
     * the pre-pay screen instead of the records screen.
     */
    boolean pendingPrePay = false;

    /**
     * All four are null until initServices runs. requestDetail runs orderListUseCase for order
     * detail and fetchPaymentRecords runs completeUseCase. The cancel and complete dialog
     * listeners run cancelUseCase and confirmCompleteUseCase.
     */
    ObservableTask orderListUseCase,
            cancelUseCase, completeUseCase,
            confirmCompleteUseCase;

    /**
     * Set only by initServices; the dialogs, toasts and screen launches all use it.
     */
    OrdersActivity activity;

    /**
     * Leaves context null and adds no scroll paging. callCustomerService reads context, which only
     * the three-argument constructor sets.
     */
    public OrderListAdapter(List<Order> orders) {
        this.orders = orders;
    }

    public OrderListAdapter(List<Order> orders, RecyclerView rv, Context context) {
        this.orders = orders;
        this.context = context;
        // Scroll paging relies on findLastVisibleItemPosition, so it is wired only for a
        // LinearLayoutManager; other layout managers get no scroll-triggered loads.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv
                    .getLayoutManager();

            rv.addOnScrollListener(new OrderScrollListener(this, linearLayoutManager));
        }
    }

    /**
     * One holder type serves both row kinds. Order rows fill the seven order fields, and the
     * footer fills only the two footer fields, so the others stay null.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView orderIdText;
        private TextView serviceText;
        private TextView stateText;
        private TextView timeText;
        private TextView button1;
        private TextView button2;
        private TextView button3;

        // for footer

        private TextView footerHintView;
        private ProgressBar footerProgressView;

        private OrderViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Despite its name, the int argument is the view type that RecyclerView got from
     * getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        return createOrderViewHolder(viewGroup, position);
    }

    /**
     * Any type other than the footer type inflates an order card and looks up its seven views.
     */
    public OrderViewHolder createOrderViewHolder(ViewGroup viewGroup, int position) {
        OrderViewHolder holder;
        View view;
        if (position != FOOTER_VIEW_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item, viewGroup, false);
            holder = new OrderViewHolder(view);
            holder.orderIdText = (TextView) view.findViewById(R.id.order_id_tv);
            holder.serviceText = (TextView) view.findViewById(R.id.order_service_tv);
            holder.stateText = (TextView) view.findViewById(R.id.order_state_tv);
            holder.timeText = (TextView) view.findViewById(R.id.order_time_tv);
            holder.button1 = (TextView) view.findViewById(R.id.order_button1);
            holder.button2 = (TextView) view.findViewById(R.id.order_button2);
            holder.button3 = (TextView) view.findViewById(R.id.order_button3);

            if (itemClickListener != null) {
                view.findViewById(R.id.card_view).setOnClickListener(new ItemClickListener(this, holder));
            }
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_footer_trans, viewGroup, false);
            holder = new OrderViewHolder(view);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.footer_container);
            holder.footerHintView = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            holder.footerProgressView = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            // Keeps this footer's views for showLoadingFooter; a footer holder created later
            // replaces them.
            footerHint = holder.footerHintView;
            footerProgress = holder.footerProgressView;
            // The whole footer container is the tap target for manual paging.
            container.setOnClickListener(new LoadMoreClickListener(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder orderViewHolder, int i) {
        bindOrderViewHolder((OrderViewHolder) orderViewHolder, i);
    }


    /**
     * The row whose position equals orders.size() is the footer. Every smaller position is an
     * order row whose buttons are chosen from its status and, for statuses 2 and 3, its order
     * type.
     */
    public void bindOrderViewHolder(OrderViewHolder holder, int position) {

        if (position != orders.size()) {
            holder.orderIdText.setText("订单号：" + orders.get(position).getOrderNo());
            holder.serviceText.setText(orders.get(position).getServiceName());
            holder.stateText.setText(orders.get(position).getStatusName());
            holder.timeText.setText(orders.get(position).formatCreateTime());

            // Statuses 0 to 7 each set all three button visibilities, because a recycled holder
            // still carries the previous order's state. Visible buttons get new listeners bound to
            // this position, and button3 is hidden in every listed case.
            switch (orders.get(position).getStatus()) {

                // 未支付
                case 0:
                    holder.button3.setVisibility(View.INVISIBLE);
                    holder.button2.setVisibility(View.VISIBLE);
                    holder.button1.setVisibility(View.VISIBLE);
                    holder.button2.setText("取消订单");
                    holder.button2.setOnClickListener(new PayOrderClickListener(this, position));
                    holder.button1.setText("支付订单");
                    holder.button1.setOnClickListener(new ReviewOrderClickListener(this, position));
                    break;

                case 1:
                    holder.button3.setVisibility(View.INVISIBLE);
                    holder.button2.setVisibility(View.VISIBLE);
                    holder.button1.setVisibility(View.VISIBLE);
                    holder.button2.setText("取消订单");
                    holder.button2.setOnClickListener(new PayOrderTapListener(this, position));
                    holder.button1.setText("联系客服");
                    holder.button1.setOnClickListener(new CancelOrderClickListener(this, position));
                    break;

                // 服务中
                case 2:
                    // Order type 2 and type 1 get their own layouts here. Any other type shows a
                    // complete-service button that opens the completion confirmation and a contact
                    // button that starts a customer-service call.
                    if (orders.get(position).getOrderType() == 2) { // 小时工
                        holder.button3.setVisibility(View.INVISIBLE);
                        holder.button2.setVisibility(View.VISIBLE);
                        holder.button1.setVisibility(View.VISIBLE);
                        holder.button2.setText("联系客服");
                        holder.button2.setOnClickListener(new CancelOrderTapListener(this, position));
                        holder.button1.setText("完成服务");
                        holder.button1.setOnClickListener(new ContactServiceClickListener(this, position));
                    } else if (orders.get(position).getOrderType() == 1) { // 搬家
                        // A single visible contact button starts a customer-service call.
                        holder.button3.setVisibility(View.INVISIBLE);
                        holder.button2.setVisibility(View.INVISIBLE);
                        holder.button1.setVisibility(View.VISIBLE);
                        holder.button1.setText("联系客服");
                        holder.button1.setOnClickListener(new CallServiceClickListener(this, position));
                    } else {
                        holder.button3.setVisibility(View.INVISIBLE);
                        holder.button2.setVisibility(View.VISIBLE);
                        holder.button1.setVisibility(View.VISIBLE);
                        holder.button2.setText("完成服务");
                        holder.button2.setOnClickListener(new CompleteServiceClickListener(this, position));
                        holder.button1.setText("联系客服");
                        holder.button1.setOnClickListener(new CallServiceFooterListener(this, position));
                    }
                    break;

                // 已服务
                case 3:
                    // Type 2 gets an after-sale button and a rating button, while other types get
                    // only the rating button; both rating listeners go through openCommentPage.
                    if (orders.get(position).getOrderType() == 2) { // 小时工
                        holder.button3.setVisibility(View.INVISIBLE);
                        holder.button2.setVisibility(View.VISIBLE);
                        holder.button1.setVisibility(View.VISIBLE);
                        holder.button2.setText("申请售后");
                        holder.button2.setOnClickListener(new AfterSaleClickListener(this, position));
                        holder.button1.setText("评价服务");
                        holder.button1.setOnClickListener(new CommentClickListener(this, position));
                    } else {
                        holder.button3.setVisibility(View.INVISIBLE);
                        holder.button2.setVisibility(View.INVISIBLE);
                        holder.button1.setVisibility(View.VISIBLE);
                        holder.button1.setText("评价服务");
                        holder.button1.setOnClickListener(new CommentDetailClickListener(this, position));
                    }
                    break;

                case 4:
                    // Status 4 shows one contact button, which starts a customer-service call.
                    holder.button3.setVisibility(View.INVISIBLE);
                    holder.button2.setVisibility(View.INVISIBLE);
                    holder.button1.setVisibility(View.VISIBLE);
                    holder.button1.setText("联系客服");
                    holder.button1.setOnClickListener(new CallServiceRecordListener(this, position));
                    break;

                case 5:
                    // Statuses 5 to 7 hide all three buttons, so any listeners left from an
                    // earlier bind cannot be tapped.
                    holder.button3.setVisibility(View.INVISIBLE);
                    holder.button2.setVisibility(View.INVISIBLE);
                    holder.button1.setVisibility(View.INVISIBLE);
                    break;

                case 6:
                    holder.button3.setVisibility(View.INVISIBLE);
                    holder.button2.setVisibility(View.INVISIBLE);
                    holder.button1.setVisibility(View.INVISIBLE);
                    break;

                case 7:
                    holder.button3.setVisibility(View.INVISIBLE);
                    holder.button2.setVisibility(View.INVISIBLE);
                    holder.button1.setVisibility(View.INVISIBLE);
                    break;
                // An unlisted status changes no button, so the holder keeps what its last bind
                // set.
                default:

                    break;
            }
        } else if (position == 0)
            holder.footerHintView.setText(EMPTY_HINT);
        else {
            // Reached only for the footer of a non-empty list, since a footer at position 0 means
            // no orders and gets the empty hint. At least 15 orders show the load-more hint; fewer
            // show blank text, matching the 15-order minimum both paging triggers require.
            if (orders.size() >= 15)
                holder.footerHintView.setText(LOAD_MORE_HINT);
            else
                holder.footerHintView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The one extra item is the footer, so an empty list still shows a single row carrying the
        // empty hint.
        return orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index orders.size(); for example, with 3 orders, position 3 is the
        // footer and positions 0 to 2 are orders.
        return position == orders.size() ? FOOTER_VIEW_TYPE : super.getItemViewType(position);
    }

    /**
     * Appends in place and redraws every row. The loading flag is not cleared here; until
     * showLoadingFooter(false) runs, both paging triggers stay blocked.
     */
    public void addOrders(List<Order> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, not a copy, so later addOrders calls append to this same list.
     */
    public void setOrders(List<Order> list) {
        this.orders = list;
        notifyDataSetChanged();
    }

    public int getOrderId(int position) {
        return orders.get(position).getId();
    }

    public int getOrderType(int position) {
        return orders.get(position).getOrderType();
    }

    /**
     * Passing true marks a load as running, hides the hint and shows the spinner. Passing false
     * clears the flag, hides the spinner, and shows the load-more hint at 15 or more orders or the
     * empty hint at zero. With 1 to 14 orders the hint keeps its earlier text and visibility.
     */
    public void showLoadingFooter(boolean i) {
        loading = i;
        if (!i) {
            if (footerHint != null) {
                if (orders.size() >= 15) {
                    footerHint.setText(LOAD_MORE_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                } else if (orders.size() == 0) {
                    footerHint.setText(EMPTY_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                }
            }

            if (footerProgress != null)
                footerProgress.setVisibility(View.INVISIBLE);
        } else {
            if (footerHint != null)
                footerHint.setVisibility(View.INVISIBLE);
            if (footerProgress != null)
                footerProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before any request or dialog method, because it sets activity and builds the four
     * use cases. Each use case wraps a remote fetcher built on the app's shared HTTP client.
     */
    void initServices(OrdersActivity activity) {
        this.activity = activity;
        orderListUseCase = new OrderDetailLoader(new OrderDetailRequest.OrderDetailRequestImpl(activity,
                new OrderDetailFetcherImpl(MyApp.getHttpClient())));
        completeUseCase = new ItemListLoader(new ItemListRequest.ItemListRequestImpl(activity,
                new OrderPayRecordsFetcherImpl(MyApp.getHttpClient())));
        cancelUseCase = new ParamStringLoader(new KeyedFetchService.KeyedFetchServiceImpl(activity,
                new OrderCancelFetcherImpl(MyApp.getHttpClient())));
        confirmCompleteUseCase = new SettingsLoader(new IdQuerySource.IdQuerySourceImpl(activity,
                new CompleteOrderRemote(MyApp.getHttpClient())));
    }

    /**
     * Only the positive button is wired, so closing the dialog any other way sends no request.
     */
    void showCompleteConfirm(int orderPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("请确认工作已经完成！");
        builder.setPositiveButton("是的", new ConfirmCompleteDialogListener(this, orderPosition));
        builder.create().show();
    }

    /**
     * Same flow as showCompleteConfirm, except that its yes button runs the cancel use case
     * through ConfirmCancelDialogListener.
     */
    void showCancelConfirm(int orderPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确认取消订单？");
        builder.setPositiveButton("是的", new ConfirmCancelDialogListener(this, orderPosition));
        builder.create().show();
    }

    /**
     * The progress dialog goes up before the request, and OrderDetailCallback or
     * PaymentRecordsCallback dismiss it. requestDetailByType sends a request only for order types
     * 1 to 6.
     */
    void checkOrderDetail(int orderPosition) {
        progressDialog.showInstanceProgress(activity, "核实订单信息");
        requestDetailByType(orders.get(orderPosition).getOrderType(),
                orders.get(orderPosition).getId());
    }

    /**
     * The position is ignored, so every row's contact button reaches the same call, which uses the
     * context from the three-argument constructor.
     */
    void callCustomerService(int orderPosition) {
        ActivityUtils.callCustomerService(context);
    }

    /**
     * Types 3, 4 and 6 open the person-comment screen with the id and type. Types 1, 2 and 5 open
     * the order-comment screen, which also gets the order number, and other types open nothing.
     * The non-short-circuit | gives the same result as || here, because each operand is a plain
     * comparison.
     */
    final void openCommentPage(int orderPosition) {
        int orderType = orders.get(orderPosition).getOrderType();

        if ((orderType == 4)
                | (orderType == 3)
                | (orderType == 6)) {
            CommentPersonActivity.start(this.activity,
                    new CommentPersonActivity.CommentPersonData(orders.get(orderPosition).getId() + "", orderType));
        }
        if ((orderType == 5)
                | (orderType == 1)
                | (orderType == 2)) {
            CommentOrderActivity.start(this.activity, orders.get(orderPosition).getId() + "", orderType,
                    orders.get(orderPosition).getOrderNo() + "");
        }
    }

    /**
     * Picks the result class carried in the typed request: type 1 uses MoveOrderDetailRet, 2 uses
     * ByhourOrderResult, 5 uses NurseOrderDetailRet, and 3, 4 and 6 share BaomuOrderResult.
     */
    private void requestDetailByType(int orderType, int orderId) {
        switch (orderType) {
            case 1:
                // 搬家
                requestDetail(MoveOrderDetailRet.class, orderId);
                break;
            case 2:
                // 小时工
                requestDetail(ByhourOrderResult.class, orderId);
                break;
            case 3:
                requestDetail(BaomuOrderResult.class, orderId);
                break;
            case 4:
                requestDetail(BaomuOrderResult.class, orderId);
                break;
            case 5:
                // 护理
                requestDetail(NurseOrderDetailRet.class, orderId);
                break;
            case 6:
                requestDetail(BaomuOrderResult.class, orderId);
                break;
        }
    }

    <T extends BaseResult.CountedResult> void requestDetail(Class<T> requestType, int orderId) {
        // The bound on T matches OrderDetailCallback, which casts every response to CountedResult.
        orderListUseCase.execute(new OrderDetailCallback(this),
                new TypedFetcher.TypedRequest(requestType, orderId));
    }

    final void fetchPaymentRecords(int orderId) {
        // Requests this order's payment records, with the second BalanceRequest argument fixed at
        // 1; PaymentRecordsCallback then picks the next screen.
        completeUseCase.execute(new PaymentRecordsCallback(this),
                new BalanceFetcher.BalanceRequest(orderId,
                        1));
    }
}
