/*
 * Shows balance log records in a RecyclerView, followed by one footer row. The footer holds either
 * a load-more hint with a progress bar or, when there are no records, an empty-state image and
 * tip. Tapping a row with a usable order id opens OrderDetailActivity2 with the context given to
 * setContext. More records are requested through the BalanceLoadMoreCallback, reached from the
 * scroll listener added in the constructor or from a footer tap. The caller must then append
 * records and call finishLoading.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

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
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2.OrderDetailActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.AccountLogObject;

import java.util.ArrayList;

public class BalanceAdapter extends RecyclerView.Adapter {
    /**
     * Returned only for the last position; record rows keep the default view type.
     */
    private static final int   VIEW_TYPE_FOOTER = 1239;
    private static final String EMPTY_HINT = "暂无记录";
    private static final String LOAD_MORE_HINT = "加载更多";

    BalanceLoadMoreCallback loadMoreCallback;
    public BalanceItemClickListener itemClickListener;
    /**
     * Cached from the most recently created footer holder so setLoading can update the footer
     * directly; null until a footer is first created.
     */
    TextView footerHint;
    ProgressBar footerProgress;
    LinearLayout footerContainer;
    Context context;

    int firstVisibleItem;
    int lastVisibleItem;
    int visibleThreshold = 3;
    boolean isLoading = false;
    ArrayList<AccountLogObject> records;

    /**
     * Size and top margin of the empty-state image in pixels, read once in the constructor;
     * getDimension returns a float that the cast truncates.
     */
    private int emptyImageWidth, emptyImageHeight, emptyMarginTop;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((BalanceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Keeps the given list object itself, so appendRecords adds into that same list.
     */
    public void setRecords(ArrayList<AccountLogObject> records){
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * records must be non-null. notifyDataSetChanged() still runs for an empty batch.
     */
    public void appendRecords(ArrayList<AccountLogObject> records){
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public void setLoadMoreCallback(final BalanceLoadMoreCallback loadMoreCallback){
        this.loadMoreCallback = loadMoreCallback;
    }

    public void setItemClickListener(final BalanceItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public BalanceAdapter(Context context, ArrayList<AccountLogObject> records, RecyclerView rv) {
        this.records = records;
        emptyImageWidth = (int) context.getResources()
                .getDimension(R.dimen.activity_balance_empty_img_width);
        emptyImageHeight = (int) context.getResources()
                .getDimension(R.dimen.activity_balance_empty_img_height);
        emptyMarginTop = (int) context.getResources()
                .getDimension(R.dimen.activity_balance_empty_margin_top);

        // The scroll listener is attached only if rv already has a LinearLayoutManager when this
        // runs; otherwise none is added.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new BalanceScrollListener(this, layoutManager));
        }
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView, payView, titleView, footerHint, emptyTips, balanceView;
        private ProgressBar footerProgress;
        private ImageView pointIcon, emptyImage;
        private RelativeLayout container, noDataLayout;

        public BalanceViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Item holders get only row views, and footer holders only the footer and empty-state views.
     * Binding depends on the last position always receiving a footer holder.
     */
    public BalanceViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        BalanceViewHolder viewHolder = null;

        if(viewType!=VIEW_TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_balance_item, parent, false);
            viewHolder = new BalanceViewHolder(v);

            viewHolder.titleView = (TextView) v.findViewById(R.id.textViewTitle);
            viewHolder.timeView = (TextView) v.findViewById(R.id.textViewTime);
            viewHolder.payView = (TextView) v.findViewById(R.id.textViewPay);
            viewHolder.balanceView = (TextView) v.findViewById(R.id.textViewSurplusBalance);

            viewHolder.pointIcon = (ImageView) v.findViewById(R.id.imageViewPoint);

            viewHolder.container = (RelativeLayout) v.findViewById(R.id.relativeLayout);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_footer_trans, parent, false);
            viewHolder = new BalanceViewHolder(v);

            viewHolder.footerHint = (TextView) v.findViewById(R.id.rv_footer_hint_textview);
            viewHolder.footerProgress = (ProgressBar) v.findViewById(R.id.rv_footer_progressbar);
            viewHolder.noDataLayout = (RelativeLayout) v.findViewById(R.id.no_data_layout);
            viewHolder.emptyImage = (ImageView) v.findViewById(R.id.empty_img);
            viewHolder.emptyTips = (TextView) v.findViewById(R.id.textViewEmptyTips);

            footerHint = viewHolder.footerHint;
            footerProgress = viewHolder.footerProgress;

            footerContainer = (LinearLayout) v.findViewById(R.id.footer_container);
            footerContainer.setOnClickListener(new LoadMoreClickListener(this));
        }
        return viewHolder;
    }

    /**
     * When loading stops, 15 or more records show LOAD_MORE_HINT and 0 records show EMPTY_HINT.
     * With 1 to 14 records the hint is left unchanged. The progress bar is visible only while
     * loading.
     */
    public void setLoading(boolean loading){
        isLoading = loading;

        if(!isLoading) {
            if (footerHint != null) {
                if(records.size() >= 15) {
                    footerHint.setText(LOAD_MORE_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                }else if(records.size() == 0) {
                    footerHint.setText(EMPTY_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                }
            }
            if(footerProgress!=null)
                footerProgress.setVisibility(View.INVISIBLE);
        } else {
            if (footerHint != null)
                footerHint.setVisibility(View.INVISIBLE);
            if (footerProgress != null)
                footerProgress.setVisibility(View.VISIBLE);
        }
    }

    public void setContext(Context context){
        this.context = context;
    }

    /**
     * The position comes from the bound row, and context must already be set through setContext.
     */
    final void openOrderDetail(int position) {
        AccountLogObject record = records.get(position);

        OrderDetailActivity2.start(
                context,
                record.getOrder_id_int(),
                record.getParent_id(),
                record.getOrder_type());
    }


    public void bindItemView(BalanceViewHolder holder, int position){
        // For example, with 2 records getItemCount is 3, so positions 0 and 1 are records and 2 is
        // the footer.
        if(position != getItemCount() - 1) {
            AccountLogObject item = records.get(position);

            holder.titleView.setText(item.getType());

            holder.timeView.setText(item.getAdd_time());
            holder.payView.setText(item.getAffected_money());
            holder.balanceView.setText(item.getAccount_money());

            // Amounts containing a minus sign are drawn opaque black and others in 0xff75c00e. A
            // null amount leaves the holder's previous colour.
            if(item.getAffected_money() != null)
                if(item.getAffected_money().contains("-"))
                    holder.payView.setTextColor(0xff000000);
                else
                    holder.payView.setTextColor(0xff75c00e);

            // A row opens details only when its order id is non-null, non-empty and not "0";
            // otherwise the indicator hides and the row is made non-clickable.
            if(item.getOrder_id() != null &&
                    !item.getOrder_id().equals("") && !item.getOrder_id().equals("0")) {
                holder.pointIcon.setVisibility(View.VISIBLE);
                holder.container.setOnClickListener(new PositionClickListener(this, position));
            } else {
                holder.pointIcon.setVisibility(View.INVISIBLE);
                holder.container.setClickable(false);
            }
        } else {
            // An empty list turns the footer into the empty-state view, sized from the constructor
            // values. The cast needs the image's parent in rv_footer_trans to be a RelativeLayout.
            if(records.size() == 0) {
                holder.noDataLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        holder.emptyImage.getLayoutParams();

                layoutParams.width = emptyImageWidth;
                layoutParams.height = emptyImageHeight;
                layoutParams.topMargin = emptyMarginTop;

                holder.emptyImage.setLayoutParams(layoutParams);
                holder.emptyImage.setImageResource(R.mipmap.activity_balance_empty);
                holder.emptyTips.setText("暂无交易记录");
            } else {
                // When records exist, the empty-state view is taken out of layout and only the
                // hint remains: LOAD_MORE_HINT at 15 or more records, blank below that.
                holder.noDataLayout.setVisibility(View.GONE);

                if(records.size() >= 15)
                    holder.footerHint.setText(LOAD_MORE_HINT);
                else
                    holder.footerHint.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still binds position 0 as the empty-state
        // footer.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1) ? VIEW_TYPE_FOOTER : super.getItemViewType(position);
    }

    /*
     * Load more call back.
     */
    public interface BalanceLoadMoreCallback{
        public void onLoadMore();
    }

    /*
     * Item click call back.
     */
    public interface BalanceItemClickListener {
        public void onItemClick(View view, int clickedPosition);

        public void onItemLongClick(View view, int clickedPosition);
    }

    /**
     * Clears isLoading so the next scroll or footer tap can start another load.
     */
    public void finishLoading(){
        setLoading(false);
    }

}
