/*
 * RecyclerView adapter for place search results. It shows one row per PoiItem with its title and
 * snippet, followed by one footer row holding a no-results hint. getItemCount adds one for the
 * footer, and getItemViewType marks the position equal to the list size as the footer. Both
 * creation and binding branch on that position. Taps and long presses on place rows reach the
 * PoiItemListener set on the adapter through per-row listeners.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter {

    /**
     * Position arguments are adapter positions of place rows, used as indexes into pois.
     */
    public interface PoiItemListener{
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }
    public PoiItemListener itemListener;

    /**
     * Differs from the default type 0 that place rows get.
     */
    private static final int FOOTER_VIEW_TYPE = 782389;

    /**
     * Set when the footer row is created and null until then. Before that, setEmptyHintVisible
     * does nothing.
     */
    private TextView emptyHintView;


    private List<PoiItem> pois;

    public void setItemListener(PoiItemListener l){
        this.itemListener = l;
    }

    /**
     * Replaces the list reference and redraws every row. pois must not be null, because the count
     * uses its size.
     */
    public void setPois(List<PoiItem> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    /**
     * Shows the hint only when asked to and the list is empty. For example, after a search with 0
     * results, true shows the hint; with 3 results it stays hidden.
     */
    public void setEmptyHintVisible(boolean visible) {
        if (emptyHintView != null) {
            if (visible) {
                if (pois.size() == 0) {
                    emptyHintView.setVisibility(View.VISIBLE);
                }else{
                    emptyHintView.setVisibility(View.GONE);
                }
            }else{
                emptyHintView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs a non-null list. An empty list still yields one row, the footer.
     */
    public PoiListAdapter(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public PoiItem getItem(int position) {
        return pois.get(position);
    }


    public class PoiViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        public PoiViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The footer type inflates the no-results layout and keeps its hint view. Any other type
     * inflates a place row and stores its two text views in the holder.
     */
    public PoiViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PoiViewHolder holder = null;
        if(viewType != FOOTER_VIEW_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_address_item, parent, false);
            holder = new PoiViewHolder(v);
            holder.titleView = (TextView) v.findViewById(R.id.location_title);
            holder.contentView = (TextView) v.findViewById(R.id.location_content);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_no_poi, parent, false);
            holder = new PoiViewHolder(v);
            emptyHintView = (TextView) v.findViewById(R.id.no_poi_hint);
        }
        return holder;

    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }



    public void bindItemViewHolder(PoiViewHolder holder, int position){
        // The footer needs no binding, since only setEmptyHintVisible changes its hint.
        if (position == pois.size()){//footer item

        }else {
            PoiItem poiItem = pois.get(position);
            holder.titleView.setText(poiItem.getTitle());
            holder.contentView.setText(poiItem.getSnippet());
            // Listeners are attached only if itemListener is already set at bind time. Rows bound
            // before setItemListener get none until they are bound again.
            if(itemListener != null) {
                holder.itemView.setOnClickListener(new PoiItemClickListener(this, holder));
                holder.itemView.setOnLongClickListener(new PoiItemLongClickListener(this, holder));
            }
        }

    }

    /**
     * Debug text in the form city--lat--lng--province-title-...-snippet-.... For example, latitude
     * 31.2 and longitude 121.5 appear as "--31.2--121.5--".
     */
    public String getItemDescription(int i){
        PoiItem poiItem = pois.get(i);
        String city = poiItem.getCityName();
        double lat = poiItem.getLatLonPoint().getLatitude();
        double lng = poiItem.getLatLonPoint().getLongitude();
        String province = poiItem.getProvinceName();
        String title = poiItem.getTitle();
        String snippet = poiItem.getSnippet();
        return city+"--" + lat+"--"+lng+"--"+province+"-title-"+title+"-snippet-"+snippet;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((PoiViewHolder)holder, position);
    }

    @Override
    public int getItemViewType(int position){
        // With 3 items, positions 0 to 2 are places and position 3 is the footer.
        return position == pois.size() ? FOOTER_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Always one more than the list size, for the footer. An empty list gives 1.
        return pois.size()+1;
    }
}
