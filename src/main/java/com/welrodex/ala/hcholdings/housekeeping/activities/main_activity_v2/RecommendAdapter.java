/*
 * Feeds a RecyclerView with worker recommendations followed by one extra footer row, and drives
 * paging for it. Rows are bound from HomeRecommend items, with photos taken from a local cache or
 * loaded with Picasso. A row tap goes to WorkerClickListener and the WeChat label to
 * BannerClickListener2. The footer's hint and spinner views are kept in fields so setLoading can
 * switch them without a rebind. FooterClickListener and ScrollLoadListener read the
 * package-private loading flag, listener and items, set loading to true and call onLoadMore.
 * Further requests stay blocked until setLoading(false) is called.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeRecommend;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderItem;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.ViewBackgrounds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Only has to differ from the default view type 0 that super.getItemViewType returns for
     * person rows.
     */
    private static final int FOOTER_TYPE = 782389;
    private static final String LOAD_MORE_TEXT = "加载更多";
    private static final String EMPTY_TEXT = "";

    int lastVisibleItem, firstVisibleItem;
    /**
     * How many positions from the end the last visible row may be before a scroll requests the
     * next page.
     */
    int visibleThreshold = 3;
    /**
     * Both triggers check this flag and set it before calling onLoadMore, so a second trigger does
     * nothing until setLoading(false) is called.
     */
    boolean loading = false;
    /**
     * Views of the most recently created footer holder. They are null until a footer is first
     * created, which is why setLoading checks them.
     */
    ProgressBar footerSpinner;
    TextView footerHint;
    LoadMoreListener loadMoreListener;
    Activity activity;
    /**
     * The footer sits at index items.size(). addItems appends into this same list object.
     */
    ArrayList<HomeRecommend> items;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecommendViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static interface LoadMoreListener {
        public void onLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Replaces the list reference and rebinds everything, footer included.
     */
    public void setItems(ArrayList<HomeRecommend> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so the list object given to the constructor or to setItems
     * grows as well.
     */
    public void addItems(ArrayList<HomeRecommend> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The scroll trigger is attached only when rv already has a LinearLayoutManager. With any
     * other manager, or none set yet, only footer taps can load more.
     */
    public RecommendAdapter(ArrayList<HomeRecommend> items, Activity activity, RecyclerView rv) {
        this.items = items;
        this.activity = activity;
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new ScrollLoadListener(this, lm));
        }

    }

    /**
     * One holder class serves both row types. The person fields are filled only for rows, and
     * footerHintText and footerProgress only for the footer.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView jobTypeText;
        private TextView descriptionText;
        private TextView strengthText;
        private TextView ageText;
        private TextView scoreText;
        private TextView payText;
        private TextView wechatText;
        private ImageView recommendBadge;
        private LinearLayout authLayout;

        private ImageView[] stars = new ImageView[5];
        private ImageView photoImage;
        /**
         * Kept on the holder so a pending Picasso load can be cancelled when the view is bound
         * again.
         */
        private ImageUtils.ImageTarget picassoTarget;

        private TextView footerHintText;
        private ProgressBar footerProgress;

        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }


    public RecommendViewHolder createHolder(ViewGroup parent, int viewType) {
        RecommendViewHolder viewHolder;
        if (viewType != FOOTER_TYPE) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item2, parent, false);

            // create a new view
            viewHolder = new RecommendViewHolder(itemLayoutView);
            viewHolder.nameText = (TextView) itemLayoutView.findViewById(R.id.person_name_tv);
            viewHolder.jobTypeText = (TextView) itemLayoutView.findViewById(R.id.person_type);
            viewHolder.descriptionText = (TextView) itemLayoutView.findViewById(R.id.person_discription);
            viewHolder.strengthText = (TextView) itemLayoutView.findViewById(R.id.person_strength);
            viewHolder.ageText = (TextView) itemLayoutView.findViewById(R.id.person_age_tv);
            viewHolder.scoreText = (TextView) itemLayoutView.findViewById(R.id.person_starvalue_tv);
            viewHolder.payText = (TextView) itemLayoutView.findViewById(R.id.person_monthlyPay_tv);
            viewHolder.recommendBadge = (ImageView) itemLayoutView.findViewById(R.id.person_recommend);

            viewHolder.stars[0] = (ImageView) itemLayoutView.findViewById(R.id.person_star_1);
            viewHolder.stars[1] = (ImageView) itemLayoutView.findViewById(R.id.person_star_2);
            viewHolder.stars[2] = (ImageView) itemLayoutView.findViewById(R.id.person_star_3);
            viewHolder.stars[3] = (ImageView) itemLayoutView.findViewById(R.id.person_star_4);
            viewHolder.stars[4] = (ImageView) itemLayoutView.findViewById(R.id.person_star_5);

            viewHolder.photoImage = (ImageView) itemLayoutView.findViewById(R.id.photo_image);
            viewHolder.authLayout = (LinearLayout) itemLayoutView.findViewById(R.id.linearLayoutAuthentication);
            viewHolder.wechatText = (TextView)itemLayoutView.findViewById(R.id.textViewWechat);
        } else {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_trans2, parent, false);

            viewHolder = new RecommendViewHolder(itemLayoutView);
            LinearLayout footerContainer = (LinearLayout)itemLayoutView.findViewById(R.id.footer_container);
            viewHolder.footerHintText = (TextView) itemLayoutView.findViewById(R.id.rv_footer_hint_textview);
            viewHolder.footerProgress = (ProgressBar) itemLayoutView.findViewById(R.id.rv_footer_progressbar);
            // Each footer creation overwrites these fields, so setLoading acts on the newest
            // footer views.
            footerHint = viewHolder.footerHintText;
            footerSpinner = viewHolder.footerProgress;

            // A tap anywhere in the footer container requests the next page.
            footerContainer.setOnClickListener(new FooterClickListener(this));
        }


        return viewHolder;
    }

    public void bindHolder(RecommendViewHolder holder, int position) {

        //判断是否是最后一项
        if (position != items.size()) {
            final HomeRecommend item = items.get(position);
            // A null entry sets nothing, so a recycled view keeps whatever it showed last.
            if (item != null) {
                holder.nameText.setText(item.getName());
                holder.jobTypeText.setText(item.getJob_type());
                holder.descriptionText.setText(item.getExperience());
                holder.strengthText.setText(item.getInfo());
                holder.ageText.setText(item.getAge());
                holder.scoreText.setText(item.getScoreFloat() + "");
                holder.payText.setText(item.getJob_money());
                // The badge is hidden with GONE first so a recycled view drops a badge from an
                // earlier item; only a recommend value of 1 shows it.
                holder.recommendBadge.setVisibility( View.GONE);
                if (item.getRecommend() == 1) {
                    holder.recommendBadge.setVisibility( View.VISIBLE);
                }

                // Tag styling and background depend on the job type text and are skipped when it
                // is null.
                if (item.getJob_type() != null) {
                    OrderItem.resetStaffTag(item.getJob_type(), holder.jobTypeText);
                    ViewBackgrounds.setRoleBackground(holder.jobTypeText, item.getJob_type());
                }

                // Resetting
                for (int i = 0; i < holder.stars.length; i++) {
                    // Every star is darkened first because holders are reused. The next loop then
                    // lights the first getScore() stars, so a score of 3 lights indices 0 to 2.
                    holder.stars[i].setImageResource(R.mipmap.activity_favorites_item_star_dark);
                }
                // Show lit stars
                for (int s = 0; s < item.getScore(); s++) {
                    holder.stars[s].setImageResource(R.mipmap.activity_favorites_item_star_light);
                }

                // Cancels any load still pending from this holder's previous binding, so it cannot
                // paint an old photo over the new one.
                if (holder.picassoTarget != null) {
                    Picasso.with(MyApp.getInstance()).cancelRequest(holder.picassoTarget);
                }
                String imageURL = item.getCover_image();
                if (imageURL != null && !imageURL.equals("")) {
                    // The cache is looked up under a key derived from the URL. Only on a miss is a
                    // new target made and Picasso started, with service_default as the
                    // placeholder.
                    final String filename = ImageUtils.cacheKey(imageURL);
                    if (!ImageUtils.showCached(holder.photoImage, filename)) {
                        holder.picassoTarget = new ImageUtils.ImageTarget(1, holder.photoImage, filename);
                        Picasso.with(MyApp.getInstance())
                                .load(imageURL)
                                .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default))
                                .into(holder.picassoTarget);
                    }
                } else {
                    // A null or empty URL shows the default image directly.
                    holder.photoImage.setImageResource(R.drawable.service_default);
                }
                // The registered value is turned into text and compared with "1", so only that
                // exact value shows the authentication layout. INVISIBLE keeps its space in the
                // row.
                String registered = item.getRegistered()+"";
                if (!registered.equals("1")) {
                    holder.authLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.authLayout.setVisibility(View.VISIBLE);
                }

                // The WeChat flag is tested the same way. When it is 1, the label opens the item's
                // WeChat title and URL.
                String wechat = item.getWechat()+"";
                if (wechat.equals("1")) {
                    holder.wechatText.setVisibility(View.VISIBLE);
                    String title = item.getWechat_title();
                    String url = item.getWechat_url();
                    holder.wechatText.setOnClickListener(new BannerClickListener2(this, title, url));
                } else {
                    holder.wechatText.setVisibility(View.INVISIBLE);
                }

                final int jobID = item.getId();

                // Snapshot of the row's fields for the detail screen, taken at bind time.
                final PickStaffActivity.PickStaffInfo staffInfo = PickStaffActivity.PickStaffInfo.create2(
                        item.getJob_type(),
                        item.getName(),
                        item.getAge(),
                        item.getJob_money(),
                        item.getInfo(),
                        item.getCover_image(),
                        item.getId()
                );
                //点击跳转
                holder.itemView.setOnClickListener(new WorkerClickListener(this, jobID, staffInfo));

            }


        } else {
            // Position 0 can only be the footer when the list is empty, so no hint is shown.
            // Otherwise the load-more hint appears only with at least 15 items, the same limit
            // both triggers use.
            if (position == 0) {
                //没有任何推荐
                holder.footerHintText.setText(EMPTY_TEXT );
            } else {
                //加载更多
                if (items.size() >= 15) {
                    holder.footerHintText.setText(LOAD_MORE_TEXT);
                } else {
                    holder.footerHintText.setText(EMPTY_TEXT);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still counts 1.
        return items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return FOOTER_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Switches the footer between hint and spinner without a rebind. With loading false, the hint
     * becomes LOAD_MORE_TEXT at 15 or more items and EMPTY_TEXT at 0 items. From 1 to 14 items its
     * text and visibility stay as they were.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            if (footerHint != null) {
                if (items.size() >= 15) {
                    footerHint.setText(LOAD_MORE_TEXT);
                    footerHint.setVisibility(View.VISIBLE);
                } else if (items.size() == 0) {
                    footerHint.setText(EMPTY_TEXT);
                    footerHint.setVisibility(View.VISIBLE);
                }
            }
            if (footerSpinner != null) {
                footerSpinner.setVisibility(View.INVISIBLE);
            }
        } else {
            if (footerHint != null) {
                footerHint.setVisibility(View.INVISIBLE);
            }
            if (footerSpinner != null) {
                footerSpinner.setVisibility(View.VISIBLE);
            }
        }
    }
}
