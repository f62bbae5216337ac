/*
 * Turns a list of OrderItem into RecyclerView rows plus one trailing footer row, which shows a
 * load-more hint when orders exist and an empty-state image when none do. Each order row gets
 * buttons chosen by its status code, each wired to a listener object built from this adapter and
 * the row position; remote work goes through ObservableTask fields built in initServices, and
 * CancelOrderSubscriber and FinishOrderSubscriber call refreshOrderFragments afterwards. The
 * three-argument constructor registers a LoadMoreScrollListener that sets loading and calls the
 * OnLoadMoreListener; loading stays set until setLoading(false), which also restores the footer.
 * Unpaid top-level orders get a per-holder countdown from their add time and payTimeoutMinutes,
 * and an expired one triggers a cancel request at bind time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity.OrdersActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IdQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemListRequest;
import com.welrodex.ala.hcholdings.housekeeping.fetch.KeyedFetchService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderDetailRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrderDetailLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ParamStringLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ItemListLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CompleteOrderRemote;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCancelFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderPayRecordsFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * 支持上拉加载更多的订单列表适配器
 */
public class OrderListAdapter extends
        RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    /**
     * Positions 0 to size-1 are orders and position size is the footer; setOrders replaces this
     * reference with the caller's list, while addOrders appends to whichever list is current.
     */
    List<OrderItem> orders;
    // header & footer
    private static final int FOOTER_VIEW_TYPE = 782389;
    /**
     * Footer text shown only when at least 15 orders are loaded, the same count the scroll
     * listener requires before it triggers a load.
     */
    private static final String LOAD_MORE_TEXT = "加载更多";
    /**
     * Shown by setLoading(false) when the list is empty; the bind path uses its own empty-state
     * text instead.
     */
    private static final String EMPTY_ORDERS_TEXT = "没有订单";
    /**
     * Row callbacks; the listener is read when a row view is created, so rows inflated before
     * setOnItemClickListener stay without a click forwarder.
     */
    public static interface OnItemClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }
    /**
     * Called by LoadMoreScrollListener right after it sets loading to true; no further load is
     * triggered until setLoading(false) is called.
     */
    public interface OnLoadMoreListener {
        void loadMore();
    }

    public OnItemClickListener itemClickListener;
    ObservableTask pendingPayAction;
    ObservableTask afterSaleAction;
    /**
     * Both cancel paths use this task, the confirm dialog with CancelOrderSubscriber2 and
     * autoCancelOrder with CancelOrderSubscriber, each passing the order id as a decimal string
     * such as "42".
     */
    ObservableTask cancelOrderAction;
    ObservableTask finishOrderAction;
    /**
     * Used for dialogs, resources, toasts and activity starts; refreshOrderFragments casts it to
     * BaseActivity, so it must be that activity when a cancel or finish result arrives.
     */
    Context context;

    /**
     * Notifies a full data change rather than an insert range, so the footer is rebound too and
     * its hint reflects the new size.
     */
    public void addOrders(List<OrderItem> newOrders) {
        orders.addAll(newOrders);
        notifyDataSetChanged();
    }

    /**
     * The adapter keeps the given list object itself, so later addOrders calls append to the
     * caller's list.
     */
    public void setOrders(List<OrderItem> newOrders) {
        this.orders = newOrders;
        notifyDataSetChanged();
    }

    /**
     * Minutes an unpaid order may wait; updatePayCountdown reads it at bind time, so set it before
     * rows bind. At the default 0 the deadline equals the add time, so an unpaid top-level order
     * added before now is already expired.
     */
    public void setPayTimeoutMinutes(int payTimeoutMinutes) {
        this.payTimeoutMinutes = payTimeoutMinutes;
    }

    /**
     * Indexes orders directly, so passing the footer position (orders.size()) throws
     * IndexOutOfBoundsException; the same holds for getOrderType and getItem.
     */
    public int getOrderId(int position) {
        return orders.get(position).getId();
    }

    public int getOrderType(int position) {
        return orders.get(position).getOrder_type();
    }

    // listener
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OrderItem getItem(int pos) {
        return orders.get(pos);
    }

    // drawing
    private static void setStatusTextColor(TextView status, int statusCode) {
        // Statuses 4, 6, 7 and 8 get black text; 0 to 3, 5 and any other value get the primary
        // color.
        switch (statusCode) {
            case 0:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.colorPrimary));
                break;
            case 1:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.colorPrimary));
                break;
            case 2:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.colorPrimary));
                break;
            case 3:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.colorPrimary));
                break;
            case 4:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.black));
                break;
            case 5:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.colorPrimary));
                break;
            case 6:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.black));
                break;
            case 7:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.black));
                break;
            case 8:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.black));
                break;
            default:
                status.setTextColor(android.support.v4.content.ContextCompat.getColor(status.getContext(), R.color.colorPrimary));
                break;
        }
    }

    /**
     * Text color is always set, but the background only when hasBorder is true, so with false a
     * recycled button keeps whatever background it had.
     */
    public static void setPrimaryButtonStyle(TextView button, boolean hasBorder) {
        button.setTextColor(android.support.v4.content.ContextCompat.getColor(button.getContext(), R.color.colorPrimary));
        if (hasBorder) {
            button.setBackgroundResource(R.drawable.hollow_corner_bg_orange);
        }
    }

    public static void setGrayButtonStyle(TextView button, boolean hasBorder) {
        button.setTextColor(android.support.v4.content.ContextCompat.getColor(button.getContext(), R.color.Gray500));
        if (hasBorder) {
            button.setBackgroundResource(R.drawable.hollow_corner_bg_gray);
        }
    }

    public static void setBlueButtonStyle(TextView button, boolean hasBorder) {
        button.setTextColor(android.support.v4.content.ContextCompat.getColor(button.getContext(), R.color.BlueText1));
        if (hasBorder) {
            button.setBackgroundResource(R.drawable.hollow_corner_bg_blue);
        }
    }

    /**
     * Orange and outline styles are aliases of the primary style, so all three look the same; the
     * muted style matches gray.
     */
    public static void setOrangeButtonStyle(TextView button, boolean hasBorder) {
        setPrimaryButtonStyle(button, hasBorder);
    }

    public static void setOutlineButtonStyle(TextView button, boolean hasBorder) {
        setPrimaryButtonStyle(button, hasBorder);
    }

    public static void setMutedButtonStyle(TextView button, boolean hasBorder) {
        button.setTextColor(android.support.v4.content.ContextCompat.getColor(button.getContext(), R.color.Gray500));
        if (hasBorder) {
            button.setBackgroundResource(R.drawable.hollow_corner_bg_gray);
        }
    }

    // data fields
    // recycler view
    int firstVisiblePosition, lastVisiblePosition;
    /**
     * 提前多少个条目时开始加载下一页数据, 1表示只有还剩1条数据
     */
    int loadMoreThreshold = 3;  // 距离底部还剩3个条目时开始加载下一页数据.
    /**
     * Set by the scroll listener before it calls loadMore and cleared by setLoading(false). The
     * listener fires when item count <= last visible index + loadMoreThreshold and dy > 70: with
     * 17 orders the count is 18 (footer included), so seeing index 15 gives 15 + 3 = 18 and a fast
     * enough downward scroll starts a load.
     */
    boolean loading = false;

    // data sources & presenters
    PaymentRec paymentRecord;
    OrderDetailBaseObject orderDetail;
    OrdersActivity ordersActivity;

    // widgets
    TextView footerHintView;
    /**
     * Both footer fields point at the views of the most recently created footer holder, so
     * setLoading can change them without a rebind; they stay null until a footer is created, which
     * setLoading checks.
     */
    ProgressBar footerProgressBar;

    // other params
    LoadingDialogs progressDialogHelper = new LoadingDialogs();

    /**
     * Stores only the list; context, empty-state sizes, the scroll listener and the remote tasks
     * stay unset with this constructor.
     */
    public OrderListAdapter(List<OrderItem> orders) {
        this.orders = orders;
    }

    /**
     * The recycler view must already have its layout manager: the load-more listener is added only
     * if it is a LinearLayoutManager (GridLayoutManager included, as a subclass).
     */
    public OrderListAdapter(List<OrderItem> orders, RecyclerView recyclerView, Context context) {
        this.orders = orders;
        this.context = context;

        // layout params
        Resources r = context.getResources();
        // getDimension returns pixels as a float and the cast truncates, e.g. 120.75 becomes 120;
        // these sizes feed the empty-state image in the footer bind.
        emptyImageWidth = (int) r.getDimension(R.dimen.activity_main_orders_fragment_empty_img_width);
        emptyImageHeight = (int) r.getDimension(R.dimen.activity_main_orders_fragment_empty_img_height);
        emptyImageMarginTop = (int) r.getDimension(R.dimen.activity_main_orders_fragment_empty_margin_top);

        // load more when scrolling near the end of the list.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
        }

        // Runs last because every task it builds takes context, which is set above.
        initServices();
    }

    /**
     * The footer type inflates a layout holding both the load-more hint and the empty-state view;
     * every other view type gets an order row.
     */
    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        OrderViewHolder vh;
        if(viewType == FOOTER_VIEW_TYPE) {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_trans, parent, false);
            vh = new OrderViewHolder(view);
            // header & footer
            LinearLayout footerContainer = (LinearLayout) view.findViewById(R.id.footer_container);
            vh.footerHintTextView = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            vh.footerProgressView = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            // no data layout
            vh.noDataLayout = (RelativeLayout) view.findViewById(R.id.no_data_layout);
            vh.emptyImageView = (ImageView) view.findViewById(R.id.empty_img);
            vh.emptyTipsView = (TextView) view.findViewById(R.id.textViewEmptyTips);

            this.footerHintView = vh.footerHintTextView;
            this.footerProgressBar = vh.footerProgressView;
            // callbacks
            footerContainer.setOnClickListener(new LoadMoreClickListener(this));
        } else {
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.order_item_v2, parent, false);
            vh = new OrderViewHolder(view);
            // order fields
            vh.orderTypeNameView = (TextView) view.findViewById(R.id.order_type_name);
            vh.addTimeView = (TextView) view.findViewById(R.id.order_add_time);
            vh.statusView = (TextView) view.findViewById(R.id.order_status);
            vh.moneyView = (TextView) view.findViewById(R.id.money_and_company);
            vh.button1 = (TextView) view.findViewById(R.id.order_button1);
            vh.button2 = (TextView) view.findViewById(R.id.order_button2);
            vh.button3 = (TextView) view.findViewById(R.id.order_button3);
            vh.orderImageView = (ImageView) view.findViewById(R.id.order_img);
            vh.payTimerView = (TextView) view.findViewById(R.id.pay_timer_tv);
            vh.timerIconView = (ImageView) view.findViewById(R.id.timer_icon);
            // callbacks
            if(itemClickListener != null) {
                // The forwarder is given the holder rather than a fixed position; bind refreshes
                // vh.position on every reuse.
                View container = view.findViewById(R.id.order_item_container);
                container.setOnClickListener(new OrderItemClickForwarder(this, vh));
            }
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder vh, int position) {
        bindOrderViewHolder(vh, position);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    /**
     * A non-zero parent id marks a child order: such rows hide the cancel button and never get the
     * payment countdown.
     */
    private boolean hasParentOrder(int position) {
        return orders.get(position).getParent_id() != 0;
    }

    /**
     * rawPosition equals orders.size() only for the footer; order rows set text, image, countdown
     * and buttons, while the footer shows either the empty state or the load-more hint.
     * vh.position is written first so it is current for both kinds.
     */
    public void bindOrderViewHolder(final OrderViewHolder vh, int rawPosition) {
        vh.position = rawPosition;

        if (rawPosition != orders.size()) {
            // bind orders
            vh.orderTypeNameView.setText(orders.get(rawPosition).getOrder_type_name());
            vh.addTimeView.setText(orders.get(rawPosition).getAdd_time_text());
            vh.statusView.setText(orders.get(rawPosition).getStatus_name());
            setStatusTextColor(vh.statusView, orders.get(rawPosition).getStatus());
            // money & corp name
            String moneyCorpText = orders.get(rawPosition).getMoney() + "\n" + orders.get(rawPosition).getCompany_name();
            vh.moneyView.setText(moneyCorpText);
            // A recycled holder may still have a load for an earlier order running; cancelling it
            // stops that image from landing in this row.
            if (vh.imageTarget != null) {
                Picasso.with(MyApp.getInstance()).cancelRequest(vh.imageTarget);
            }
            String coverImage = orders.get(rawPosition).getCover_image();
            // A null or empty cover uses the default drawable with no request; the previous target
            // was already cancelled above.
            if(coverImage == null || coverImage.equals("")) {
                vh.orderImageView.setImageResource(R.drawable.default_2_1);
            } else {
                String thumbnailUrl = ImageUtils2.cacheKey(coverImage);
                // When ImageUtils2.showCached returns false, Picasso loads the cover into a new
                // target built with the cache key, kept on the holder so the next bind can cancel
                // it.
                if(! ImageUtils2.showCached(vh.orderImageView, thumbnailUrl)) {
                    vh.imageTarget = new ImageUtils2.ImageTarget(1, vh.orderImageView, thumbnailUrl);
                    Picasso.with(MyApp.getInstance()).load(coverImage).placeholder(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.default_2_1)).into(vh.imageTarget);
                }
            }
            // Runs for every status; it hides the timer views itself unless the order is unpaid
            // and top-level.
            updatePayCountdown(rawPosition, vh);
            // configure order status
            switch (orders.get(rawPosition).getStatus()) {
                // Every case sets both buttons' visibility because holders are reused across rows
                // of other statuses; a status outside 0 to 8 leaves the buttons as the previous
                // row had them.
                case 0: // 可支付和取消订单.
                    vh.button2.setVisibility(View.VISIBLE);
                    vh.button1.setVisibility(View.VISIBLE);
                    // button2: 取消订单
                    vh.button2.setText(R.string.action_cancel_order);
                    vh.button2.setOnClickListener(new ShowCancelDialogListener(this, rawPosition));
                    setGrayButtonStyle(vh.button2, true);
                    // button1: 支付订单
                    vh.button1.setText(R.string.action_pay_order);
                    vh.button1.setOnClickListener(new PayOrderClickListener(this, rawPosition));
                    setPrimaryButtonStyle(vh.button1, true);
                    // child orders hide the cancel button.
                    if(hasParentOrder(rawPosition)) {
                        // INVISIBLE rather than GONE keeps the button's space, so the pay button
                        // does not shift.
                        vh.button2.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Statuses 1 and 2 fall through to the same single after-sale button.
                case 1: // 申请售后
                case 2: // 申请售后
                    vh.button2.setVisibility(View.INVISIBLE);
                    vh.button1.setVisibility(View.VISIBLE);
                    // button1: 申请售后
                    vh.button1.setText(R.string.action_init_after_sale);
                    vh.button1.setOnClickListener(new AfterSaleClickListener(this, rawPosition));
                    setBlueButtonStyle(vh.button1, true);
                    break;
                case 3:
                    vh.button2.setVisibility(View.INVISIBLE);
                    vh.button1.setVisibility(View.VISIBLE);
                    // button 1: finish order
                    vh.button1.setText(R.string.action_finish_service);
                    vh.button1.setOnClickListener(new FinishConfirmClickListener(this, rawPosition));
                    setOrangeButtonStyle(vh.button1, true);
                    break;
                case 4: // 申请售后 + 进行评价
                    vh.button2.setVisibility(View.VISIBLE);
                    vh.button1.setVisibility(View.VISIBLE);
                    // button2: 申请售后
                    vh.button2.setText(R.string.action_init_after_sale);
                    vh.button2.setOnClickListener(new AfterSaleButtonListener(this, rawPosition));
                    setBlueButtonStyle(vh.button2, true);
                    // button1: 进行评价
                    vh.button1.setText(R.string.action_comment_service);
                    vh.button1.setOnClickListener(new CommentOrderClickListener(this, rawPosition));
                    setOutlineButtonStyle(vh.button1, true);
                    break;
                // Statuses 5 and 6 show one button whose listener calls startCheckAfterSale for
                // this position.
                case 5: // 查看进度
                case 6: // 查看进度
                    vh.button2.setVisibility(View.INVISIBLE);
                    vh.button1.setVisibility(View.VISIBLE);
                    // button1: 查看进度
                    vh.button1.setText(R.string.action_check_after_sale);
                    vh.button1.setOnClickListener(new CheckProgressClickListener(this, rawPosition));
                    setMutedButtonStyle(vh.button1, true);
                    break;
                // Statuses 7 and 8 show no buttons; the fallback status text is used only when the
                // order has no status name of its own.
                case 7:
                case 8:
                    // order status name: 已关闭
                    if(orders.get(rawPosition).getStatus_name() == null)
                        vh.statusView.setText("已关闭");

                    vh.button2.setVisibility(View.INVISIBLE);
                    vh.button1.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }// end switch(ORDER_STATUS)
        } else {
            // Footer row: with no orders it becomes the empty state, sized from the constructor's
            // dimensions; otherwise the empty layout is hidden and the hint reads LOAD_MORE_TEXT
            // only from 15 orders up, blank below that.
            if(orders.size() == 0) {   // no data.
                vh.noDataLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.emptyImageView.getLayoutParams();
                lp.width = emptyImageWidth;
                lp.height = emptyImageHeight;
                lp.topMargin = emptyImageMarginTop;
                vh.emptyImageView.setLayoutParams(lp);
                vh.emptyImageView.setImageResource(R.mipmap.acitvity_main_orders_fragment_item_nodate);
                vh.emptyTipsView.setText("暂无相关数据");
            } else {
                vh.noDataLayout.setVisibility(View.GONE);
                String hintText = (orders.size() >= 15 ? LOAD_MORE_TEXT : "");
                vh.footerHintTextView.setText(hintText);
            }
        }
    }

    /**
     * Never below 1: an empty list still yields the footer row, which then shows the empty state.
     */
    @Override
    public int getItemCount() {
        // one extra item for the footer.
        return orders.size() + 1;
    }

    /**
     * Order rows use the default type 0 from RecyclerView.Adapter; only the last position gets the
     * footer constant, which is what createOrderViewHolder branches on.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == orders.size()) {
            return FOOTER_VIEW_TYPE;
        }

        return super.getItemViewType(position);
    }

    /**
     * true hides the hint and shows the spinner; false hides the spinner and sets the hint by
     * size: 15 or more shows LOAD_MORE_TEXT, 0 shows EMPTY_ORDERS_TEXT, and 1 to 14 (e.g. 10)
     * leaves the hint text and visibility as they were.
     */
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
        if (!isLoading) {
            if (footerHintView != null) {
                if(orders.size() >= 15) {
                    footerHintView.setText(LOAD_MORE_TEXT);
                    footerHintView.setVisibility(View.VISIBLE);
                } else if(orders.size() == 0) {
                    footerHintView.setText(EMPTY_ORDERS_TEXT);
                    footerHintView.setVisibility(View.VISIBLE);
                }
            }
            if (footerProgressBar != null) footerProgressBar.setVisibility(View.INVISIBLE);
        } else {
            if (footerHintView != null) footerHintView.setVisibility(View.INVISIBLE);
            if (footerProgressBar != null) footerProgressBar.setVisibility(View.VISIBLE);
        }
    }

    // layout params
    private int emptyImageWidth, emptyImageHeight;
    /**
     * Pixel sizes read by the three-argument constructor; they stay 0 with the one-argument
     * constructor.
     */
    private int emptyImageMarginTop;

    // other fields
    OnLoadMoreListener loadMoreListener;

    // view holder
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView orderTypeNameView;
        private TextView addTimeView;
        private TextView statusView;
        private TextView moneyView;
        private TextView button1;
        private TextView button2;
        private TextView button3;
        private ImageView orderImageView;
        private RelativeLayout noDataLayout;

        private TextView footerHintTextView;
        private ProgressBar footerProgressView;
        private ImageView emptyImageView;
        private TextView emptyTipsView;
        // for cross reference purposes
        int position;
        TextView payTimerView;
        ImageView timerIconView;
        /**
         * Each holder owns at most one timer: updatePayCountdown cancels the old one before
         * starting a new one when the row is rebound as an unpaid order.
         */
        private CountDownTimer countDownTimer;
        /**
         * Current Picasso target for this holder, kept so a later bind can cancel it.
         */
        private ImageUtils2.ImageTarget imageTarget;

        /**
         * Private, so holders come only from createOrderViewHolder, which fills the view fields
         * for its type; footer holders leave the order fields null and order holders leave the
         * footer fields null.
         */
        private OrderViewHolder(View itemView) {
            super(itemView);
        }
    }

    // session variables
    private int payTimeoutMinutes;

    // initializer
    void initServices() {
        // Each task wraps a request object built from context and a fetcher on the shared HTTP
        // client; execute takes a subscriber and a string parameter, as the cancel and finish
        // calls show.
        pendingPayAction = new OrderDetailLoader(new OrderDetailRequest.OrderDetailRequestImpl(context, new OrderDetailFetcherImpl(MyApp.getHttpClient())));
        afterSaleAction = new ItemListLoader(new ItemListRequest.ItemListRequestImpl(context, new OrderPayRecordsFetcherImpl(MyApp.getHttpClient())));
        cancelOrderAction = new ParamStringLoader(new KeyedFetchService.KeyedFetchServiceImpl(context, new OrderCancelFetcherImpl(MyApp.getHttpClient())));
        finishOrderAction = new SettingsLoader(new IdQuerySource.IdQuerySourceImpl(context, new CompleteOrderRemote(MyApp.getHttpClient())));
    }

    // action handlers
    void showFinishConfirmDialog(final int position) {
        // The positive button runs the finish task through FinishOrderConfirmListener for this
        // position; the negative button has an empty handler, so it only closes the dialog.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setMessage("请确认工作已经完成！");
        builder.setPositiveButton("是的", new FinishOrderConfirmListener(this, position))
                .setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }
    /**
     * Called from updatePayCountdown when an unpaid top-level row is bound with no time left;
     * unlike the dialog path it shows no progress dialog and asks for no confirmation.
     */
    void autoCancelOrder(int position) {
        cancelOrderAction.execute(new CancelOrderSubscriber(this), "" + orders.get(position).getId());
    }
    /**
     * Same flow as the finish dialog, but the positive button runs the cancel task with
     * CancelOrderSubscriber2.
     */
    void showCancelConfirmDialog(final int position) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setMessage("确认取消订单？");
        builder.setPositiveButton("是的", new CancelOrderConfirmListener(this, position))
                .setNegativeButton("取消", new DismissCancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Passes id, order type and parent id; the parent id is 0 for top-level orders.
     */
    void startPayOrder(int position) {
        OrderItem order = orders.get(position);
        PayOrderActivity2.start4(context, order.getId(), order.getOrder_type(), order.getParent_id());
    }

    final void startAfterSale(int position) {
        OrderItem order = orders.get(position);
        AfterSaleActivity.AddedInfo info = new AfterSaleActivity.AddedInfo(order.getCover_image(), order.getOrder_type_name(), order.getCompany_name());
        // Order type, status and id go as decimal strings, the parent id as an int, and the cover,
        // type name and company travel in AddedInfo.
        AfterSaleActivity.startWithInfo(context, "" + order.getOrder_type(), "" + order.getStatus(), "" + order.getId(), order.getParent_id(), info);
    }

    final void startCommentOrder(int position) {
        OrderItem order = orders.get(position);
        CommentOrderActivity.AddedInfo info = new CommentOrderActivity.AddedInfo(order.getCover_image(), order.getOrder_type(), order.getId(), order.getParent_id(), order.getOrder_type_name());
        CommentOrderActivity.startWithInfo(context, info);
    }

    final void startCheckAfterSale(int position) {
        OrderItem order = orders.get(position);
        CheckAfterSaleProgressActivity.AddedInfo info = new CheckAfterSaleProgressActivity.AddedInfo(order.getCover_image(), order.getOrder_type_name(), order.getCompany_name(), order.getId(), order.getService_price(), order.getOrder_no());
        CheckAfterSaleProgressActivity.start(context, info);
    }

    // countdown logic
    private void updatePayCountdown(int rawPosition, OrderViewHolder vh) {
        // The deadline is add_time + payTimeoutMinutes * 60. Example: a timeout of 30 and now 600
        // s after add_time gives 1800 - 600 = 1200 s left, so a timer of 1,200,000 ms ticking
        // every 1000 ms starts; at 1800 s or more after add_time the row counts as expired.
        OrderItem order = orders.get(rawPosition);

        int status = order.getStatus();
        int orderAddTime = order.getAdd_time();

        boolean shouldDisplay = status == 0; // only unpaid orders show the payment timer.

        if(shouldDisplay && ! hasParentOrder(rawPosition)) {
            // Current time in whole seconds, subtracted directly from add_time, so add_time is
            // taken to be in seconds as well.
            int currentTime = (int) (new GregorianCalendar().getTimeInMillis() / 1000);
            int remainingSeconds = payTimeoutMinutes * 60 + orderAddTime - currentTime;
            if(remainingSeconds > 0) {    // action: display timer
                vh.payTimerView.setVisibility(View.VISIBLE);
                vh.timerIconView.setVisibility(View.VISIBLE);

                if(vh.countDownTimer != null) {
                    vh.countDownTimer.cancel();
                    vh.countDownTimer = null;
                }
                vh.countDownTimer = new OrderCountdownTimer(this, remainingSeconds * 1000, 1000, vh, rawPosition);
                vh.countDownTimer.start();
            } else {
                vh.payTimerView.setVisibility(View.INVISIBLE);
                vh.timerIconView.setVisibility(View.INVISIBLE);
                // payment time is over: cancel the order
                autoCancelOrder(rawPosition);
            }
        } else {
            vh.payTimerView.setVisibility(View.INVISIBLE);
            vh.timerIconView.setVisibility(View.INVISIBLE);
        }
    }

    // utilities
    final void refreshOrderFragments() {
        // Walks two levels: the activity's top-level fragments, then the child fragments of each
        // OrdersFragment, calling refreshIfNetworkAvailable on every OrderChildFragment found. The
        // null checks skip a missing list or empty slots; a context that is not a BaseActivity
        // makes the cast throw ClassCastException.
        List<Fragment> allFragments = ((BaseActivity)context).getSupportFragmentManager().getFragments();
        if(allFragments == null) return;
        for(int i = 0; i < allFragments.size(); i++) {
            Fragment af = allFragments.get(i);
            if(af == null) continue;
            if(af instanceof OrdersFragment) {
                List<Fragment> orderListFragments = af.getChildFragmentManager().getFragments();
                if(orderListFragments == null) continue;
                for(int j = 0; j < orderListFragments.size(); j++) {
                    Fragment olf = orderListFragments.get(j);
                    if(olf == null) continue;
                    if(olf instanceof OrderChildFragment) {
                        OrderChildFragment oc = (OrderChildFragment)olf;
                        oc.refreshIfNetworkAvailable();
                    }
                }
            }
        }
    }
}
