/*
 * RecyclerView adapter for the problem list that appends one footer row after the items. Item rows
 * show the question and the asked text, and the footer shows a load-more hint or a progress bar.
 * ProblemResolveScrollListener and the footer click listener call setLoading(true) and the
 * LoadMoreListener. The caller adds rows with addItems and ends paging with setLoading(false). The
 * footer views are cached on the adapter, so setLoading switches them without a rebind.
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
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.ItemData;

import java.util.ArrayList;

public class ProblemResolveAdapter extends RecyclerView.Adapter {

    /**
     * Callback fired when another page should be fetched; it is set through setLoadMoreListener.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    private static final String LOAD_MORE_TEXT = "加载更多";
    private static final String EMPTY_TEXT = "";
    // view type of the trailing footer row
    private static final int VIEW_TYPE_FOOTER = 782389;
    ArrayList<ItemData> items;
    LoadMoreListener loadMoreListener;
    /**
     * How many rows the last visible row may be from the end before the scroll listener asks for
     * more.
     */
    int loadThreshold = 3;
    /**
     * Written by the scroll listener with the layout manager's total row count, footer included.
     */
    int lastVisiblePosition;
    /**
     * Written by the scroll listener with the index of the last visible row.
     */
    int firstVisiblePosition;
    /**
     * True between a load-more request and setLoading(false); both listeners refuse new requests
     * while it is set.
     */
    boolean loading = false;
    /**
     * Views of the most recently created footer holder; they stay null until one exists, which
     * setLoading checks.
     */
    TextView footerHintView;
    ProgressBar footerProgressBar;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ProblemResolveViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * One holder type serves both kinds of row: item rows fill titleView and contentView, the
     * footer fills the other pair, and the unused pair stays null.
     */
    public class ProblemResolveViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView footerHintView;
        private ProgressBar footerProgressBar;

        public ProblemResolveViewHolder(View v) {
            super(v);
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private Context context;

    /**
     * A null list becomes an empty one, so getItemCount still returns 1 for the footer.
     */
    public void setItems(ArrayList<ItemData> items) {
        if (items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, which is the list object passed to the constructor or
     * to setItems.
     */
    public void addItems(ArrayList<ItemData> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ProblemResolveAdapter(ArrayList<ItemData> items, Context context, RecyclerView parentRecyclerView) {
        this.items = items;
        this.context = context;
        // The scroll listener needs findLastVisibleItemPosition, so it is attached only for a
        // LinearLayoutManager; other managers get no paging on scroll.
        if (parentRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager manager = (LinearLayoutManager) parentRecyclerView.getLayoutManager();
            parentRecyclerView.addOnScrollListener(new ProblemResolveScrollListener(this, manager));
        }

    }


    public ProblemResolveViewHolder createHolder(ViewGroup parent, int viewType) {


        ProblemResolveViewHolder viewHolder;
        // The footer inflates rv_footer_trans, records its views on the adapter and makes the
        // whole container a tap target for loading more.
        if (viewType != VIEW_TYPE_FOOTER) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_problem_resolve_item, parent, false);
            viewHolder = new ProblemResolveViewHolder(view);
            viewHolder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
            viewHolder.contentView = (TextView) view.findViewById(R.id.textViewContent);
        } else {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_footer_trans, parent, false);
            viewHolder = new ProblemResolveViewHolder(view);
            LinearLayout footerContainer = (LinearLayout) view.findViewById(R.id.footer_container);
            viewHolder.footerHintView = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            viewHolder.footerProgressBar = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            footerHintView = viewHolder.footerHintView;
            footerProgressBar = viewHolder.footerProgressBar;
            footerContainer.setOnClickListener(new ProblemResolveFooterClickListener(this));
        }

        return viewHolder;
    }

    public void bindHolder(ProblemResolveViewHolder holder, int position) {
        // Positions below items.size() are data rows; the position equal to it is the footer.
        if (position != items.size()) {
            // A null item leaves the row's views as they were.
            if(items.get(position)!=null){
                holder.titleView.setText(items.get(position).getQuestion());
                String asked = items.get(position).getAsked();
                if(asked!=null) {
                    // Any <br/> tags in the asked text become newlines for the TextView.
                    asked = asked.replace("<br/>", "\n");
                    holder.contentView.setText(asked);
                }
            }

        } else {
            // With no items the footer sits at position 0 and shows no hint. The load-more text
            // appears only with 15 or more items, the same minimum the listeners use.
            if (position == 0) {
                holder.footerHintView.setText(EMPTY_TEXT);
            } else {
                if(items.size()>=15)
                    holder.footerHintView.setText(LOAD_MORE_TEXT);
                else
                    holder.footerHintView.setText(EMPTY_TEXT);
            }

        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 20 items give 21 rows.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Data rows use the base class's default view type, 0.
        return (position == items.size()) ? VIEW_TYPE_FOOTER : super.getItemViewType(position);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // When loading ends, 15 or more items show the load-more hint and an empty list shows a
        // blank one. With 1 to 14 items the hint keeps its current text and visibility.
        if (loading == false) {
            if (footerHintView != null) {

                if(items.size()>=15) {
                    footerHintView.setText(LOAD_MORE_TEXT);
                    footerHintView.setVisibility(View.VISIBLE);
                }
                else if (items.size()==0) {
                    footerHintView.setText(EMPTY_TEXT);
                    footerHintView.setVisibility(View.VISIBLE);
                }
            }
            if (footerProgressBar != null) {
                footerProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            // While loading, the hint is hidden and the progress bar takes its place.
            if (footerHintView != null) {
                footerHintView.setVisibility(View.INVISIBLE);

            }
            if (footerProgressBar != null) {
                footerProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
