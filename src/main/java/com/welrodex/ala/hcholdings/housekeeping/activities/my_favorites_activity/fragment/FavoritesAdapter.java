/*
 * Backs the favorites RecyclerView. Each staff item becomes a two-page ViewPager row: details
 * first, then a delete panel. One footer row always follows the items and shows the no-data
 * layout, a load-more hint or a loading spinner. The adapter keeps the footer and delete views it
 * inflates, so setLoading and setDeleting can update them without a rebind. The three-argument
 * constructor builds the presenter used for deletes and attaches ScrollListener. The listener
 * classes read and change its package-level fields directly. Item and load-more listeners must be
 * set before rows are created, because holders wire their clicks only at creation.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.support.v4.view.ViewPager;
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
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StaffTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffRepoHttpClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImagePagerAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.ViewBackgrounds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter {

    private static final String EMPTY_HINT = "收藏夹无数据";

    /**
     * Receives taps on a row's detail container; position is the adapter position read when the
     * touch happens.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Called when the list nears its end or the footer is tapped, once the not-loading and 15-item
     * checks pass.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * This form leaves presenter unset and adds no scroll listener.
     */
    public FavoritesAdapter(ArrayList<FavoriteStaff> items, BaseActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * The layout manager must be set on recyclerView before this call. The scroll listener is
     * attached only when it is already a LinearLayoutManager; otherwise scrolling never triggers
     * loading.
     */
    public FavoritesAdapter(ArrayList<FavoriteStaff> items, BaseActivity activity, RecyclerView recyclerView) {
        this.items = items;
        this.activity = activity;
        presenter = new StaffTask(new StaffSource.StaffSourceImpl(activity, new StaffRepoHttpClient(MyApp.getHttpClient())));
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            LinearLayoutManager layoutManager  = (LinearLayoutManager)recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new ScrollListener(this, layoutManager));
        }
    }

    /**
     * Valid only for positions below items.size(); the footer position lies past the list.
     */
    public int getStaffId(int position) {
        return items.get(position).getStaffId();
    }

    /**
     * Copies the row's job type, name, age, pay, experience, cover image and staff id into a
     * PickStaffInfo for the detail screen.
     */
    public PickStaffActivity.PickStaffInfo getStaffInfo(int position) {
        FavoriteStaff embryo = items.get(position);
        return PickStaffActivity.PickStaffInfo.create2(embryo.getJobType(), embryo.getName(), embryo.getAge(), embryo.getJobMoney(), embryo.getExperience(), embryo.getCoverImage(), embryo.getStaffId());
    }

    public int getItemCategory(int position) {
        return items.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds an ItemViewHolder for both the footer
        // type and the item type.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The footer path fills only the footer fields and the item path only the item fields, so each
     * holder leaves the other group's views null.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        if (viewType == FOOTER_VIEW_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_footer_trans3, parent, false);
            holder = new ItemViewHolder(itemView);
            LinearLayout footerContainer = (LinearLayout) itemView.findViewById(R.id.footer_container);
            holder.footerHint = (TextView) itemView.findViewById(R.id.rv_footer_hint_textview);
            holder.footerProgress = (ProgressBar) itemView.findViewById(R.id.rv_footer_progressbar);
            holder.noDataLayout = (RelativeLayout) itemView.findViewById(R.id.no_data_layout);

            // Kept on the adapter so setLoading can change the footer hint and spinner without a
            // rebind. A newly created footer holder replaces these references.
            this.footerHintView = holder.footerHint;
            this.footerProgress = holder.footerProgress;
            this.footerContainer = footerContainer;
            footerContainer.setOnClickListener(new FooterClickListener(this));

        } else {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewpager_holder, parent, false);
            holder = new ItemViewHolder(itemView);

            ViewPager viewPager = (ViewPager) itemView.findViewById(R.id.rv_pager);
            final LayoutInflater inflater = activity.getLayoutInflater();
            ArrayList<View> views = new ArrayList<>();

            // Page 0 is the detail layout and page 1 the delete panel, in the order they are added
            // to views. The stored page index used in binding relies on that order.
            final View itemLayout = inflater.inflate(R.layout.favorite_item1, null);
            views.add(itemLayout);
            final View deleteLayout = inflater.inflate(R.layout.swipe_delete_rv, null);
            views.add(deleteLayout);

            // This is the holder's own itemView field, which hides the ViewHolder one. It points
            // at the detail page, which binding measures to size the pager.
            holder.itemView = itemLayout;
            holder.personName = (TextView) itemLayout.findViewById(R.id.person_name_tv);
            holder.personType = (TextView) itemLayout.findViewById(R.id.person_type);
            holder.description = (TextView) itemLayout.findViewById(R.id.person_discription);
            holder.strength = (TextView) itemLayout.findViewById(R.id.person_strength);
            holder.age = (TextView) itemLayout.findViewById(R.id.person_age_tv);
            holder.starValue = (TextView) itemLayout.findViewById(R.id.person_starvalue_tv);
            holder.monthlyPay = (TextView) itemLayout.findViewById(R.id.person_monthlyPay_tv);
            holder.recommendIcon = (ImageView) itemLayout.findViewById(R.id.person_recommend);
            holder.authenticationLayout = (LinearLayout) itemLayout.findViewById(R.id.linearLayoutAuthentication);
            holder.wechatView = (TextView) itemLayout.findViewById(R.id.textViewWechat);
            holder.starViews[0] = (ImageView) itemLayout.findViewById(R.id.person_star_1);
            holder.starViews[1] = (ImageView) itemLayout.findViewById(R.id.person_star_2);
            holder.starViews[2] = (ImageView) itemLayout.findViewById(R.id.person_star_3);
            holder.starViews[3] = (ImageView) itemLayout.findViewById(R.id.person_star_4);
            holder.starViews[4] = (ImageView) itemLayout.findViewById(R.id.person_star_5);
            holder.photoImage = (ImageView) itemLayout.findViewById(R.id.photo_image);
            holder.itemContainer = (RelativeLayout) itemLayout.findViewById(R.id.favorite_item_container);

            viewPager.setAdapter(new ImagePagerAdapter(views));
            // PageChangeListener records the selected page on the data item, so a reused holder
            // can restore it.
            viewPager.addOnPageChangeListener(new PageChangeListener(this, holder));
            holder.viewPager = viewPager;

            holder.deleteHolder = (RelativeLayout) deleteLayout.findViewById(R.id.rv_delete_holder);
            holder.deleteProgress = (ProgressBar) deleteLayout.findViewById(R.id.favorite_rv_delete_progressbar);
            holder.deleteText = (TextView) deleteLayout.findViewById(R.id.favorite_rv_delete_tv);

            // Every new item holder overwrites these two, so setDeleting acts on the delete panel
            // of the most recently created row.
            this.footerProgressBar = holder.deleteProgress;
            this.footerText = holder.deleteText;

            // Click listeners are attached only if an item listener was set before this holder was
            // created. Setting one later leaves existing holders without click handling.
            if(itemClickListener!=null){
                holder.itemContainer.setOnClickListener(new FavoriteClickListener(this, holder));
                holder.itemContainer.setOnLongClickListener(new FavoriteLongClickListener(this, holder));
            }

        }
        return holder;
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Position items.size() is the footer; every smaller position is a real item.
        if (position != items.size()) {
            FavoriteStaff item = items.get(position);
            if (item != null) {
                holder.personName.setText(item.getName());
                holder.personType.setText(item.getJobType());
                holder.description.setText(item.getInfo());
                holder.strength.setText(item.getExperience());
                holder.age.setText(item.getAge());
                holder.starValue.setText(item.getScore() + "");
                holder.monthlyPay.setText(item.getJobMoney());
                // Reset to GONE first, so a reused holder does not keep the icon from an earlier
                // recommended item.
                holder.recommendIcon.setVisibility(View.GONE);
                if (item.getRecommend() == 1) {
                    holder.recommendIcon.setVisibility(View.VISIBLE);
                }
                ViewBackgrounds.setRoleBackground(holder.personType, item.getJobType());

                // All five stars are darkened first, then the first getScore() stars are lit. For
                // example, a score of 3 lights stars 0 to 2 and leaves 3 and 4 dark. The score
                // must stay between 0 and 5 to fit the five star views.
                for (int i = 0; i < holder.starViews.length; i++) {
                    holder.starViews[i].setImageResource(R.mipmap.activity_favorites_item_star_dark);
                }
                for (int i = 0; i < item.getScore(); i++) {
                    holder.starViews[i].setImageResource(R.mipmap.activity_favorites_item_star_light);
                }
                // 0：未认证；1：认证
                if (item.getRegistered() == 1) {
                    holder.authenticationLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the hidden view's space in the row layout.
                    holder.authenticationLayout.setVisibility(View.INVISIBLE);
                }

                // 0：未展示；1已展示
                if (item.getWechat() == 1) {
                    holder.wechatView.setVisibility(View.VISIBLE);
                    final String url = item.getLabel();
                    final String title = item.getTag();
                    // The listener is replaced on every bind, so a click opens the URL and title
                    // of the item currently shown.
                    holder.wechatView.setOnClickListener(new BannerClickListener(this, url, title));
                } else {
                    holder.wechatView.setVisibility(View.INVISIBLE);
                }

                // Restores the page this item was last swiped to, since holders are reused across
                // items.
                holder.viewPager.setCurrentItem(item.getIndex());
                // measure(0, 0) passes an unspecified measure spec, so the detail page reports its
                // natural height. The pager is then given exactly that height.
                holder.itemView.measure(0, 0);
                int height = holder.itemView.getMeasuredHeight();
                ViewGroup.LayoutParams params = holder.viewPager.getLayoutParams();
                params.height = height;
                holder.viewPager.setLayoutParams(params);

                // A reused holder may still have a load in flight for its previous item;
                // cancelling it keeps that image off this row.
                if (holder.imageTarget != null) {
                    Picasso.with(MyApp.getInstance()).cancelRequest(holder.imageTarget);
                }
                String imageUrl = item.getCoverImage();
                // A null or empty URL shows the default image without a network load.
                if (imageUrl == null || imageUrl.equals("")) {
                    holder.photoImage.setImageResource(R.drawable.service_default);
                } else {
                    String key = ImageUtils2.cacheKey(imageUrl);
                    // Loads from the network only when showCached reports the image was not shown
                    // from cache. The target is kept on the holder so a later bind can cancel it.
                    if (!ImageUtils2.showCached(holder.photoImage, key)) {
                        holder.imageTarget = new ImageUtils2.ImageTarget(1, holder.photoImage, key);
                        Picasso.with(MyApp.getInstance())
                                .load(imageUrl)
                                .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default))
                                .into(holder.imageTarget);
                    }
                }

                // Captures this bind's position. After a removal, notifyDataSetChanged rebinds the
                // rows, so they get fresh listeners with shifted positions.
                holder.deleteHolder.setOnClickListener(new DeleteClickListener(this, position, item));

            }
        } else {
            // A footer at position 0 means the list is empty, so the no-data layout shows instead
            // of a hint.
            if (position == 0) {
                holder.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                holder.noDataLayout.setVisibility(View.GONE);
                // Fifteen items is the threshold used here, in setLoading and in both load-more
                // triggers. Shorter lists get an empty hint, and since the triggers check the same
                // count, they load no further pages.
                if (items.size() >= 15) {
                    holder.footerHint.setText(LOAD_MORE_HINT);
                } else {
                    holder.footerHint.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so even an empty list has one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Items use the base class's default type, which differs from FOOTER_VIEW_TYPE.
        return position == items.size() ? FOOTER_VIEW_TYPE : super.getItemViewType(position);
    }

    /**
     * Replaces the list reference itself; appendItems and removeItem then change this same list
     * object.
     */
    public void setItems(ArrayList<FavoriteStaff> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A full refresh, rather than a single-item notice, makes every row rebind, so each
     * DeleteClickListener gets its new position after the shift.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
        Toast.makeText(activity,"删除成功",Toast.LENGTH_SHORT).show();
    }

    public void appendItems(ArrayList<FavoriteStaff> appendages) {
        this.items.addAll(appendages);
        notifyDataSetChanged();
    }

    OnLoadMoreListener loadMoreListener;
    OnItemClickListener itemClickListener;

    /**
     * With false, the spinner is hidden and the hint is shown when there are at least 15 items
     * (with the load-more text) or none at all. With 1 to 14 items, the hint's visibility is left
     * as it was. With true, the hint is hidden and the spinner shown. Each view is skipped if no
     * footer has been created yet.
     */
    public void setLoading(boolean b) {
        loading = b;
        if(!b) {
            if (footerHintView != null) {
                if(items.size()>=15){
                    footerHintView.setText(LOAD_MORE_HINT);
                    footerHintView.setVisibility(View.VISIBLE);
                }else if(items.size()==0){
                    footerHintView.setVisibility(View.VISIBLE);
                }
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.INVISIBLE);
            }
        }else{
            if (footerHintView != null) {
                footerHintView.setVisibility(View.INVISIBLE);
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * While true, blanks the delete label and shows its spinner on the row most recently created.
     * False restores the label and hides the spinner.
     */
    public void setDeleting(boolean status){
        if(status){
            if(footerText!=null){
                footerText.setText("");
            }
            if(footerProgressBar!=null){
                footerProgressBar.setVisibility(View.VISIBLE);
            }
        }else{
            if(footerText!=null){
                footerText.setText("删除");
            }
            if(footerProgressBar!=null){
                footerProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Replaced by setItems and read directly by the listener classes for their 15-item checks.
     */
    ArrayList<FavoriteStaff> items;
    BaseActivity activity;
    TextView footerHintView;
    ProgressBar footerProgress;
    LinearLayout footerContainer;
    /**
     * Written by ScrollListener: lastVisible receives the layout manager's item count and
     * firstVisible the last visible position.
     */
    int firstVisible;
    int lastVisible;
    /**
     * How many rows from the end scrolling may start a load.
     */
    int loadThreshold = 3;
    /**
     * Blocks a second load until setLoading(false) is called.
     */
    boolean loading = false;

    /**
     * Only has to differ from the default type that item rows use.
     */
    private static final int FOOTER_VIEW_TYPE = 7889;

    private static final String LOAD_MORE_HINT = "加载更多";

    /**
     * Shared by footer and item rows; only the fields of its own kind are set.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        private RelativeLayout deleteHolder;
        private TextView personName;
        private TextView personType;
        private TextView description;
        private TextView strength;
        private TextView age;
        private ImageView[] starViews = new ImageView[5];
        private TextView starValue;
        private TextView monthlyPay;
        private ImageView photoImage;
        private LinearLayout authenticationLayout;
        private TextView wechatView;
        private ImageView recommendIcon;
        private View itemView;
        private ViewPager viewPager;
        private ProgressBar deleteProgress;
        private TextView deleteText;
        private TextView footerHint;
        private RelativeLayout noDataLayout;
        private ProgressBar footerProgress;

        /**
         * The pending image load for this holder, cancelled when the holder is rebound.
         */
        private ImageUtils2.ImageTarget imageTarget;

        private ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    private TextView footerText;
    private ProgressBar footerProgressBar;

    /**
     * Runs delete operations for DeleteClickListener; only the three-argument constructor sets it.
     */
    ObservableTask presenter;
}
