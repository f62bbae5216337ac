/*
 * Lists comments in a RecyclerView with one extra footer row after the last comment, which carries
 * an empty hint, a load-more hint and a spinner. Loading more starts either from
 * CommentScrollListener near the end of the list or from FooterLoadMoreClickListener on the
 * footer. Both require at least 15 comments, no load in progress and a registered load-more
 * listener, then call setLoadingMore(true) and onLoadMore. The caller later adds rows with
 * appendComments and ends the spinner with setLoadingMore(false). Item taps go through
 * CommentItemClickListener and CommentLongClickListener to itemClickListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.DetailCommentBean;
import com.welrodex.ala.hcholdings.housekeeping.customViews.CircleImageView;
import com.welrodex.ala.hcholdings.housekeeping.customViews.LoadView;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 评论的RecyclerViewAdapter
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * View type of the footer row; it only has to differ from the type ordinary rows get, which is
     * the base adapter's default of 0.
     */
    private final static int FOOTER_VIEW_TYPE = 782389;
    private final static String EMPTY_HINT = "没有评论";
    private final static String LOAD_MORE_HINT = "加载更多";
    /**
     * Holds the caller's list itself: setComments swaps the reference and appendComments adds into
     * it, so the caller's list changes too.
     */
    ArrayList<DetailCommentBean> comments;
    /**
     * These two point at the views of the most recently created footer holder, so setLoadingMore
     * can toggle them without a rebind.
     */
    TextView footerHintView;
    ProgressBar footerProgress;
    public OnCommentItemListener itemClickListener;
    OnLoadMoreListener loadMoreListener;
    /**
     * Written by CommentScrollListener on each scroll: this field receives the last visible index,
     * and lastVisiblePosition receives the total item count.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    /**
     * How many items from the end a scroll must reach before more comments load.
     */
    int preloadThreshold = 3;
    boolean loadingMore = false;
    private Context context;

    public void setItemClickListener(OnCommentItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setComments(ArrayList<DetailCommentBean> comments) {
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    public void appendComments(ArrayList<DetailCommentBean> comments) {
        this.comments.addAll(comments);
        this.notifyDataSetChanged();
    }

    /**
     * The scroll listener is attached only if the RecyclerView already has a LinearLayoutManager,
     * so the layout manager must be set before this constructor runs; otherwise scrolling never
     * loads more.
     */
    public CommentAdapter(ArrayList<DetailCommentBean> data, Context context, RecyclerView recyclerView) {
        comments = data;
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new CommentScrollListener(this, llm));
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder;
        if (viewType == FOOTER_VIEW_TYPE) {
            holder = new CommentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_footer_trans, parent, false));

            LinearLayout footer = (LinearLayout) holder.itemView.findViewById(R.id.footer_container);
            holder.footerHintText = (TextView) holder.itemView.findViewById(R.id.rv_footer_hint_textview);
            holder.footerSpinner = (ProgressBar) holder.itemView.findViewById(R.id.rv_footer_progressbar);

            // move references for the outside
            footerHintView = holder.footerHintText;
            footerProgress = holder.footerSpinner;
            // Tapping the footer is the second way to load more, beside scrolling.
            footer.setOnClickListener(new FooterLoadMoreClickListener(this));
        } else {
            holder = new CommentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.detail_comment_item_1, parent, false));
            holder.avatarView = (CircleImageView) holder.itemView.findViewById(R.id.detail_item_img);
            holder.avatarView.setImageResource(R.drawable.default_user_icon);
            holder.nameText = (TextView) holder.itemView.findViewById(R.id.detail_item_name);
            holder.timeText = (TextView) holder.itemView.findViewById(R.id.detail_item_time);
            holder.contentText = (TextView) holder.itemView.findViewById(R.id.detail_item_content);
            holder.starsLayout = (LinearLayout) holder.itemView.findViewById(R.id.detail_item_start);
        }
        return holder;
    }

    /**
     * Fills stars up to level and empties the rest: level 3 gives stars 1 to 3 full and 4 to 5
     * empty; a level above 5 fills all five, and 0 or below empties all.
     */
    private void setStars(LinearLayout layout, int level) {
        LoadView[] loadViews = new LoadView[5];
        loadViews[0] = (LoadView) layout.findViewById(R.id.star1);
        loadViews[1] = (LoadView) layout.findViewById(R.id.star2);
        loadViews[2] = (LoadView) layout.findViewById(R.id.star3);
        loadViews[3] = (LoadView) layout.findViewById(R.id.star4);
        loadViews[4] = (LoadView) layout.findViewById(R.id.star5);
        for (int i = 0; i < 5; ++i) {
            if (i < level)
                loadViews[i].setProgress(1);
            else
                loadViews[i].setProgress(0);
        }
    }

    private void setPartialStars(LinearLayout layout, float level) {
        LoadView[] loadViews = new LoadView[5];
        loadViews[0] = (LoadView) layout.findViewById(R.id.star1);
        loadViews[1] = (LoadView) layout.findViewById(R.id.star2);
        loadViews[2] = (LoadView) layout.findViewById(R.id.star3);
        loadViews[3] = (LoadView) layout.findViewById(R.id.star4);
        loadViews[4] = (LoadView) layout.findViewById(R.id.star5);
        int n = (int) Math.floor(level);
        for (int i = 0; i < n; ++i)
            loadViews[i].setProgress(1);
        if (n < 5) {
            loadViews[n].setProgress(level - n);
        }
    }

    public void bindItem(CommentViewHolder viewHolder, int position) {
        // The footer sits at index comments.size(). With 0 comments it shows the empty hint, with
        // 15 or more the load-more hint, and with 1 to 14 no text, since loading more then never
        // triggers.
        if (position == comments.size()) {  //  this is the footer!!
            if (position == 0) {
                viewHolder.footerHintText.setText(EMPTY_HINT);
            } else if (comments.size() >= 15) {
                viewHolder.footerHintText.setText(LOAD_MORE_HINT);
            } else {
                viewHolder.footerHintText.setText("");
            }
            return;
        }

        viewHolder.nameText.setText(comments.get(position).getUserName());
        viewHolder.timeText.setText(comments.get(position).getTimer());
        viewHolder.contentText.setText(comments.get(position).getContent());
        String userPic = comments.get(position).getUserImg();
        if (userPic != null && !userPic.equals("")) {
            Picasso.with(MyApp.getInstance()).load(userPic).placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_user_icon)).into(viewHolder.avatarView);
        } else {
            // Cancelling matters for a recycled holder: a download started for an earlier row
            // could otherwise land on this row after the default icon is set.
            Picasso.with(MyApp.getInstance()).cancelRequest(viewHolder.avatarView);
            viewHolder.avatarView.setImageResource(R.drawable.default_user_icon);
        }
        int star_count = comments.get(position).getScore();

        setStars(viewHolder.starsLayout, star_count);
        // Click listeners are attached only if itemClickListener is set when the row binds, so set
        // it before the list is shown.
        if (this.itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new CommentItemClickListener(this, viewHolder));
            viewHolder.itemView.setOnLongClickListener(new CommentLongClickListener(this, viewHolder));
        }
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // One more than the comment count for the footer, so an empty list still has one row.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == comments.size() ? FOOTER_VIEW_TYPE : super.getItemViewType(position);
    }

    /**
     * Called with true by both load triggers and with false by the caller when loading ends. On
     * false the spinner hides and the hint reappears for 0 comments or for 15 or more; for 1 to 14
     * the hint's text and visibility stay as they were. The null checks cover the time before any
     * footer has been created.
     */
    public void setLoadingMore(boolean isLoadingMore) {
        loadingMore = isLoadingMore;

        if (!isLoadingMore) {
            if (footerHintView != null) {
                if (comments.size() >= 15) {
                    footerHintView.setText(LOAD_MORE_HINT);
                    footerHintView.setVisibility(View.VISIBLE);
                } else if (comments.size() == 0) {
                    footerHintView.setText(EMPTY_HINT);
                    footerHintView.setVisibility(View.VISIBLE);
                }
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            if (footerHintView != null) {
                footerHintView.setVisibility(View.INVISIBLE);
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnCommentItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private LinearLayout starsLayout;
        private CircleImageView avatarView;

        private TextView footerHintText;
        private ProgressBar footerSpinner;

        public CommentViewHolder(View view) {
            super(view);
        }
    }
}
