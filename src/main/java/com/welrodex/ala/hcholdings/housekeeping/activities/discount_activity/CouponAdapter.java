/*
 * Shows coupons in a RecyclerView with one extra footer row at the end, which serves both as an
 * empty-list hint and as a load-more control. getItemCount adds one for the footer, and
 * getItemViewType marks the position equal to the list size as the footer. Binding formats the
 * amount, limit, scope and state of each Coupon, and picks a background from its status. Paging is
 * driven from outside: a fast scroll or a footer tap sets isLoadingMore and calls the
 * LoadMoreListener. The caller must then add rows with addCoupons and call setLoadingMore(false),
 * or no further load can start.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    /**
     * The row click listeners call this. Rows only get listeners if it is set before they are
     * bound.
     */
    public OnItemActionListener itemClickListener;
    private List<Coupon> coupons;
    Context context;
    /**
     * View type of the footer row. It only has to differ from the default type returned by
     * super.getItemViewType.
     */
    private static final int FOOTER_TYPE = 782389;
    private static final String LOAD_MORE_HINT = "加载更多";
    private static final String EMPTY_HINT = "没有优惠券";
    /**
     * These point at the widgets of the most recently created footer, so setLoadingMore can update
     * them without a rebind. They stay null until a footer has been created.
     */
    TextView footerHint;
    ProgressBar footerProgress;
    /**
     * LoadMoreScrollListener writes both values. firstVisibleItem receives the layout manager's
     * total item count, not a position.
     */
    int firstVisibleItem;
    int lastVisibleItem;
    /**
     * A load starts once the last visible position plus this threshold reaches the item count. For
     * example, 20 items with position 17 visible gives 20 <= 20.
     */
    int loadThreshold = 3;
    /**
     * Blocks a second load while one is pending. Only setLoadingMore(false) clears it.
     */
    boolean isLoadingMore = false;
    private int pageIndex;
    /**
     * When true, status-2 coupons are drawn as expired instead of showing their end date.
     */
    private boolean expired = false;
    LoadMoreListener loadMoreListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCouponViewHolder((CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCouponViewHolder(viewGroup, i);
    }

    public static interface OnItemActionListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    public static interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Appends to the list that is currently held, so that list must be mutable. The full rebind
     * also moves the footer to the new end.
     */
    public void addCoupons(List<Coupon> newCoupons) {
        coupons.addAll(newCoupons);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy of it, so later addCoupons calls modify
     * that same list.
     */
    public void setCoupons(List<Coupon> newCoupons) {
        pageIndex = 0;
        coupons = newCoupons;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setItemClickListener(OnItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Throws for the footer position, because that position equals the list size.
     */
    public Coupon getCoupon(int i) {
        return coupons.get(i);
    }

    /**
     * Without a RecyclerView, no scroll listener is attached and context stays null.
     */
    public CouponAdapter(List<Coupon> ld) {
        coupons = ld;
    }

    public CouponAdapter(List<Coupon> ld, RecyclerView rv, Context context) {
        coupons = ld;
        this.context = context;
        //上拉加载更多
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        }
    }

    /**
     * Both row kinds share one holder class. A coupon holder leaves the footer fields null, and a
     * footer holder leaves the coupon fields null.
     */
    public CouponViewHolder createCouponViewHolder(ViewGroup viewGroup, int i) {
        CouponViewHolder vh;
        if (i != FOOTER_TYPE) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_unused_item, viewGroup, false);
            vh = new CouponViewHolder(v);
            vh.itemInfo = (TextView) v.findViewById(R.id.coupon_item_info);
            vh.itemScope = (TextView) v.findViewById(R.id.coupon_item_scope);
            vh.itemState = (TextView) v.findViewById(R.id.coupon_item_state);
            vh.itemDiscount = (TextView) v.findViewById(R.id.coupon_item_discount);
            vh.itemLimit = (TextView) v.findViewById(R.id.coupon_item_limit);
            vh.itemBackground = (RelativeLayout) v.findViewById(R.id.coupon_item_bg);

        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_footer_trans, viewGroup, false);
            vh = new CouponViewHolder(v);
            LinearLayout footerContainer = (LinearLayout) v.findViewById(R.id.footer_container);
            vh.footerHint = (TextView) v.findViewById(R.id.rv_footer_hint_textview);
            vh.footerProgress = (ProgressBar) v.findViewById(R.id.rv_footer_progressbar);
            // Captured at adapter level so that setLoadingMore can reach the current footer.
            footerHint = vh.footerHint;
            footerProgress = vh.footerProgress;
            footerContainer.setOnClickListener(new FooterClickListener(this));
        }
        return vh;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * 绑定数据
     *
     * @param holder   CouponViewHolder
     * @param position 数据下标
     */
    public void bindCouponViewHolder(final CouponViewHolder holder, final int position) {

        // Any position other than the list size is a coupon row. The footer is handled in the else
        // branch.
        if (position != coupons.size()) {
            // money and limit_money are parsed as floats and printed with no decimals. A
            // non-numeric string throws NumberFormatException. With pattern "0", "20.50" parses to
            // 20.5 and shows as "20", because DecimalFormat rounds half-even.
            float f = Float.parseFloat(coupons.get(position).getMoney());
            DecimalFormat decimalFormat = new DecimalFormat("0");
            String tv = decimalFormat.format(f);
            holder.itemDiscount.setText(tv);
            holder.itemState.setText(coupons.get(position).getStatus_text());
            holder.itemInfo.setText("•" + coupons.get(position).getNickname());
            float fl = Float.parseFloat(coupons.get(position).getLimit_money());
            holder.itemLimit.setText("满" + decimalFormat.format(fl) + "元可用");

            // A comma in use_type is read as several services and shown as "适用于…". A single type
            // gets the "专用" suffix instead.
            if (coupons.get(position).getUse_type().contains(",")) {
                holder.itemScope.setText("•适用于" + coupons.get(position).getUse_type());
            } else {
                holder.itemScope.setText("•" + coupons.get(position).getUse_type() + "专用");
            }

            // Status 2 depends on the expired flag, status 3 gets the used background, and status
            // 4 the unused one. Any other status keeps whatever background the recycled view had
            // before.
            switch (coupons.get(position).getStatus()) {
                case 2:
                    if (expired) {
                        holder.itemBackground.setBackgroundResource(R.drawable.coupon_used);
                        holder.itemState.setText("已过期");
                    } else {
                        holder.itemBackground.setBackgroundResource(R.drawable.coupon_unused);
                        // Shows the formatted end time followed by "到期" (expires).
                        holder.itemState.setText(TextFormatter.formatDateOrTime(coupons.get(position).getEnd_time(), true) + "到期");
                    }
                    break;
                case 3:
                    holder.itemBackground.setBackgroundResource(R.drawable.coupon_used);
                    break;
                case 4:
                    holder.itemBackground.setBackgroundResource(R.drawable.coupon_unused);
                    break;
            }

            // Listeners are attached only when itemClickListener is set. They read the holder's
            // position at click time, not the position used when binding.
            if (itemClickListener != null) {
                holder.itemBackground.setOnClickListener(new CouponClickListener(this, holder));

                holder.itemBackground.setOnLongClickListener(new CouponLongClickListener(this, holder));
            }
        } else {
            // A footer at position 0 means the list is empty, so the empty hint is shown.
            // Otherwise the hint stays hidden until setLoadingMore shows the load-more text.
            if (position == 0) {
                holder.footerHint.setVisibility(View.VISIBLE);
                holder.footerHint.setText(EMPTY_HINT);
            } else {
                holder.footerHint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer row, so even an empty list has one item.
        return coupons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, and every other position uses the default type.
        return position == coupons.size() ? FOOTER_TYPE : super.getItemViewType(position);
    }

    /**
     * Switches the footer between the "加载更多" hint and the progress bar. If no footer has been
     * created yet, the views are left untouched and only the flag changes.
     */
    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
        if (!isLoadingMore) {
            if (footerHint != null) {
                footerHint.setText(LOAD_MORE_HINT);
                footerHint.setVisibility(View.VISIBLE);
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            if (footerHint != null) {
                footerHint.setVisibility(View.INVISIBLE);
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The holder for both layouts. Only the fields of the layout it was created for are set.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView itemInfo;
        public TextView itemLimit;
        public TextView itemScope;
        public TextView itemState;
        public TextView itemDiscount;
        public RelativeLayout itemBackground;

        private TextView footerHint;
        private ProgressBar footerProgress;

        private CouponViewHolder(View v) {
            super(v);
        }
    }
}
