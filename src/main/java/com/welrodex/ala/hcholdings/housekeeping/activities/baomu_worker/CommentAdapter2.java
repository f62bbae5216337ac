/*
 * Feeds a RecyclerView with DetailCommentBean rows plus one trailing footer row, using the same
 * footer and paging scheme as BaomuAdapter. The footer shows an empty, load-more or progress
 * state, and setLoading keeps the loading flag and the footer views in step. The scroll and
 * footer-click listeners are given this adapter. Each comment row binds the name, time and text,
 * and shows the score both as five star images and as a number. It also binds an avatar, taken
 * from the ImageUtils2 cache or loaded through Picasso, and a photo grid backed by
 * CommentImageAdapter.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentImageAdapter;
import com.welrodex.ala.hcholdings.housekeeping.customViews.CircleImageView;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentAdapter2 extends RecyclerView.Adapter {
    /**
     * Held by reference, so appendComments adds into the caller's list.
     */
    ArrayList<DetailCommentBean> comments;
    Context context;

    private static final String EMPTY_HINT = "没有评论";

    private static final String LOAD_MORE_HINT = "加载更多";
    /**
     * Footer view type; it only has to differ from the default type 0 used for comment rows.
     */
    private static final int FOOTER_VIEW_TYPE = 782389;

    int firstVisiblePosition;
    int lastVisiblePosition;
    int loadMoreThreshold = 3;
    /**
     * Set by setLoading together with the footer views; it marks a page load as running.
     */
    boolean loading = false;
    CommentLoadMoreListener loadMoreListener;

    public CommentItemListener itemListener;

    TextView footerHint;
    ProgressBar footerProgress;

    public void setItemListener(CommentItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setLoadMoreListener(CommentLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Replaces the list and redraws every row, the footer hint included.
     */
    public void setComments(ArrayList<DetailCommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void appendComments(ArrayList<DetailCommentBean> additionalItems){

        this.comments.addAll(additionalItems);
        notifyDataSetChanged();

    }

    public CommentAdapter2(ArrayList<DetailCommentBean> comments, Context context, RecyclerView recyclerView){
        this.comments = comments;
        this.context = context;
        // The scroll listener is registered only if a LinearLayoutManager is already set on the
        // RecyclerView.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new CommentsScrollListener(this,layoutManager));
        }

    }

    public interface CommentLoadMoreListener{
        void onLoadMore();
    }

    public interface CommentItemListener{
        void onItemClick(View v, int pos);
        void onItemLongClick(View v, int pos);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindCommentView((CommentViewHolder) holder,position);
    }

    public CommentViewHolder createItemViewHolder(ViewGroup parent, final int viewType){
        CommentViewHolder holder;
        View v;

        if (viewType != FOOTER_VIEW_TYPE){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.detail_comment_item_1, parent, false);
            holder = new CommentViewHolder(v);

            holder.avatar = (CircleImageView)v.findViewById(R.id.detail_item_img);
            // The default icon is set at inflation so that a new row shows it until an avatar
            // image arrives.
            holder.avatar.setImageResource(R.drawable.default_user_icon);
            holder.nameView = (TextView)v.findViewById(R.id.detail_item_name);
            holder.timeView = (TextView)v.findViewById(R.id.detail_item_time);
            holder.contentView = (TextView)v.findViewById(R.id.detail_item_content);

            // The array order matches the star order, so a score of n lights indexes 0 to n-1.
            holder.starViews[0] = (ImageView)v.findViewById(R.id.person_star_1);
            holder.starViews[1] = (ImageView)v.findViewById(R.id.person_star_2);
            holder.starViews[2] = (ImageView)v.findViewById(R.id.person_star_3);
            holder.starViews[3] = (ImageView)v.findViewById(R.id.person_star_4);
            holder.starViews[4] = (ImageView)v.findViewById(R.id.person_star_5);

            holder.starValueView = (TextView)v.findViewById(R.id.person_starvalue_tv);
            holder.photoGrid = (GridView)v.findViewById(R.id.gridView);


        }else{
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_footer_trans, parent, false);
            holder = new CommentViewHolder(v);
            LinearLayout footerContainer = (LinearLayout)v.findViewById(R.id.footer_container);

            holder.footerHint = (TextView)v.findViewById(R.id.rv_footer_hint_textview);
            holder.footerProgress = (ProgressBar)v.findViewById(R.id.rv_footer_progressbar);

            // A single footer exists, so its views are kept for setLoading to update without a
            // rebind.
            this.footerHint = holder.footerHint;
            this.footerProgress = holder.footerProgress;

            footerContainer.setOnClickListener(new LoadMoreClickListener(this));
        }

        return holder;
    }

    public void bindCommentView(final CommentViewHolder holder, final int position){
        // The footer hint uses the same rules as BaomuAdapter: empty text for no comments,
        // load-more for 15 or more, nothing for 1 to 14.
        if (position == comments.size()){
            if (position == 0){
                holder.footerHint.setText(EMPTY_HINT);
            }else if(comments.size() >= 15){
                holder.footerHint.setText(LOAD_MORE_HINT);
            } else {
                holder.footerHint.setText("");
            }
        }else{
            holder.nameView.setText(comments.get(position).getUserName());
            holder.timeView.setText(comments.get(position).getTimer());
            holder.contentView.setText(comments.get(position).getContent());

            String url = comments.get(position).getUserImg();

            // A recycled holder may still have a Picasso request aimed at its previous target;
            // cancelling it and clearing the field keeps a late image for the old comment off this
            // avatar.
            if (holder.imageTarget != null){
                Picasso.with(MyApp.getInstance()).cancelRequest(holder.imageTarget);
                holder.imageTarget = null;
            }

            // The cache is tried first, and a true result from showCached skips the Picasso
            // request. The target is stored on the holder because Picasso holds targets only
            // weakly, and it would otherwise be collected before the image arrives.
            if (url != null && !url.equals("")){
                String key = ImageUtils2.cacheKey(url);

                boolean fromCache = ImageUtils2.showCached(holder.avatar,key);

                if (!fromCache){
                    holder.imageTarget = new ImageUtils2.ImageTarget(1, holder.avatar, key);

                    Picasso.with(MyApp.getInstance())
                            .load(url)
                            .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_user_icon))
                            .into(holder.imageTarget);
                }

            }else{
                // With no URL the default icon replaces whatever the recycled row showed.
                holder.avatar.setImageResource(R.drawable.default_user_icon);
            }

            // Concatenation turns the numeric score into text; an int passed straight to setText
            // would be read as a resource id.
            holder.starValueView.setText(""+comments.get(position).getScore());

            ArrayList<String> imageList = comments.get(position).getImages();

            // A new image adapter is created on every bind, and the grid's click listener gets the
            // same image list.
            CommentImageAdapter imageAdapter = new CommentImageAdapter(context,
                    imageList);

            holder.photoGrid.setAdapter(imageAdapter);

            holder.photoGrid.setOnItemClickListener(new ImageItemClickListener(this, imageList));

            // All five stars are reset to dark because holders are recycled, then the first score
            // stars are lit; e.g. score 3 lights indexes 0 to 2 and leaves 3 and 4 dark. The score
            // must be at most 5 to stay inside the array.
            for (int i = 0; i < holder.starViews.length; i++) {
                holder.starViews[i].setImageResource(R.mipmap.activity_favorites_item_star_dark);
            }

            for (int i = 0; i < comments.get(position).getScore(); i++) {
                holder.starViews[i].setImageResource(R.mipmap.activity_favorites_item_star_light);
            }

            // Click handlers are attached only if a CommentItemListener was set before binding.
            if (itemListener != null){
                holder.itemView.setOnClickListener(new CommentItemClickListener(this,holder));
                holder.itemView.setOnLongClickListener(new CommentItemLongClickListener(this,holder));
            }

        }
    }


    @Override
    public int getItemCount() {
        // An empty list still gives one row, the footer.
        return comments.size() + 1; // +1 for footer;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == comments.size()) { // when last position, it's the footer
            return FOOTER_VIEW_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * One holder class serves both row kinds; only the comment fields or only the footer fields
     * are set, depending on the view type.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private ImageView[] starViews = new ImageView[5];
        private TextView starValueView;
        private GridView photoGrid;
        private TextView footerHint;
        private ProgressBar footerProgress;
        /**
         * The avatar load currently aimed at this holder, or null; bindCommentView cancels it
         * before starting another.
         */
        private ImageUtils2.ImageTarget imageTarget;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }


    }




    public void setLoading(boolean loading){
        // Same rules as BaomuAdapter: stopping a load shows the hint only for 15 or more comments
        // or none, while a running load hides the hint and shows the progress bar.
        this.loading = loading;

        if (!loading){
            if (footerHint != null){

                if (comments.size() >= 15){
                    footerHint.setText(LOAD_MORE_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                }else if (comments.size() == 0){
                    footerHint.setText(EMPTY_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                }
            }

            if (footerProgress != null)
                footerProgress.setVisibility(View.INVISIBLE);
        }else{
            if (footerHint != null)
                footerHint.setVisibility(View.INVISIBLE);

            if (footerProgress != null)
                footerProgress.setVisibility(View.VISIBLE);
        }

    }
}
