/*
 * Feeds a RecyclerView with a list of FavoriteStaff rows followed by one extra footer row that
 * shows an empty hint, a load-more hint or a progress bar. Row checkboxes are handled by
 * CheckChangeListener, which uses the shared selectedCount field to allow at most three checked
 * items and reports each change to the SelectionListener. getSelectedIds and countSelected read
 * the selected flags back from the items. Paging state (loading, loadMoreListener, the
 * visible-position fields and the footer views) is shared with BaomuScrollListener and
 * FooterClickListener. Both call setLoading(true) before asking the LoadMoreListener for more
 * data, and setLoading(false) restores the footer hint.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaomuAdapter extends RecyclerView.Adapter{
    private static final String EMPTY_HINT = "没有保姆";
    private static final String LOAD_MORE_HINT = "加载更多";
    /**
     * View type for the footer row. It only has to differ from the default type 0 that the base
     * class returns for item rows.
     */
    private static final int FOOTER_VIEW_TYPE = 782389;

    /**
     * Held by reference, not copied, so appendItems adds into the same list object the caller
     * passed in.
     */
    List<FavoriteStaff> items;
    Context context;

    /**
     * Written by BaomuScrollListener on every scroll. This field receives the index of the last
     * visible item, and lastVisiblePosition receives the total item count, footer included.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    /**
     * How many rows from the end a scroll must reach before a load is triggered.
     */
    int loadMoreThreshold = 3;
    /**
     * True while a page load is running; the scroll and footer listeners check it so that they
     * never start a second load.
     */
    boolean loading = false;
    LoadMoreListener loadMoreListener;
    public ItemClickListener itemListener;
    /**
     * Views of the most recently created footer holder, kept so setLoading can switch the footer
     * between hint and progress without a rebind.
     */
    TextView footerHint;
    ProgressBar footerProgress;

    SelectionListener selectionListener;
    /**
     * Count of checked items used by CheckChangeListener for its three-item cap; reset by setItems
     * and recomputed by countSelected.
     */
    int selectedCount;


    public interface LoadMoreListener{
        void onLoadMore();
    }

    public interface ItemClickListener{
        void onItemClick(View v, int pos);
        void onItemLongClick(View v, int pos);
    }

    public interface SelectionListener{
        void onSelectionChanged(int position, boolean nowChecked, int totalChecked);
    }


    /**
     * Scroll-triggered loading is wired only when the RecyclerView already has a
     * LinearLayoutManager, so the layout manager must be set before this constructor runs;
     * otherwise only a footer tap can start a load.
     */
    public BaomuAdapter(List<FavoriteStaff> items, RecyclerView recyclerView, Context context, SelectionListener listener){

        this.items = items;
        this.context = context;
        this.selectionListener = listener;


        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new BaomuScrollListener(this, layoutManager));
        }

    }

    @Override
    public BaomuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItemView((BaomuViewHolder)holder,position);
    }

    public void bindItemView(final BaomuViewHolder holder, final int position){
        // Position items.size() is the footer row. An empty list shows the no-staff text, 15 or
        // more items show load-more, and 1 to 14 show nothing; e.g. 8 items put the footer at
        // position 8 with an empty hint.
        if (position == items.size()){

            if (position == 0){
                holder.footerHint.setText(EMPTY_HINT);
            }else if(items.size() >= 15){
                holder.footerHint.setText(LOAD_MORE_HINT);
            } else {
                holder.footerHint.setText("");
            }
        }else{
            holder.nameView.setText(items.get(position).getName());
            holder.typeView.setText(items.get(position).getJobType());
            holder.description.setText(items.get(position).getExperience());
            holder.strength.setText("特点："+items.get(position).getInfo());
            // Set from the item on every bind so that a recycled row never keeps the previous
            // row's check.
            holder.checkBox.setChecked(items.get(position).isSelected());

            String imgUrl = items.get(position).getCoverImage();

            // With no URL, any pending Picasso load into this recycled ImageView is cancelled
            // first, so that a late image for the previous row cannot replace the default picture.
            if (imgUrl != null && !imgUrl.equals(""))
                Picasso.with(MyApp.getInstance())
                        .load(imgUrl)
                        .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default))
                        .into(holder.image);
            else {
                Picasso.with(MyApp.getInstance()).cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.service_default);
            }

            // The position is captured at bind time; CheckChangeListener uses it to update that
            // item and passes it to the selection listener.
            holder.checkBox.setOnClickListener(new CheckChangeListener(this, position));

            // Click handlers are attached only if an ItemClickListener was set before this row was
            // bound.
            if (itemListener != null){
                holder.itemView.setOnClickListener(new BaomuClickListener(this, holder));
                holder.itemView.setOnLongClickListener(new BaomuLongClickListener(this, holder));
            }



        }

    }

    /**
     * Sets only the list; context, selection listener and scroll wiring stay unset, and the
     * checkbox and setItems paths use those fields.
     */
    public BaomuAdapter(List<FavoriteStaff> items){

        this.items = items;
    }

    // Marks up to three randomly chosen items as selected
    public void pickRandomHighlights(){

        // All flags are cleared first so the result holds exactly min(size, 3) selections.
        // Shuffling the index list and taking its first three entries picks three distinct rows;
        // e.g. 10 items leaves 3 of the indexes 0 to 9 selected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }

        List<Integer> indice;

        if (items.size() <= 3){

            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
            }
        }else{
            indice = new ArrayList<>(items.size());

            for (int i = 0; i < items.size(); i++) {
                indice.add(i);
            }

            Collections.shuffle(indice);

            items.get(indice.get(0)).setSelected(true);
            items.get(indice.get(1)).setSelected(true);
            items.get(indice.get(2)).setSelected(true);

        }

        // Rebinds every row so the checkboxes show the new flags.
        notifyDataSetChanged();


    }

    /**
     * The position must be an item row; the footer index items.size() is past the end of the list.
     */
    public int getBaomuId(int position){

        return items.get(position).getStaffId();
    }

    public void appendItems(List<FavoriteStaff> additionalItems){

        // Redraws every row, including the footer, whose hint depends on the new size.
        this.items.addAll(additionalItems);
        notifyDataSetChanged();

    }


    public void setItems(List<FavoriteStaff> items) {
        this.items = items;

        // The count restarts at 0 and the listener hears position 0, unchecked, total 0; selected
        // flags already on the new items are not counted here, countSelected recounts them.
        selectedCount = 0;

        // Needs the SelectionListener from the four-argument constructor.
        selectionListener.onSelectionChanged(0,false,selectedCount);

        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Joins the ids of selected items with commas; e.g. selected ids 5 and 9 build "5,9," and the
     * trailing comma is removed to give "5,9". With nothing selected the result is "".
     */
    public String getSelectedIds(){
        StringBuilder buf = new StringBuilder();

        for (FavoriteStaff staff : items){

            if (staff.isSelected()){
                buf.append(staff.getStaffId()).append(",");
            }
        }
        int bufferSize = buf.length();


        if (bufferSize == 0){
            return "";
        }else{
            // Removes the trailing comma that the loop leaves after the last id.
            buf.delete(bufferSize-1,bufferSize);
            return buf.toString();
        }
    }

    public int countSelected(){
        int count = 0;

        for (FavoriteStaff staff : items){
            if (staff.isSelected())
                count ++;
        }

        // Also resyncs selectedCount, which CheckChangeListener compares against its cap of three.
        selectedCount = count;

        return count;
    }

    public BaomuViewHolder createItemViewHolder(ViewGroup parent, final int viewType){
        BaomuViewHolder holder;
        View v;

        if (viewType != FOOTER_VIEW_TYPE){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.baomu_list_item, parent, false);
            holder = new BaomuViewHolder(v);

            holder.image = (ImageView)v.findViewById(R.id.baomu_item_image);
            holder.nameView = (TextView)v.findViewById(R.id.baomu_item_name_tv);
            holder.typeView = (TextView)v.findViewById(R.id.baomu_item_type);
            // Hidden but still keeps its space in the layout, and bindItemView still sets its
            // text.
            holder.typeView.setVisibility(View.INVISIBLE);
            holder.description = (TextView)v.findViewById(R.id.baomu_item_discription);
            holder.strength = (TextView)v.findViewById(R.id.baomu_item_strength);
            holder.location = (TextView)v.findViewById(R.id.baomu_item__location);
            holder.checkBox = (CheckBox)v.findViewById(R.id.baomu_item_check);


        }else{
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_footer_trans, parent, false);
            holder = new BaomuViewHolder(v);
            LinearLayout footerContainer = (LinearLayout)v.findViewById(R.id.footer_container);

            holder.footerHint = (TextView)v.findViewById(R.id.rv_footer_hint_textview);
            holder.footerProgress = (ProgressBar)v.findViewById(R.id.rv_footer_progressbar);

            // The list has a single footer row, so the adapter keeps its views for setLoading; if
            // a new footer holder is created, these references move to the new views.
            this.footerHint = holder.footerHint;
            this.footerProgress = holder.footerProgress;

            // A tap on the footer starts a load through FooterClickListener.
            footerContainer.setOnClickListener(new FooterClickListener(this));
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields 1, the footer alone.
        return items.size() + 1; // +1 for footer
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) { // when last position, it's the footer
            return FOOTER_VIEW_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setLoading(boolean loading){
        // Stopping a load shows the hint for 15 or more items or for an empty list; for 1 to 14
        // items the hint's text and visibility are left as they were. Starting a load hides the
        // hint and shows the progress bar. The null checks cover calls made before any footer
        // holder exists.
        this.loading = loading;

        if (!loading){
            if (footerHint != null){

                if (items.size() >= 15){
                    footerHint.setText("加载更多");
                    footerHint.setVisibility(View.VISIBLE);
                }else if (items.size() == 0){
                    footerHint.setText("没有保姆");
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

    /**
     * One holder class serves both row kinds. Only the item fields are set for item rows and only
     * the footer fields for the footer, so binding must choose the fields by position.
     */
    class BaomuViewHolder  extends RecyclerView.ViewHolder {
        public ImageView image;
        TextView nameView;
        TextView typeView;
        TextView description;
        TextView strength;
        TextView location;
        public CheckBox checkBox;
        private TextView footerHint;
        private ProgressBar footerProgress;

        private BaomuViewHolder(View view){
            super(view);

        }
    }
}
