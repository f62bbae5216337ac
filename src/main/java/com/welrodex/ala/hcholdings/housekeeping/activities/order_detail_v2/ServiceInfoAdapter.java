/*
 * RecyclerView adapter that shows a list of OptionItem title and value pairs, one
 * service_info_litem row each. onCreateViewHolder and onBindViewHolder hand off to
 * createItemHolder and bindItemHolder. createItemHolder looks up the two TextViews once per
 * holder, and bindItemHolder fills them for each position. Clicks and long clicks go to the public
 * listener along with the holder's current position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

import java.util.ArrayList;

public class ServiceInfoAdapter extends RecyclerView.Adapter<ServiceInfoAdapter.ServiceInfoHolder>{

    /**
     * Kept by reference, not copied. Changes to the list appear only after the caller notifies the
     * adapter.
     */
    private ArrayList<BaseResult.OptionItem> items;


    @Override
    public void onBindViewHolder(ServiceInfoHolder holder, int position) {

        bindItemHolder(holder, position);

    }

    @Override
    public ServiceInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public static ServiceInfoAdapter newInstance(ArrayList<BaseResult.OptionItem> items){
        ServiceInfoAdapter result = new ServiceInfoAdapter(items);
        return result;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public ServiceInfoAdapter(ArrayList<BaseResult.OptionItem> items){
        this.items=items;

    }

    public ServiceInfoHolder createItemHolder(ViewGroup parent, int viewType){
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = layoutInflater.inflate(R.layout.service_info_litem, parent, false);
        ServiceInfoHolder viewHolder = new ServiceInfoHolder(itemView);
        viewHolder.titleView = (TextView)itemView.findViewById(R.id.textViewTitle);
        viewHolder.contentView = (TextView)itemView.findViewById(R.id.textViewContent);
        return viewHolder;

    }

    public void bindItemHolder(final ServiceInfoHolder holder, int position){
        BaseResult.OptionItem dataItem = items.get(position);

        holder.titleView.setText(dataItem.title);
        holder.contentView.setText(dataItem.value);

        // Handlers are attached only if a listener exists at bind time, so setListener must run
        // before rows are bound, or the rows must be rebound, before clicks reach it.
        if(listener!=null){
            // The handlers get the holder rather than the position, so they read the position at
            // click time.
            holder.itemView.setOnClickListener(new ServiceInfoItemClickListener(this,holder));
            holder.itemView.setOnLongClickListener(new ServiceInfoItemLongClickListener(this,holder));
        }

    }

    @Override
    public int getItemCount() {
        // items must not be null, or this call throws.
        int result = items.size();
        return result;
    }

    public class ServiceInfoHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView contentView;

        public ServiceInfoHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemActionListener{
        void onItemClick(View clickedView, int position);
        void onItemLongClick(View clickedView, int position);
    }

    /**
     * Public so the click helper classes can call it through the adapter; when it is null, rows
     * get no click handlers.
     */
    public ItemActionListener listener;
}
