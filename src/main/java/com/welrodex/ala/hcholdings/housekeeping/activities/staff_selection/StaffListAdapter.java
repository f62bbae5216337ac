/*
 * Binds staff records to RecyclerView rows and adds one footer row after them that shows a no-data
 * layout, a load-more hint or a progress bar. getItemCount reports the items plus one,
 * getItemViewType gives the last position the footer type, and createStaffViewHolder and
 * bindStaffView fill a single holder class for both kinds of row. Paging is driven from outside.
 * LoadMoreScrollListener, attached in the constructor, and FooterClickListener both check the
 * loading flag, the listener and the item count, then call setLoading(true) and the
 * LoadMoreListener. setLoading updates the footer views kept in fields.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.support.v4.content.ContextCompat;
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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoItem;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.ViewBackgrounds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StaffListAdapter extends RecyclerView.Adapter {
    // view type of the footer row after the last staff item
    private static final int FOOTER_VIEW_TYPE = 782389;
    private static final String EMPTY_HINT = "";
    /**
     * Footer hint for lists of 15 or more items, the same size from which both load-more triggers
     * are allowed to fire.
     */
    private static final String LOAD_MORE_HINT = "加载更多";

    /**
     * Shared by reference with the caller. appendItems adds to this same list object, so the
     * caller's list grows too.
     */
    ArrayList<StaffRepoItem> items;
    LoadMoreListener loadMoreListener;
    int loadThreshold = 3;
    /**
     * LoadMoreScrollListener writes the total row count here on each scroll and compares it with
     * lastVisiblePosition plus loadThreshold.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    /**
     * Set to true by a trigger and cleared only through setLoading(false); while it is true, a
     * second load request is blocked.
     */
    boolean loading = false;
    Context context;
    /**
     * Point at the newest footer's views so setLoading can change them without a rebind. Both are
     * null until createStaffViewHolder first builds a footer.
     */
    TextView footerHint;
    ProgressBar footerProgress;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vu, int i) {
        // The cast holds for both kinds of row because createStaffViewHolder returns a
        // StaffViewHolder for the footer as well.
        bindStaffView((StaffViewHolder) vu, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createStaffViewHolder(viewGroup, i);
    }

    public static interface LoadMoreListener {
        public void onLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setItems(ArrayList<StaffRepoItem> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public static ArrayList<StaffRepoItem> createItemList() {
        ArrayList<StaffRepoItem> list = new ArrayList<>();
        return list;
    }

    /**
     * Requires items to be non-null. It adds to the current list in place, and the full redraw
     * also rebinds the footer hint for the new size.
     */
    public void appendItems(ArrayList<StaffRepoItem> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView's layout manager must be set before this runs; otherwise no scroll listener
     * is attached and only a footer tap can load more. Subclasses such as GridLayoutManager also
     * pass the check.
     */
    public StaffListAdapter(ArrayList<StaffRepoItem> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        }
    }

    /**
     * One holder type for staff rows and the footer. Only the fields for its own kind are filled
     * and the rest stay null, so binding must take the branch that matches the view type.
     */
    public class StaffViewHolder extends RecyclerView.ViewHolder {
        //common
        private TextView nameText;
        private TextView jobTypeText;
        private TextView experienceText;
        private TextView infoText;
        private TextView ageText;
        private TextView wechatText;
        private TextView scoreText;
        private TextView salaryText;
        private ImageView[] starViews = new ImageView[5];
        //footer
        private TextView footerHintText;
        private ProgressBar footerProgressBar;
        private RelativeLayout noDataLayout;
        //image
        private ImageView photoImage;
        private ImageUtils2.ImageTarget imageTarget;
        private ImageView recommendBadge;
        private LinearLayout authLayout;

        public StaffViewHolder(View v) {
            super(v);
        }

    }


    public StaffViewHolder createStaffViewHolder(ViewGroup viewGroup, int item_layout) {
        StaffViewHolder viewHolder;
        View contactView;
        if (item_layout == FOOTER_VIEW_TYPE) {
            contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_footer_trans, viewGroup, false);
            viewHolder = new StaffViewHolder(contactView);
            LinearLayout footerContainer = (LinearLayout) contactView.findViewById(R.id.footer_container);
            viewHolder.footerHintText = (TextView) contactView.findViewById(R.id.rv_footer_hint_textview);
            viewHolder.footerProgressBar = (ProgressBar) contactView.findViewById(R.id.rv_footer_progressbar);
            viewHolder.noDataLayout = (RelativeLayout) contactView.findViewById(R.id.no_data_layout);
            // Overwritten on every footer creation, so only the newest footer holder receives
            // changes from setLoading.
            footerHint = viewHolder.footerHintText;
            footerProgress = viewHolder.footerProgressBar;
            footerContainer.setOnClickListener(new FooterClickListener(this));
        } else {
            contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_item2, viewGroup, false);
            viewHolder = new StaffViewHolder(contactView);
            viewHolder.nameText = (TextView) contactView.findViewById(R.id.person_name_tv);
            viewHolder.jobTypeText = (TextView) contactView.findViewById(R.id.person_type);
            viewHolder.experienceText = (TextView) contactView.findViewById(R.id.person_discription);
            viewHolder.infoText = (TextView) contactView.findViewById(R.id.person_strength);
            viewHolder.ageText = (TextView) contactView.findViewById(R.id.person_age_tv);
            viewHolder.scoreText = (TextView) contactView.findViewById(R.id.person_starvalue_tv);
            viewHolder.salaryText = (TextView) contactView.findViewById(R.id.person_monthlyPay_tv);
            viewHolder.recommendBadge = (ImageView) contactView.findViewById(R.id.person_recommend);
            viewHolder.starViews[0] = (ImageView) contactView.findViewById(R.id.person_star_1);
            viewHolder.starViews[1] = (ImageView) contactView.findViewById(R.id.person_star_2);
            viewHolder.starViews[2] = (ImageView) contactView.findViewById(R.id.person_star_3);
            viewHolder.starViews[3] = (ImageView) contactView.findViewById(R.id.person_star_4);
            viewHolder.starViews[4] = (ImageView) contactView.findViewById(R.id.person_star_5);
            viewHolder.photoImage = (ImageView) contactView.findViewById(R.id.photo_image);
            viewHolder.authLayout = (LinearLayout) contactView.findViewById(R.id.linearLayoutAuthentication);
            viewHolder.wechatText = (TextView) contactView.findViewById(R.id.textViewWechat);
        }
        return viewHolder;
    }

    public void bindStaffView(StaffViewHolder viewHolder, int i) {
        // Position items.size() is the footer and every smaller position is a staff row, which
        // matches getItemViewType.
        if (i != items.size()) {
            viewHolder.nameText.setText(items.get(i).getName());
            viewHolder.jobTypeText.setText(items.get(i).getJob_type());
            viewHolder.experienceText.setText(items.get(i).getExperience());
            viewHolder.infoText.setText(items.get(i).getInfo());
            viewHolder.ageText.setText(items.get(i).getAge());
            viewHolder.scoreText.setText(items.get(i).getScoreFloat() + "");
            viewHolder.salaryText.setText(items.get(i).getJob_money());
            // Reset before the check because holders are reused; otherwise a recommended record's
            // badge would stay visible on the next record bound to that holder.
            viewHolder.recommendBadge.setVisibility(View.GONE);
            if (items.get(i).getRecommend() == 1) {
                viewHolder.recommendBadge.setVisibility(View.VISIBLE);
            }
            // Rows whose job type equals this exact string get the green corner background and all
            // others the red one. The setRoleBackground call below then runs on the same text
            // view.
            if (items.get(i).getJob_type().equals("保姆"))
                viewHolder.jobTypeText.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
            else
                viewHolder.jobTypeText.setBackgroundResource(R.drawable.activity_favorites_item_corner_red_background);
            if(items.get(i).getRegistered() == 1){
                viewHolder.authLayout.setVisibility(View.VISIBLE);
            }else {viewHolder.authLayout.setVisibility(View.INVISIBLE);}

            ViewBackgrounds.setRoleBackground(viewHolder.jobTypeText, items.get(i).getJob_type());
            if(items.get(i).getWechat() == 1){
                final String wechat_title = items.get(i).getWechat_title();
                final String wechat_url = items.get(i).getWechat_url();
                viewHolder.wechatText.setVisibility(View.VISIBLE);
                viewHolder.wechatText.setOnClickListener(new BannerClickListener(this, wechat_title, wechat_url));
            }else {
                viewHolder.wechatText.setVisibility(View.INVISIBLE);
            }

            // All five stars are darkened first so a recycled holder does not keep stars lit from
            // its earlier record.
            for (int index = 0; index < viewHolder.starViews.length; index++) {
                viewHolder.starViews[index].setImageResource(R.mipmap.activity_favorites_item_star_dark);
            }

            // Lights stars 0 to getScore()-1, so a score of 3 lights the first three. getScore()
            // must be between 0 and 5, the length of starViews.
            for (int index = 0; index < items.get(i).getScore(); index++) {
                viewHolder.starViews[index].setImageResource(R.mipmap.activity_favorites_item_star_light);
            }
            // Cancels any load still pending for this holder's earlier record, so a late image
            // cannot land on the new one.
            if (viewHolder.imageTarget != null) {
                Picasso.with(MyApp.getInstance()).cancelRequest(viewHolder.imageTarget);
            }
            final String cover_image = items.get(i).getCover_image();
            if (cover_image == null || cover_image.equals("")) {
                viewHolder.photoImage.setImageResource(R.drawable.service_default);
            } else {
                // The cache check uses the key from ImageUtils2.cacheKey, while Picasso loads the
                // raw cover_image URL. A cache hit shows the image at once and starts no request.
                String resolvedUrl = ImageUtils2.cacheKey(cover_image);
                if (!ImageUtils2.showCached(viewHolder.photoImage, resolvedUrl)) {
                    viewHolder.imageTarget = new ImageUtils2.ImageTarget(1, viewHolder.photoImage, resolvedUrl);
                    Picasso
                            .with(MyApp.getInstance())
                            .load(cover_image)
                            .placeholder(ContextCompat.getDrawable(context, R.drawable.service_default))
                            .into(viewHolder.imageTarget);
                }

            }


            //set onClick
            final int id = items.get(i).getId();
            // The record's id and display fields are captured at bind time for the detail click
            // handler. The listener is replaced on every bind, so a recycled row opens its current
            // record.
            final PickStaffActivity.PickStaffInfo pickStaffInfo1 = PickStaffActivity.PickStaffInfo.create2(items.get(i).getJob_type(),
                    items.get(i).getName(), items.get(i).getAge(), items.get(i).getJob_money(), items.get(i).getInfo(),
                    items.get(i).getCover_image(), items.get(i).getId());
            viewHolder.itemView.setOnClickListener(new WorkerDetailClickListener(this, id, pickStaffInfo1));
        } else {
            // A footer at position 0 means the list is empty, so the no-data layout is shown
            // instead of a hint.
            if (i == 0) {
                viewHolder.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noDataLayout.setVisibility(View.GONE);
                // With 20 items the footer shows LOAD_MORE_HINT; with 8 items it shows EMPTY_HINT.
                if (items.size() >= 15) {
                    viewHolder.footerHintText.setText(LOAD_MORE_HINT);
                } else {
                    viewHolder.footerHintText.setText(EMPTY_HINT);
                }
            }
        }

    }


    @Override
    public int getItemCount() {
        return items.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == items.size())
            return FOOTER_VIEW_TYPE;
        else return super.getItemViewType(position);
    }

    /**
     * Passing true hides the hint and shows the progress bar. Passing false hides the progress bar
     * and shows the hint again for 15 or more items or for an empty list; for 1 to 14 items the
     * hint keeps its current visibility, so it stays hidden after a load. Both views are
     * null-checked because a footer may not have been created yet.
     */
    public void setLoading(boolean state) {
        loading = state;
        if (!loading) {
            if (footerHint != null) {
                if (items.size() >= 15) {
                    footerHint.setText(LOAD_MORE_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                } else if (items.size() == 0) {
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
}
