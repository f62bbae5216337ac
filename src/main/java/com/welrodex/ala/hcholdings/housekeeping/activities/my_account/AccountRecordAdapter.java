/*
 * Shows MoneyLogEntry records in a RecyclerView, followed by one extra footer row that shows a
 * hint or a progress bar and drives paged loading. A tap on a row with an order id goes through
 * ItemClickListener to requestOrderDetail. That method runs an OrderDetailLoader, and
 * OrderDetailSubscriber then opens the detail screen using the context set by setContext. More
 * records are requested through the AccountLoadMoreCallback, either by LoadMoreScrollListener near
 * the list end or by a footer tap. Both paths call setLoading(true) first. The caller must then
 * append records and call finishLoading to reset the footer.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderDetailRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrderDetailLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class AccountRecordAdapter extends RecyclerView.Adapter {

    /**
     * These point at the views of the most recently created footer holder, so setLoading can
     * switch the hint and progress bar without a rebind. They stay null until a footer row is
     * created, and setLoading checks for that.
     */
    TextView footerHint;
    ProgressBar footerProgress;
    LinearLayout footerContainer;
    Context context;

    /**
     * Null until setLoadMoreCallback is called; both load-more paths do nothing while it is null.
     */
    AccountLoadMoreCallback loadMoreCallback;
    public AccountItemClickListener itemClickListener;
    /**
     * Read directly by LoadMoreScrollListener and FooterClickListener. isLoading stays true from
     * setLoading(true) until finishLoading or setLoading(false).
     */
    int visibleThreshold = 3;
    boolean isLoading = false;

    /**
     * Returned only for the last adapter position; every other position keeps the default type
     * from RecyclerView.Adapter.
     */
    private static final int VIEW_TYPE_FOOTER = 1239;
    private static final String    EMPTY_HINT = "暂无记录";
    private static final String LOAD_MORE_HINT = "加载更多";
    ArrayList<MoneyLogEntry> items;
    ObservableTask task;

    /**
     * Written by LoadMoreScrollListener on each scroll: lastVisibleItem receives the layout
     * manager's item count and firstVisibleItem the last visible position.
     */
    int lastVisibleItem;
    int firstVisibleItem;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both view types are built as AccountViewHolder, so this cast also holds for the
            // footer row.
            bindItemView((AccountViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Keeps the given list object itself, so later appendItems calls add into that same list.
     */
    public void setItems(ArrayList<MoneyLogEntry> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * items must be non-null. notifyDataSetChanged() still runs when newItems is empty.
     */
    public void appendItems(ArrayList<MoneyLogEntry> newItems){
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setLoadMoreCallback(final AccountLoadMoreCallback loadMoreCallback){
        this.loadMoreCallback = loadMoreCallback;
    }

    public void setItemClickListener(final AccountItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public AccountRecordAdapter(ArrayList<MoneyLogEntry> items, RecyclerView rv) {
        this.items = items;
        OrderDetailRequest.OrderDetailRequestImpl request =
                new OrderDetailRequest.OrderDetailRequestImpl(
                        MyApp.getInstance(),
                        new OrderDetailFetcherImpl(MyApp.getHttpClient())
                );
        // One detail task is built per adapter from the app instance and its HTTP client, and
        // every row tap reuses it.
        task = new OrderDetailLoader(request);

        // The scroll listener is attached only if rv already has a LinearLayoutManager when the
        // adapter is constructed; otherwise loading more can start only from a footer tap.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        }
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView titleView;
        private TextView moneyView;
        private TextView footerHint;
        private ProgressBar footerProgress;
        private ImageView arrowIcon;
        private RelativeLayout container;

        public AccountViewHolder(View v) {
            super(v);

        }

    }

    /**
     * Item holders get only row views and footer holders only footer views, leaving the other
     * fields null. Binding therefore depends on getItemViewType pairing the last position with a
     * footer holder.
     */
    public AccountViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        AccountViewHolder viewHolder=null;

        if(viewType!=VIEW_TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_rv_item, parent, false);
            viewHolder = new AccountViewHolder(v);

            viewHolder.titleView = (TextView) v.findViewById(R.id.id_rv_title);
            viewHolder.timeView = (TextView) v.findViewById(R.id.id_rv_time);
            viewHolder.moneyView = (TextView) v.findViewById(R.id.id_rv_money_change);

            viewHolder.arrowIcon = (ImageView) v.findViewById(R.id.jump_indicator);

            viewHolder.container = (RelativeLayout) v.findViewById(R.id.consumption_rv_item_container);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_trans, parent, false);
            viewHolder = new AccountViewHolder(v);
            viewHolder.footerHint = (TextView) v.findViewById(R.id.rv_footer_hint_textview);
            viewHolder.footerProgress= (ProgressBar) v.findViewById(R.id.rv_footer_progressbar);
            footerHint = viewHolder.footerHint;
            footerProgress = viewHolder.footerProgress;

            footerContainer = (LinearLayout) v.findViewById(R.id.footer_container);
            footerContainer.setOnClickListener(new FooterClickListener(this));

        }
        return viewHolder;
    }

    /**
     * When loading stops, 15 or more items show LOAD_MORE_HINT and 0 items show EMPTY_HINT. With 1
     * to 14 items the hint is left as it was, so a hint hidden by setLoading(true) stays hidden.
     * The progress bar is shown only while loading.
     */
    public void setLoading(boolean loading){
        isLoading =loading;
        if(!isLoading) {
            if (footerHint != null) {
                if(items.size()>=15) {
                    footerHint.setText(LOAD_MORE_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                }else if(items.size()==0) {
                    footerHint.setText(EMPTY_HINT);
                    footerHint.setVisibility(View.VISIBLE);
                }
            }
            if(footerProgress!=null)
                footerProgress.setVisibility(View.INVISIBLE);
        }else {
            if (footerHint != null)
                footerHint.setVisibility(View.INVISIBLE);
            if (footerProgress != null)
                footerProgress.setVisibility(View.VISIBLE);
        }
    }

    public void setContext(Context context){
        this.context = context;
    }

    /**
     * The stored order id string goes through Integer.parseInt, which throws NumberFormatException
     * for non-numeric text. The result is delivered to OrderDetailSubscriber.
     */
    final void requestOrderDetail(int position) {

        task.execute(
                new OrderDetailSubscriber(this),
                new TypedFetcher.TypedRequest(BaseResult.OrderDetailResult.class,
                        Integer.parseInt(items.get(position).getOrder_id())));
    }


    public void bindItemView(AccountViewHolder holder, int position){
        // Every position but the last is a record. For example, with 3 items getItemCount is 4, so
        // positions 0 to 2 show records and position 3 is the footer.
        if(position!=getItemCount()-1 ) {

            holder.titleView.setText(items.get(position).getType());

            holder.timeView.setText(items.get(position).getAdd_time());
            holder.moneyView.setText(items.get(position).getAffected_money());

            // Only rows with a non-null, non-empty order id show the arrow and get a click
            // listener bound to this position; other rows are made non-clickable.
            if(items.get(position).getOrder_id()!=null&&!items.get(position).getOrder_id().equals("")) {
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.container.setOnClickListener(new ItemClickListener(this, position));
            }else {
                holder.arrowIcon.setVisibility(View.INVISIBLE);
                holder.container.setClickable(false);

            }

        }else{
                // The footer text follows the list size at bind time: EMPTY_HINT for 0 items,
                // LOAD_MORE_HINT for 15 or more, and blank in between.
                if(items.size()==0) {
                    holder.footerHint.setText(EMPTY_HINT);
                }else if(items.size()>=15)
                    holder.footerHint.setText(LOAD_MORE_HINT);
                else holder.footerHint.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so an empty list still has one row at position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1) ? VIEW_TYPE_FOOTER : super.getItemViewType(position);
    }

    /******************************************* LOAD MORE CALL BACK********************************************************/
    public interface AccountLoadMoreCallback{
        public void onLoadMore();
    }

    /**************************************************ITEM CLICK CALLBACK*****************************************************/
    public interface AccountItemClickListener {
        public void onItemClick(View view, int clickedPosition);

        public void onItemLongClick(View view, int clickedPosition);
    }

    /**
     * Clears isLoading so that the next scroll or footer tap can start another load.
     */
    public void finishLoading(){
        setLoading(false);
    }

}
