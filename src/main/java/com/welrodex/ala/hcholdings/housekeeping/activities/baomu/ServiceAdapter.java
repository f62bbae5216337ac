/*
 * Binds ServiceItem entries to rows made of a single TextView, using the item's title as the text
 * and its iconRes as that view's background. Clicks and long presses reach listener through
 * ServiceClickListener and ServiceLongClickListener, which read the holder's position when the
 * event fires.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceHolder> {
    private ArrayList<ServiceItem> services;
    public ServiceItemListener listener;		//监听器

    public ServiceAdapter(ArrayList<ServiceItem> services) {
        this.services = services;
    }

    public class ServiceHolder extends RecyclerView.ViewHolder {
         private TextView titleView;			//主标题视图
        public ServiceHolder(View view) {
            super(view);
        }
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Does not rebind rows, so set it before the list binds rows; otherwise those rows have no
     * click handlers until they are bound again.
     */
    public void setListener(ServiceItemListener listener) {
        this.listener = listener;
    }

    public ServiceHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.byfamily_intro_rvitem, parent, false);
        ServiceHolder holder = new ServiceHolder(view);
        holder.titleView = (TextView) view.findViewById(R.id.family_services);
        return holder;
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ServiceHolder holder, int position) {
        holder.titleView.setText(services.get(position).title);
        // iconRes is applied as the text view's background rather than as an image, and a value of
        // 0 clears the background.
        holder.titleView.setBackgroundResource(services.get(position).iconRes);

        // Listeners are attached only when listener is set at bind time.
        if(listener != null) {
            holder.itemView.setOnClickListener(new ServiceClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ServiceLongClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter keeps by reference.
        return services.size();
    }


    public interface ServiceItemListener {
        //虚拟项单击回调
        void onItemClick(View view, int pos);

        //虚拟项长按回调
        void onItemLongClick(View view, int pos);
    }
}
