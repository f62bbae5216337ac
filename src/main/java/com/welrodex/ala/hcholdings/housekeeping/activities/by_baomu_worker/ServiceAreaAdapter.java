/*
 * RecyclerView adapter that shows one row per service area, with city and area text taken from a
 * list the caller supplies. The framework's create and bind callbacks delegate to
 * createAreaViewHolder and bindArea, and setAreas swaps the list and redraws every row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.Service_areaObject;

import java.util.ArrayList;

/**
 * 服务地区适配器
 */

public class ServiceAreaAdapter extends RecyclerView.Adapter
{
    /**
     * Must be non-null whenever the RecyclerView counts or binds rows, since getItemCount and
     * bindArea read it without a check.
     */
    private ArrayList<Service_areaObject> areas;

    public AreaItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createAreaViewHolder below.
        bindArea((AreaViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAreaViewHolder(parent, viewType);
    }

    public interface AreaItemClickListener
    {
        public void onItemClick(View view, int postion);
        public void onItemLongClick(View view, int postion);
    }


    public void setItemClickListener(AreaItemClickListener listener)
    {
        this.listener = listener;
    }


    /**
     * 改变数据后调用此函数
     *
     */
    public void setAreas(ArrayList<Service_areaObject> areas)
    {
        // The list reference is stored as given, so later edits to that same list appear only
        // after a further notify call.
        this.areas = areas;
        // 刷新适配器
        notifyDataSetChanged();
    }


    public ServiceAreaAdapter(ArrayList<Service_areaObject> areas)
    {
        this.areas = areas;
    }

    /**
     * The text fields are filled by createAreaViewHolder, not the constructor, so a holder built
     * any other way has null fields and cannot be bound.
     */
    public class AreaViewHolder extends RecyclerView.ViewHolder
    {
        private TextView cityText;
        private TextView areaText;

        public AreaViewHolder(View itemView)
        {
            super(itemView);
        }
    }


    /**
     * 创建ViewHolder
     *
     */
    public ServiceAreaAdapter.AreaViewHolder createAreaViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches row views itself; parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_table_item1, parent, false);
        ServiceAreaAdapter.AreaViewHolder itemViewHolder = new ServiceAreaAdapter.AreaViewHolder(v);
        itemViewHolder.cityText = (TextView) v.findViewById(R.id.textViewCity);
        itemViewHolder.areaText = (TextView) v.findViewById(R.id.textViewArea);
        return itemViewHolder;
    }


    /**
     * 绑定View的值
     *
     */
    public void bindArea(ServiceAreaAdapter.AreaViewHolder holder, final int position)
    {
        // Each row reads areas at its adapter position, e.g. position 2 shows the city and area of
        // the third entry.
        holder.cityText.setText(areas.get(position).getCity());
        holder.areaText.setText(areas.get(position).getArea());
    }


    @Override
    public int getItemCount()
    {
        return areas.size();
    }
}
