/*
 * Shows a list of coupons in a RecyclerView followed by one footer row that shows either an
 * empty-list hint or a load-more hint with a progress bar. The list is the caller's own List:
 * addCoupons appends to it and replaceCoupons swaps it for another. Paging starts from two places,
 * LoadMoreScrollListener2 on scroll and FooterClickListener2 on a footer tap. Both go through
 * setLoadingMore(true) and the LoadMoreListener, and loadingMore stays true until
 * setLoadingMore(false) is called. In selectable mode, CouponItemClickListener2 writes
 * selectedPosition and rebinds every row so only the chosen row shows its indicator.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.content.Context;
import android.graphics.Color;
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
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class CouponAdapter2 extends RecyclerView.Adapter<CouponAdapter2.CouponViewHolder> {
    /**
     * View type for the footer row; it only has to differ from the default 0 that getItemViewType
     * returns for coupon rows.
     */
    private static final int FOOTER_VIEW_TYPE = 782389;
    private static final String EMPTY_HINT = "没有优惠券";
    private static final String LOAD_MORE_TEXT = "加载更多";
    private int pageIndex;
    public static final  int MODE_SELECTABLE = 1;
    public static final  int MODE_NORMAL = 2;
    private              int   mode           = MODE_NORMAL;
    /**
     * Footer views from the most recently created footer holder, kept so setLoadingMore can reach
     * them without a holder; they are null until a footer has been created, hence the null checks
     * there.
     */
    TextView    footerHintView;
    ProgressBar footerProgressBar;
    List<Coupon>          coupons;
    Context               context    ;
    /**
     * Adapter position of the selected coupon, -1 for none; written by CouponItemClickListener2
     * and compared with each bound position.
     */
    int                   selectedPosition                              = -1;
    CouponClickListener   itemClickListener;
    /**
     * Written by LoadMoreScrollListener2 on each scroll: this field receives the index of the last
     * visible item, while lastVisiblePosition receives the total item count, footer included.
     */
    int firstVisiblePosition           ;
    int                 lastVisiblePosition                                  ;
    /**
     * How close to the end, in items, a scroll must get before more coupons are requested; see
     * LoadMoreScrollListener2.
     */
    int                 loadMoreThreshold                                       = 3;
    /**
     * Blocks a second page request while one is pending; set through setLoadingMore.
     */
    boolean             loadingMore                                              = false;
    LoadMoreListener    loadMoreListener                                              ;
    /**
     * Only read for status 2 rows: when true they get the expired styling instead of the unused
     * one.
     */
    private boolean     expired =false;

    /**
     * Minimal form with no context and no scroll listener, so paging can only start from a footer
     * tap.
     */
    public CouponAdapter2(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * The layout manager must be set on the RecyclerView before this runs; otherwise the
     * instanceof test fails and no load-more scroll listener is attached.
     */
    public CouponAdapter2(List<Coupon> coupons, RecyclerView recyclerView, Context context) {
        this.coupons = coupons;
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener2(this, layoutManager));
        }
    }

    public void setItemClickListener(CouponClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CouponClickListener {
        void onCouponClick(Coupon coupon);
    }

    /**
     * Appends to the list that was handed in, so the caller's list grows too; notifyDataSetChanged
     * rebinds every row, including the footer, whose hint is then hidden unless the list is still
     * empty.
     */
    public void addCoupons(List<Coupon> coupons) {
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list by reference rather than copying it, so later addCoupons calls append
     * to that list.
     */
    public void replaceCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        this.pageIndex =0;
        notifyDataSetChanged();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Takes a coupon index; the footer position (coupons.size()) is out of range for the list.
     */
    public Coupon getCoupon(int position) {
        return coupons.get(position);
    }

    /**
     * mode is set right after construction, before any view holder exists, so onCreateViewHolder
     * sees it when wiring click listeners.
     */
    public static CouponAdapter2 createSelectable(List<Coupon> coupons, RecyclerView recyclerView, Context context) {
        CouponAdapter2 adapter = new CouponAdapter2(coupons, recyclerView, context);
        adapter.mode = MODE_SELECTABLE;
        return adapter;
    }

    /**
     * Gives the same mode that the three-argument constructor alone would leave in place.
     */
    public static CouponAdapter2 createNormal(List<Coupon> coupons, RecyclerView recyclerView, Context context) {
        CouponAdapter2 adapter = new CouponAdapter2(coupons, recyclerView, context);
        adapter.mode = MODE_NORMAL;
        return adapter;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponViewHolder couponViewHolder;
        View view;
        // Coupon rows and the footer use different layouts; the holder fields filled here decide
        // which views onBindViewHolder may touch.
        if (viewType != FOOTER_VIEW_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_unused_item1, parent, false);
            couponViewHolder = new CouponViewHolder(view);
            couponViewHolder.rewardView = (TextView) view.findViewById(R.id.textViewReward);
            couponViewHolder.typeNameView = (TextView) view.findViewById(R.id.textViewTypeName);
            couponViewHolder.moneyView = (TextView) view.findViewById(R.id.textViewMoney);
            couponViewHolder.useConditionView = (TextView) view.findViewById(R.id.textViewUseCondition);
            couponViewHolder.validityView = (TextView) view.findViewById(R.id.textViewTermOfValidity);
            couponViewHolder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutBack);
            couponViewHolder.usedLabel = (TextView) view.findViewById(R.id.textViewUesd);
            // Only selectable adapters make rows clickable; the listener keeps the holder and
            // reads its position at click time, so a recycled holder reports its current position.
            if (mode == MODE_SELECTABLE) {
                couponViewHolder.backgroundLayout.setOnClickListener(new CouponItemClickListener2(this, couponViewHolder));
            }
            // Looked up in every mode but only updated during bind in selectable mode.
            couponViewHolder.selectionIndicator  = (ImageView) view.findViewById(R.id.selection_indicator);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_trans, parent, false);
            couponViewHolder = new CouponViewHolder(view);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.footer_container);
            couponViewHolder.footerHint = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            couponViewHolder.footerProgress = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            // Each new footer holder replaces the stored references, so setLoadingMore acts on the
            // latest footer.
            this.footerHintView = couponViewHolder.footerHint;
            this.footerProgressBar = couponViewHolder.footerProgress;
            container.setOnClickListener(new FooterClickListener2(this));
        }


        return couponViewHolder;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder couponViewHolder, int i) {
        // Stored for CouponItemClickListener2, which reads it when the row is tapped.
        couponViewHolder.position = i;
        // Positions 0 to size-1 are coupons and position size is the footer; with 3 coupons,
        // positions 0-2 bind coupons and 3 binds the footer.
        if (i != coupons.size()) {
            // Money and limit strings must parse as floats; a null or non-numeric value throws and
            // the bind fails. The "0" pattern prints no decimals, so "15.00" shows as 15.
            float money = Float.parseFloat(coupons.get(i).getMoney());
            DecimalFormat moneyFormat = new DecimalFormat("0");
            couponViewHolder.moneyView.setText(moneyFormat.format(money));
            couponViewHolder.validityView.setText(coupons.get(i).getStatus_text());
            couponViewHolder.rewardView.setText(coupons.get(i).getNickname());
            float limit = Float.parseFloat(coupons.get(i).getLimit_money());
            couponViewHolder.useConditionView.setText("满" + moneyFormat.format(limit) + "元可用");
            if (coupons.get(i).getUse_type().contains(",")) {
                //多品类优惠券
                couponViewHolder.typeNameView.setText(coupons.get(i).getUse_type());
            } else {
                //单品类优惠券
                couponViewHolder.typeNameView.setText(coupons.get(i).getUse_type());
            }
            int status = coupons.get(i).getStatus();
            // The end date, formatted by TextFormatter.formatDotDate, replaces the status text set
            // earlier in this bind.
            couponViewHolder.validityView.setText("有效期至: " + TextFormatter.formatDotDate( coupons.get(i).getEnd_time()));

            // The selection indicator only changes in selectable mode; in normal mode it keeps
            // whatever the layout gives it.
            if(mode == MODE_SELECTABLE){
                //显示选中指示
                if(selectedPosition == i){
                    couponViewHolder.selectionIndicator.setVisibility(View.VISIBLE);
                }else{
                    couponViewHolder.selectionIndicator.setVisibility(View.INVISIBLE);
                }
            }

            // Reset first because holders are recycled: without it, a label shown for a used or
            // expired coupon would stay on a later row with no label.
            couponViewHolder.usedLabel.setVisibility(View.GONE);

            // Status 2 rows depend on the expired flag: with it they look like status 4, gray with
            // the "已过期" label; without it they get the unused background and a fixed ARGB text
            // color.
            if (status == 2) {
                if (expired) {
                    couponViewHolder.usedLabel.setVisibility(View.VISIBLE);
                    couponViewHolder.usedLabel.setText("已过期");
                    couponViewHolder.backgroundLayout.setBackgroundResource(R.mipmap.activity_coupon_used_back);
                    couponViewHolder.rewardView.setBackgroundResource(R.drawable.activity_coupon_item_reward_corner_gray_background);
                    couponViewHolder.rewardView.setTextColor(Color.WHITE);
                } else {
                    couponViewHolder.backgroundLayout.setBackgroundResource(R.mipmap.activity_coupon_unused_back);
                    couponViewHolder.rewardView.setBackgroundResource(R.drawable.activity_coupon_item_reward_corner_write_background);
                    couponViewHolder.rewardView.setTextColor(0xFFFD7F42);
                }
            } else if (status == 4) {
                couponViewHolder.usedLabel.setVisibility(View.VISIBLE);
                couponViewHolder.usedLabel.setText("已过期");
                couponViewHolder.backgroundLayout.setBackgroundResource(R.mipmap.activity_coupon_used_back);
                couponViewHolder.rewardView.setBackgroundResource(R.drawable.activity_coupon_item_reward_corner_gray_background);
                couponViewHolder.rewardView.setTextColor(Color.WHITE);
            } else if (status == 3) {
                couponViewHolder.usedLabel.setVisibility(View.VISIBLE);
                couponViewHolder.usedLabel.setText("已使用");
                couponViewHolder.backgroundLayout.setBackgroundResource(R.mipmap.activity_coupon_used_back);
                couponViewHolder.rewardView.setBackgroundResource(R.drawable.activity_coupon_item_reward_corner_gray_background);
                couponViewHolder.rewardView.setTextColor(Color.WHITE);
            }
        } else {
            // The footer sits at position 0 only when the list is empty, so the empty hint shows
            // then; otherwise the hint stays hidden until setLoadingMore(false) shows the
            // load-more text.
            if (i ==  0) {
                couponViewHolder.footerHint.setVisibility(View.VISIBLE);
                couponViewHolder.footerHint.setText(EMPTY_HINT);
            } else couponViewHolder.footerHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still yields a count of 1.
        return coupons.size() + 1;
    }

    /**
     * One holder class serves both view types; onCreateViewHolder fills either the coupon fields
     * or the footer fields and leaves the others null.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyView;
        public TextView rewardView;
        public TextView useConditionView;
        public TextView typeNameView;
        public TextView validityView;
        public TextView usedLabel;
        public RelativeLayout backgroundLayout;
        private TextView footerHint;
        private ProgressBar footerProgress;
        private ImageView selectionIndicator;
        int position;

        private CouponViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same position == coupons.size() test as onBindViewHolder, so the footer layout
        // and the footer binding always line up.
        return position == coupons.size()?FOOTER_VIEW_TYPE:super.getItemViewType(position);
    }

    /**
     * Switches the stored footer between a spinner while loading and the load-more hint when idle;
     * the flag is set even when no footer exists yet.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if(loadingMore){
            if(footerHintView != null) footerHintView.setVisibility(View.INVISIBLE);
            if(footerProgressBar != null)footerProgressBar.setVisibility(View.VISIBLE);
        } else {
            if(footerHintView != null) {
                footerHintView.setText(LOAD_MORE_TEXT);
                footerHintView.setVisibility(View.VISIBLE);
            }
            if(footerProgressBar != null)footerProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
