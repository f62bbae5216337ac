/*
 * Adapter for a RecyclerView that shows a list of FindItem rows and always adds one footer row
 * after them. The footer sits at position items.size() and holds a hint text and a progress bar.
 * The constructor adds a LoadMoreScrollListener to the RecyclerView, and a tap on the footer goes
 * to a LoadMoreClickListener. setLoading swaps the footer between its hint and its progress bar,
 * using the footer views saved when the footer holder is created. Each row's click listener gets
 * the item, its position and its share fields. doReadCount sends the item id through a ReportTask.
 * findHolderAt finds the holder of a row that is on screen through the tag set in
 * onBindViewHolder.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.FindItem;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ReportTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReportContract.ReportRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ReadPlusClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ItemHolder> {

    private static final String EMPTY_TEXT = "";
    /**
     * Footer hint, used only when at least 15 items are loaded.
     */
    private static final String LOAD_MORE_TEXT = "加载更多";
    /**
     * Views of the footer holder created most recently, saved in onCreateViewHolder so setLoading
     * can change them without a rebind; both stay null until a footer has been created.
     */
    TextView footerHint;
    ProgressBar footerProgress;

    //adapter加载更多的接口
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Built in the constructor on top of the shared HTTP client and used only by doReadCount.
     */
    private ObservableTask loader;
    Context context;
    OnLoadMoreListener loadMoreListener;
    ArrayList<FindItem> items;

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show after
     * the next notify; a null list becomes an empty one.
     */
    public void setItems(ArrayList<FindItem> items) {
        if (items == null) {
            this.items = new ArrayList<FindItem>();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the list that is current now and refreshes every row, including the footer, whose
     * hint depends on the item count.
     */
    public void appendItems(ArrayList<FindItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ContentAdapter(ArrayList<FindItem> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.loader = new ReportTask(new ContractSource.ContractSourceImpl(context , new ReadPlusClient(MyApp.getHttpClient()) ));

        // The scroll listener is added only for a LinearLayoutManager or a subclass of it; any
        // other layout manager gets no load-more on scroll.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            LoadMoreScrollListener scrollListener = new LoadMoreScrollListener( this, layoutManager );
            recyclerView.addOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        ItemHolder holder = null;
        // Every type except the footer type gets the item layout, so the row and footer fields of
        // an ItemHolder are filled only for their own kind of view.
        if (viewType != VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.fragment_find_item, viewGroup, false);
            holder = new ItemHolder(view);
            holder.image = (ImageView) view.findViewById(R.id.imageView);
            holder.titleView = (TextView) view.findViewById(R.id.textViewTips1);
            holder.sourceView = (TextView) view.findViewById(R.id.textViewFrom);
            holder.hotTopicView = (TextView) view.findViewById(R.id.textViewHotTopic);
            holder.lookCountView = (TextView) view.findViewById(R.id.textViewLookCount);


        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_footer_trans, viewGroup, false);
            holder = new ItemHolder(view);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.footer_container);
            holder.footerHintView = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            holder.footerProgressView = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            // Only the newest footer views are kept, which is the one footer the RecyclerView
            // shows.
            footerHint = holder.footerHintView;
            footerProgress = holder.footerProgressView;
            container.setOnClickListener(new LoadMoreClickListener(this));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // A position equal to items.size() is the footer; every smaller position is an item.
        if (position != items.size()) {
            // The tag lets findHolderAt get back the holder from a child view.
            holder.itemView.setTag( holder );
            final FindItem item = items.get(position);
            if (item != null) {
                // A recycled holder may still have a Picasso load running for its old item;
                // cancelling it stops an old image from landing on this row.
                if (holder.imageTarget != null) {
                    Picasso.with(MyApp.getInstance()).cancelRequest(holder.imageTarget);
                }
                if(item.getCover_image()!=null&&!item.getCover_image().equals("")){
                    String imgUrl = item.getCover_image();
                    // The default picture is set before the cache check so a recycled row never
                    // shows the previous item's cover while the new one loads.
                    holder.image.setImageResource(R.drawable.default_2_1);
                    final String imgName = ImageUtils2.cacheKey(imgUrl);
                    // skip loading when the cached image could already be shown
                    if (!ImageUtils2.showCached(holder.image, imgName)) {
                        holder.imageTarget = new ImageUtils2.ImageTarget(1, holder.image, imgName);
                        Picasso.with(MyApp.getInstance())
                                .load(imgUrl)
                                .placeholder(ContextCompat.getDrawable(context,R.drawable.default_2_1))
                                .into( holder.imageTarget );
                    }
                }else {
                    holder.image.setImageResource(R.drawable.default_2_1);
                }
                holder.titleView.setText(item.getTitle());
                holder.lookCountView.setText(item.getRead()+"人看过");
                int target=item.getTarget();
                String module_tag_banner_info=item.getTitle();
                String url_banner_info=item.getUrl();
                String sdesc=item.getShare_desc();
                String stitle=item.getShare_titile();
                String simg=item.getShare_image();
                String surl=item.getShare_url();

                // Each bind sets a new listener, so a click always uses this binding's position
                // and item.
                holder.itemView.setOnClickListener(new BannerClickListener(this, position, item, target, module_tag_banner_info, stitle, url_banner_info, sdesc, simg, surl));
            }
        } else {  // it is Footer
            // The footer at position 0 means the list is empty, so the hint is blank. With 10
            // items the footer is at 10 and the hint stays blank because 10 < 15. With 20 items it
            // shows the load-more text.
            if(position==0){
                holder.footerHintView.setText(EMPTY_TEXT);

            }else if(items.size()>=15){
                holder.footerHintView.setText(LOAD_MORE_TEXT);
            }else{
                holder.footerHintView.setText(EMPTY_TEXT);
            }

        }
    }
    /**
     * The id goes out as a string; the subscriber gets the position so it can find the row to
     * update when the report returns.
     */
    void doReadCount(int position,FindItem item){
        ReportRequest request = new ReportRequest();
        request.setId(item.getId()+"");
        loader.execute(new ReadCountSubscriber( this, item, position), request);
    }

    /**
     * Child views of the RecyclerView are only the visible rows, in order, so the child index is
     * pos - first. For example, with first = 4 and pos = 6 the holder comes from child 2. Returns
     * null for rows off screen. Needs a LinearLayoutManager because of the cast.
     */
    public ItemHolder findHolderAt( int pos, RecyclerView contentView ) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) contentView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if ( pos >= first && pos <= last ) {
            View v = contentView.getChildAt( pos - first );
            if ( v != null ) {
                return (ItemHolder) v.getTag();
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One more than the item count, for the footer.
        return items.size() + 1;
    }

    /**
     * Any value other than the base adapter's default type 0 keeps the footer apart from item
     * rows.
     */
    private static final int VIEW_TYPE_FOOTER=782389;
    @Override
    public int getItemViewType(int position) {
        return (position == items.size()) ? VIEW_TYPE_FOOTER : super.getItemViewType( position );
    }

    /**
     * With loading true, the hint is hidden and the progress bar shown. With false, the progress
     * bar is hidden and the hint shows the load-more text at 15 or more items, or blank text at 0.
     * Between 1 and 14 items the hint keeps whatever visibility it had before.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            if (footerHint != null) {
                if(items.size()>=15){
                    footerHint.setText(LOAD_MORE_TEXT);
                    footerHint.setVisibility(View.VISIBLE);
                }else{
                    if (items.size()==0){
                        footerHint.setText(EMPTY_TEXT);
                        footerHint.setVisibility(View.VISIBLE);
                    }
                }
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

    int visibleThreshold = 3;
    int lastVisibleCount;
    int lastPosition;
    boolean loading = false;
    RecyclerView recyclerView;

    /**
     * Rows and the footer share this holder class; the fields of the other kind stay null.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView sourceView;
        private TextView hotTopicView;
        TextView lookCountView;
        private ImageView image;
        private ImageUtils2.ImageTarget imageTarget;
        public ItemHolder(View itemView) {
            super(itemView);
        }
        private TextView footerHintView;
        private ProgressBar footerProgressView;


    }
}
