/*
 * RecyclerView adapter that shows title/value rows from a list of AboutUsObject.ListObject, held
 * by reference. createItemViewHolder inflates a row and caches its container and two text views in
 * the holder. bindItemViewHolder fills the texts and attaches handlers. The customer service row
 * gets a ServiceHotlineClickListener on its container. When itemActionListener was set before
 * binding, the row view also gets click and long-click listeners that forward to it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.about_us;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.AboutUsObject;

import java.util.ArrayList;

public class AboutUsListAdapter extends RecyclerView.Adapter<AboutUsListAdapter.AboutUsViewHolder>{

    private ArrayList<AboutUsObject.ListObject> items;
    /**
     * Public so the package's forwarding listeners can reach it; rows bound before it is set get
     * no forwarding listeners.
     */
    public OnItemActionListener itemActionListener;


    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }
    public AboutUsListAdapter(ArrayList<AboutUsObject.ListObject> items) {
        this.items = items;
    }

    @Override
    public AboutUsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public AboutUsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_aboutus1_item, parent, false);
        AboutUsViewHolder viewHolder = new AboutUsViewHolder(itemView);
        viewHolder.itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
        viewHolder.titleText = (TextView) itemView.findViewById(R.id.textViewTitle);
        viewHolder.contentText = (TextView) itemView.findViewById(R.id.textViewContent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AboutUsViewHolder holder, int position) {
        this.bindItemViewHolder((AboutUsViewHolder) holder, position);
    }

    public void bindItemViewHolder(AboutUsViewHolder holder, int position) {
        // Position indexes the list directly; getItemCount bounds it to the list size.
        AboutUsObject.ListObject item = items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.contentText.setText(item.getValue());
        // only the customer service hotline row dials its value
        if(item.getTitle().equals("客服热线")){
            holder.itemContainer.setOnClickListener(new ServiceHotlineClickListener(this, holder, item));
        }
        if (this.itemActionListener != null) {
            holder.itemView.setOnClickListener(new ViewHolderClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ViewHolderLongClickListener(this, holder));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public class AboutUsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView contentText;
        /**
         * Private, but still reachable from the adapter because the holder is nested inside it.
         */
        private RelativeLayout itemContainer;

        public AboutUsViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Both callbacks receive the row view and its adapter position.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
