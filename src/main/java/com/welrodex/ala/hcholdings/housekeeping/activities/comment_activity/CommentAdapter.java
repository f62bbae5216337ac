/*
 * Feeds a RecyclerView with a list of comments followed by one extra footer row that holds a hint
 * text and a progress bar for paging. Each comment row shows a name, the content, an avatar loaded
 * with Picasso and a grid of images. Clicks and long clicks are forwarded to an
 * ItemActionListener, and taps on a grid image go to CommentImageClickListener. More comments are
 * requested either by CommentScrollListener, which the three-argument constructor attaches only
 * for a LinearLayoutManager, or by tapping the footer. Both triggers call setLoading(true) before
 * LoadMoreListener.onLoadMore, and neither fires again until setLoading(false) clears the flag.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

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
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    // View type of the trailing "load more" footer row
    private static final int FOOTER_VIEW_TYPE = 782389;

    private static final String EMPTY_TEXT = "没有评论";
    private static final String LOAD_MORE_TEXT = "加载更多";

    /**
     * Point at the views of the most recently created footer, so setLoading can update the footer
     * without a rebind. They stay null until the footer is first created, which is why setLoading
     * checks them before use.
     */
    TextView footerHint;
    ProgressBar footerProgress;

    LoadMoreListener loadMoreListener;
    public ItemActionListener itemActionListener;

    /**
     * The list passed to the constructor or to setComments is held as it is, not copied, and
     * addComments appends to that same list in place.
     */
    List<CommentItem> comments;
    /**
     * The scroll trigger fires once the adapter's item count is at most the last visible position
     * plus this value. For example, 20 comments give 21 items, so paging can start when position
     * 18 or later is the last one visible.
     */
    int preloadThreshold = 3;
    /**
     * Set true by both paging triggers just before onLoadMore and checked by both first, so a
     * second page request can't start while one is pending.
     */
    boolean loading = false;

    Context context;

    /**
     * Written by CommentScrollListener on every scroll. firstVisibleItem receives the layout
     * manager's total item count, and lastVisibleItem receives the last visible position.
     */
    int lastVisibleItem;
    int firstVisibleItem;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createCommentViewHolder, so this cast holds for both the comment
        // rows and the footer.
        bindCommentViewHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createCommentViewHolder(viewGroup, type);
    }

    /**
     * Appends to the held list and refreshes every row, which includes the footer, whose hint
     * depends on the new size.
     */
    public void addComments(List<CommentItem> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Replaces the held list reference, so later addComments calls append to this new list.
     */
    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public interface ItemActionListener {
        void onItemClick(View view, int pos);
        void onItemLongClick(View view, int pos);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public CommentAdapter(List<CommentItem> commentItemList) {
        comments = commentItemList;
    }

    /**
     * Scroll-driven paging is attached only when the layout manager is a LinearLayoutManager. With
     * any other layout manager, or with none set yet, only a footer tap can request more comments.
     */
    public CommentAdapter(List<CommentItem> commentItemList, RecyclerView rv, Context context) {
        this.comments = commentItemList;
        this.context = context;

        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)  rv.getLayoutManager();
            rv.addOnScrollListener(new CommentScrollListener(this, linearLayoutManager));
        }
    }

    /**
     * For comment rows, the four child views are looked up once here so that binding doesn't have
     * to search for them again. The footer branch also publishes its hint and progress views to
     * the adapter fields and wires up the tap-to-load listener.
     */
    public CommentViewHolder createCommentViewHolder(ViewGroup viewGroup, int type) {
        CommentViewHolder viewHolder;
        if (type != FOOTER_VIEW_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.comment_item, viewGroup, false);
            viewHolder = new CommentViewHolder(view);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.comment_item_civ);
            viewHolder.nameText = (TextView) view.findViewById(R.id.comment_item_name);
            viewHolder.contentText = (TextView) view.findViewById(R.id.comment_item_content);
            viewHolder.imageGrid = (GridView) view.findViewById(R.id.comment_item_recycler);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.rv_footer_trans, viewGroup, false);
            viewHolder = new CommentViewHolder(view);
            LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.footer_container);
            viewHolder.footerHintText = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            viewHolder.footerProgressBar = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            // Overwrites any earlier footer reference, so setLoading always acts on the latest
            // footer holder.
            footerHint = viewHolder.footerHintText;
            footerProgress = viewHolder.footerProgressBar;
            footerLayout.setOnClickListener(new FooterClickListener(this));
        }
        return viewHolder;
    }

    public void bindCommentViewHolder(CommentViewHolder holder, int position) {
        // A position equal to comments.size() is the footer, which is the single row after the
        // last comment.
        if (position != comments.size()) {
            holder.nameText.setText(comments.get(position).getName());
            holder.contentText.setText(comments.get(position).getContent());
            String url = comments.get(position).getAvatar();
            // When the avatar URL is null or empty, any Picasso load still pending for this
            // recycled view is cancelled, so it can't later replace the default icon.
            if (url != null && !url.equals("")) {
                Picasso.with(MyApp.getInstance())
                        .load(url)
                        .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_user_icon))
                        .into(holder.avatarView);
            } else {
                Picasso.with(MyApp.getInstance()).cancelRequest(holder.avatarView);
                holder.avatarView.setImageResource(R.drawable.default_user_icon);
            }
            // A fresh image adapter is built on every bind, so a recycled grid shows this
            // comment's images. The click listener captures the position as it was at bind time.
            CommentImageAdapter imageAdapter = new CommentImageAdapter(context, comments.get(position).getImageList());
            holder.imageGrid.setAdapter(imageAdapter);
            holder.imageGrid.setOnItemClickListener(new CommentImageClickListener(this, position));
            // The row listeners are attached only if an ItemActionListener is already set when the
            // row is bound.
            if (itemActionListener != null) {
                holder.itemView
                        .setOnClickListener(new CommentItemClickListener(this, holder));
                holder.itemView
                        .setOnLongClickListener(new CommentItemLongClickListener(this, holder));
            }
        } else {
            // A footer at position 0 means there are no comments, so it shows EMPTY_TEXT.
            // Otherwise the footer shows LOAD_MORE_TEXT only when at least 15 comments are loaded,
            // the same count that both paging triggers require, and stays blank below that.
            if (position == 0) {
                holder.footerHintText.setText(EMPTY_TEXT);
            } else {
                if (comments.size() >= 15) {
                    holder.footerHintText.setText(LOAD_MORE_TEXT);
                } else {
                    holder.footerHintText.setText("");
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer, so an empty list still produces a single footer
        // row.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == comments.size() ? FOOTER_VIEW_TYPE : super.getItemViewType(position);
    }

    /**
     * setLoading(true) hides the hint and shows the progress bar. setLoading(false) hides the
     * progress bar and shows LOAD_MORE_TEXT for 15 or more comments, or EMPTY_TEXT for none. With
     * 1 to 14 comments, the hint's text and visibility are left as they were.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            if (footerHint != null) {
                if (comments.size() >= 15) {
                    footerHint.setText(LOAD_MORE_TEXT);
                    footerHint.setVisibility(View.VISIBLE);
                } else if (comments.size() == 0) {
                    footerHint.setText(EMPTY_TEXT);
                    footerHint.setVisibility(View.VISIBLE);
                }
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            if (footerHint != null) footerHint.setVisibility(View.INVISIBLE);
            if (footerProgress != null) {
                footerProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A single holder type serves both kinds of row. Comment rows fill only the four comment
     * fields and the footer fills only the two footer fields, so the other fields stay null.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView nameText;
        private TextView contentText;
        private GridView imageGrid;
        private TextView footerHintText;
        private ProgressBar footerProgressBar;

        private CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

}
