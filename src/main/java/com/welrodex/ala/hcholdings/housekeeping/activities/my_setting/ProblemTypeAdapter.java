/*
 * Lists problem types from JobData in a RecyclerView, with one extra footer row after the data
 * that shows a hint text or a progress bar. Tapping a data row opens the resolve screen for its
 * type. Load-more hinges on the shared loading flag: the scroll and footer-click listeners set it
 * and call LoadMoreListener.onLoadMore, and the caller appends with addItems and must call
 * setLoading(false) before another load can start. The footer's views are kept in adapter fields
 * so setLoading can update them directly.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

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
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.JobData;

import java.util.ArrayList;

public class ProblemTypeAdapter extends RecyclerView.Adapter<ProblemTypeAdapter.ViewHolder> {

    /**
     * Differs from the default type 0 that data rows return, so it marks only the footer row.
     */
    private static final int FOOTER_VIEW_TYPE = 782389;
    private static final String EMPTY_HINT = "";
    private static final String LOAD_MORE_HINT = "加载更多";

    /**
     * Both are written by LoadMoreScrollListener on each scroll: this one holds the last visible
     * index, and lastVisiblePosition holds the row count.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    /**
     * How many rows before the end the last visible row may be when a scroll triggers a load.
     */
    int loadMoreThreshold = 3;

    Context context;
    ArrayList<JobData> items;
    /**
     * Stays true from the start of a load until setLoading(false); both listeners skip while it is
     * set, which prevents duplicate requests.
     */
    boolean loading = false;
    LoadMoreListener loadMoreListener;
    /**
     * Point at the views of the most recently created footer holder; they stay null until a footer
     * is created.
     */
    TextView footerHint;
    ProgressBar footerProgress;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    @Override
    public void onBindViewHolder(ProblemTypeAdapter.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public ProblemTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setLoadMoreListener(LoadMoreListener listener) { loadMoreListener = listener;}

    /**
     * Null becomes an empty list, so getItemCount and binding keep working. The given list is
     * stored by reference, so later changes to it show here.
     */
    public void setItems(ArrayList<JobData> newItems) {
        if (newItems == null) {
            items = new ArrayList<>();
        } else {
            items = newItems;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws all rows; it does not clear the loading flag.
     */
    public void addItems(ArrayList<JobData> currentItems) {
        items.addAll(currentItems);
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView must have its layout manager set before this runs. Without a
     * LinearLayoutManager no scroll listener is added, and only a footer tap can load more.
     */
    public ProblemTypeAdapter(ArrayList<JobData> list, Context currentContext, RecyclerView recyclerView) {
        items = list;
        context = currentContext;
        RecyclerView.LayoutManager rViewLayoutManager = recyclerView.getLayoutManager();
        if (!(rViewLayoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearManager = (LinearLayoutManager) rViewLayoutManager;
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearManager));
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Data rows use the item layout; only the footer type reaches the code below.
        if (viewType != FOOTER_VIEW_TYPE) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_problem_type_item, parent, false);
            ViewHolder holder = new ViewHolder(rootView);
            holder.titleText = (TextView)rootView.findViewById(R.id.textViewTitle);
            return holder;
        }

        // Footer
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_trans, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        LinearLayout container = (LinearLayout)rootView.findViewById(R.id.footer_container);
        viewHolder.hintText = (TextView)rootView.findViewById(R.id.rv_footer_hint_textview);
        viewHolder.progressBar = (ProgressBar)rootView.findViewById(R.id.rv_footer_progressbar);
        // Kept so setLoading can change the footer without a rebind.
        footerHint = viewHolder.hintText;
        footerProgress = viewHolder.progressBar;
        container.setOnClickListener(new LoadMoreClickListener(this));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index items.size(), right after the last data item.
        if (position == items.size()) {
            return FOOTER_VIEW_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // Each bind creates a new click listener that holds that row's type and text.
        if (position != items.size()) {
            if ((items.get(position)) != null) {
                holder.titleText.setText(items.get(position).getType_text());
                int type = items.get(position).getType();
                String typeText = items.get(position).getType_text();
                holder.itemView.setOnClickListener(new ProblemTypeClickListener(this, type, typeText));
            }
        } else {
            // A footer at position 0 means the list is empty. Example: 15 or more items show
            // LOAD_MORE_HINT; 1 to 14 items show EMPTY_HINT.
            if (position == 0) {
                holder.hintText.setText(EMPTY_HINT);
            } else if (items.size() >= 15) {
                holder.hintText.setText(LOAD_MORE_HINT);
            } else {
                holder.hintText.setText(EMPTY_HINT);
            }
        }
    }

    /**
     * One holder class serves both row kinds: data rows set only titleText, and the footer sets
     * only hintText and progressBar.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView hintText;
        private ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * true hides the hint and shows the progress bar. false hides the progress bar and shows
     * LOAD_MORE_HINT for 15 or more items, or EMPTY_HINT for none. With 1 to 14 items the hint is
     * left as it was, so after a load it stays hidden; for example, 8 items after a finished load
     * leave the footer blank.
     */
    public void setLoading(boolean isLoading) {
        loading = isLoading;
        if (!loading) {
            // Stop loading
            if (footerHint != null) {
                int size = items.size();
                if (size >= 15) {
                    // set text to "加载更多"
                    footerHint.setText(LOAD_MORE_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                } else {
                    if (size == 0) {
                        footerHint.setText(EMPTY_HINT);
                        footerHint.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            if (footerHint != null) footerHint.setVisibility(View.INVISIBLE);
            if (footerProgress != null) footerProgress.setVisibility(View.VISIBLE);
        }
    }

}
