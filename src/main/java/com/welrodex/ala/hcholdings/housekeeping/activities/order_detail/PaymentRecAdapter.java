/*
 * Binds a list of pay records to RecyclerView rows plus one trailing footer row. The footer sits
 * at position records.size(), so getItemCount is one more than the record count and
 * getItemViewType marks only that slot as VIEW_TYPE_FOOTER. Record rows show amounts in Chinese
 * currency format and an action button whose text and listener depend on the record status. The
 * footer shows a hint or a progress bar. setLoading switches between them through the footer views
 * saved when the footer holder was created, and the listeners in this package read and write the
 * loading flag and loadMoreListener directly.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.content.Context;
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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class PaymentRecAdapter extends RecyclerView.Adapter {
    // The minimum amount of items to have below your current scroll position before loading more.
    int preloadThreshold = 3;
    /**
     * Written by ListScrollListener on each scroll: lastVisible gets the total item count and
     * firstVisible the last visible position.
     */
    int firstVisible;
    int lastVisible;
    /**
     * True while a page request is in flight; it is set through setLoading so the footer views
     * follow it.
     */
    boolean loading = false;
    OnLoadMoreListener loadMoreListener;
    List<PaymentRec> records;
    Context context;
    /**
     * Views of the most recently created footer holder; they stay null until a footer is created,
     * which setLoading checks.
     */
    TextView footerHint;
    ProgressBar footerProgress;
    OrderDetailBaseObject orderDetail;
    public OnItemClickListener itemClickListener;
    /**
     * Footer view type; every other position returns the default type from super.getItemViewType.
     */
    private static final int VIEW_TYPE_FOOTER = 782389;
    /**
     * Footer hints: the first is shown when there are no records, the second when there are at
     * least 15.
     */
    private static final String NO_RECORDS_TEXT = "没有记录";
    private static final String LOAD_MORE_TEXT = "加载更多";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to PaymentViewHolder; record rows and the footer share that class,
        // and bindPaymentViewHolder tells them apart by position.
        bindPaymentViewHolder((PaymentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPaymentViewHolder(parent, viewType);
    }

    /**
     * Adds the new page to the end of the current list and redraws all rows, the footer included.
     */
    public void appendRecords(List<PaymentRec> records) {
        this.records.addAll(records);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list object itself, so later appendRecords calls add to the list passed here.
     */
    public void setRecords(List<PaymentRec> records) {
        this.records = records;
        this.notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PaymentRecAdapter(List<PaymentRec> records, OrderDetailBaseObject orderDetail, Context context) {
        this.records = records;
        this.orderDetail = orderDetail;
        this.context = context;
    }

    /**
     * Only this constructor attaches ListScrollListener, and only when the RecyclerView already
     * has a LinearLayoutManager; orderDetail stays null here.
     */
    public PaymentRecAdapter(List<PaymentRec> records, RecyclerView recyclerView, Context context) {
        this.records = records;
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new ListScrollListener(this, layoutManager));
        }
    }

    public PaymentViewHolder createPaymentViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        View footerView;
        PaymentViewHolder paymentViewHolder;
        TextView footerHintText;
        ProgressBar footerProgressBar;
        // The footer branch stores its hint and progress views on both the holder and the adapter,
        // so setLoading can reach them; tapping the footer container starts a load-more.
        if (viewType == VIEW_TYPE_FOOTER) {
            footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_footer_trans, viewGroup, false);
            paymentViewHolder = new PaymentViewHolder(footerView);
            LinearLayout container = (LinearLayout) footerView.findViewById(R.id.footer_container);
            footerHintText = (TextView) footerView.findViewById(R.id.rv_footer_hint_textview);
            footerProgressBar = (ProgressBar) footerView.findViewById(R.id.rv_footer_progressbar);
            paymentViewHolder.footerHintText = footerHintText;
            paymentViewHolder.footerProgressBar = footerProgressBar;
            footerHint = paymentViewHolder.footerHintText;
            footerProgress = paymentViewHolder.footerProgressBar;
            container.setOnClickListener(new FooterClickListener(this));
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_rec_item, viewGroup, false);
            paymentViewHolder = new PaymentViewHolder(view);
            TextView feeNoticeTime = (TextView) view.findViewById(R.id.pay_rec_item_info);
            paymentViewHolder.infoText = feeNoticeTime;
            feeNoticeTime = (TextView) view.findViewById(R.id.pay_rec_item_time);
            paymentViewHolder.timeText = feeNoticeTime;
            feeNoticeTime = (TextView) view.findViewById(R.id.pay_rec_item_amount);
            paymentViewHolder.amountText = feeNoticeTime;
            feeNoticeTime = (TextView) view.findViewById(R.id.pay_rec_item_action);
            paymentViewHolder.actionButton = feeNoticeTime;
            feeNoticeTime = (TextView) view.findViewById(R.id.rec_true_amount);
            paymentViewHolder.realAmountText = feeNoticeTime;
            feeNoticeTime = (TextView) view.findViewById(R.id.rec_discount_amount);
            paymentViewHolder.discountText = feeNoticeTime;
            ImageView imageView = (ImageView) view.findViewById(R.id.pay_rec_item_icon);
            paymentViewHolder.iconView = imageView;
            imageView = (ImageView) view.findViewById(R.id.action_divider);
            paymentViewHolder.dividerView = imageView;
            feeNoticeTime = (TextView) view.findViewById(R.id.pay_rec_item_notice);
            paymentViewHolder.noticeText = feeNoticeTime;
            paymentViewHolder.noticeDefaultText = feeNoticeTime.getText();
            RelativeLayout feeNoticeLayout = (RelativeLayout) view.findViewById(R.id.pay_rec_amount_detail);
            paymentViewHolder.amountDetailLayout = feeNoticeLayout;
            // The listener is attached only if itemClickListener was set before this holder was
            // created; bindPaymentViewHolder may replace it later.
            if (itemClickListener != null) {
                paymentViewHolder.actionButton.setOnClickListener(new ItemChildClickListener(this, paymentViewHolder));
            }
        }
        return paymentViewHolder;
    }

    public void bindPaymentViewHolder(PaymentViewHolder holder, int position) {
        // Every position except records.size() is a record row; e.g. with 3 records, positions 0
        // to 2 are rows and 3 is the footer.
        if (position != records.size()) {
            holder.infoText.setText("资费说明：" + records.get(position).getRemark());
            holder.timeText.setText("发布时间：" + TextFormatter.formatDateTime(records.get(position).getAdd_time()));
            // Each money string is parsed as a float and formatted as yuan with two decimals; a
            // non-numeric string makes parseFloat throw NumberFormatException.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
            String s1 = format.format(Float.parseFloat(records.get(position).getMoney()));
            holder.amountText.setText(s1);
            s1 = format.format(Float.parseFloat(records.get(position).getTrue_money()));
            holder.realAmountText.setText("实付金额：" + s1);
            s1 = format.format(Float.parseFloat(records.get(position).getCoupon_money()));
            holder.discountText.setText("优惠金额：" + s1);
            // Status 0 gets a pay button that opens PrePayActivity for this position. Status 1
            // forwards taps to itemClickListener when one is set. Statuses 2 and 3 are greyed out
            // and made unclickable. Any other status keeps the text and listener the recycled
            // holder last had.
            switch (records.get(position).getStatus()) {
                case 0:     // 未支付
                    holder.actionButton.setText("确认支付");
                    holder.actionButton.setOnClickListener(new PayButtonListener(this, position));
                    break;
                case 1:     // 支付中
                    holder.actionButton.setText("支付中");
                    holder.actionButton.setOnClickListener(itemClickListener != null ? new ItemChildClickListener(this, holder) : null);
                    break;
                case 2:     // 已支付
                    holder.actionButton.setText("已支付");
                    holder.actionButton.setClickable(false);
                    holder.actionButton.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray400));
                    break;
                case 3:     // 已关闭
                    holder.actionButton.setText("已关闭");
                    holder.actionButton.setClickable(false);
                    holder.actionButton.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray400));
                    break;
            }

            // Refund rows hide the action button, divider and amount detail. Payment rows show
            // them again and restore the notice text saved at creation, because a holder can show
            // either type over its life.
            if (records.get(position).getType().equals("order_refund")) {    // no payment action for a refund record
                holder.actionButton.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
                holder.iconView.setImageResource(R.drawable.rec_icon_refund);
                holder.amountDetailLayout.setVisibility(View.GONE);
                holder.noticeText.setText("退款金额:");
            } else if (records.get(position).getType().equals("order_payment")) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.drawable.rec_icon_pay);
                holder.amountDetailLayout.setVisibility(View.VISIBLE);
                holder.noticeText.setText(holder.noticeDefaultText);
            }
        } else if (position == 0) {
            holder.footerHintText.setText(NO_RECORDS_TEXT);
        } else if (records.size() >= 15) {
            holder.footerHintText.setText(LOAD_MORE_TEXT);
        } else
            holder.footerHintText.setText("");
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, which is present even when there are no records.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == records.size() ? VIEW_TYPE_FOOTER : super.getItemViewType(position);
    }

    /**
     * Clearing the flag hides the progress bar and sets the hint from the record count: at least
     * 15 records show the load-more text, zero shows the no-records text, and 1 to 14 leave the
     * hint's text and visibility as they were. Setting the flag hides the hint and shows the
     * progress bar.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading == false) {
            if (footerHint != null) {
                if (records.size() >= 15) {  // data has not reached the end
                    footerHint.setText(LOAD_MORE_TEXT);
                    footerHint.setVisibility(View.VISIBLE);
                } else if (records.size() == 0) {
                    footerHint.setText(NO_RECORDS_TEXT);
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
     * Row click callbacks; only onItemClick is called in this package, by ItemChildClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Holds the views of a record row or of the footer row.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView amountText;
        private TextView infoText;
        private TextView actionButton;
        private TextView realAmountText;
        private TextView discountText;
        private ImageView iconView;
        private ImageView dividerView;
        private TextView noticeText;
        /**
         * Notice text from the layout, saved so payment rows can restore it after a refund row
         * changed it.
         */
        private CharSequence noticeDefaultText;
        private RelativeLayout amountDetailLayout;
        /**
         * Set only on footer holders; record holders leave it null.
         */
        private TextView footerHintText;
        private ProgressBar footerProgressBar;

        private PaymentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called when the next page of records should be loaded.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
