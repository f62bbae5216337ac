/*
 * Shows a list of ReleaseBean check boxes in a RecyclerView, either as a collapsed view of the
 * first six entries or as the full list. The constructor fills the collapsed list with references
 * to the same ReleaseBean objects, so ticking a box in either view changes the entry that
 * getCheckedTitles later reads from allItems. showCollapsed and showAll switch which list
 * visibleItems points to, and bindHolder and CheckBoxClickListener read and write through that
 * list. Row click and long-press callbacks reach the caller only through itemListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.CheckHolder> {
    /**
     * Starts at 1 because the adapter opens in the collapsed view; showAll sets it to 0 and
     * showCollapsed sets it back to 1.
     */
    private int mode = 1;// 记住模式的变量（1：收缩，0：全部）
    // 收缩时，选择的向量
    private ArrayList<ReleaseBean> collapsedItems = new ArrayList<ReleaseBean>();
    // 所有，选择的项目的向量
    private ArrayList<ReleaseBean> allItems = new ArrayList<ReleaseBean>();
    /**
     * Points at collapsedItems, at allItems, or at a list given to setVisibleItems. getItemCount,
     * bindHolder and CheckBoxClickListener all index into it, so every position means a position
     * in this list.
     */
    ArrayList<ReleaseBean> visibleItems;//可见项目的向量

    private CheckChangeListener changeListener;
    public CheckItemListener itemListener;		//监听器

    public CheckAdapter(ArrayList<ReleaseBean> allItems) {
        this.allItems = allItems;
        // 项目过多时，收缩状态只显示前6项
        if(isOverflow()) {
            for(int i = 0; i < 6; i++) {
                collapsedItems.add(this.allItems.get(i));
            }
            visibleItems = collapsedItems;
        }
        // 否则显示所有项目
        else {
            this.allItems = allItems;
            this.collapsedItems = allItems;
            visibleItems = allItems;
        }
    }

    public int getMode() {
        return mode;
    }

    // 设置项监听器
    public void setItemListener(CheckItemListener itemListener) {
        this.itemListener = itemListener;
    }

    // 项目数是否超过收缩时的显示数
    public boolean isOverflow() {
        // Exactly six entries does not count as overflow.
        return allItems.size() > 6;
    }

    /**
     * Reads allItems rather than the visible list, so checked entries hidden by the collapsed view
     * are still included.
     */
    public String getCheckedTitles() {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0; i < allItems.size(); i++) {
            if(allItems.get(i).isChecked()) {
                stringBuilder.append(allItems.get(i).getTitle());
                stringBuilder.append(",");
            }
        }
        // For A, B and C with A and C checked, the builder holds "A,C,", and dropping the last
        // character gives "A,C". When nothing is checked the builder is empty and "" is returned.
        int length = stringBuilder.length();
        if(length == 0) {
            return "";
        }
        else {
            stringBuilder.delete(length-1, length);
            String string = stringBuilder.toString();
            return string;
        }
    }



    // 设置监听器
    public CheckAdapter(ArrayList<ReleaseBean> allItems, CheckChangeListener listener) {
        this(allItems);
        this.changeListener = listener;
    }

    public void showCollapsed() {
        this.mode = 1;
        // Rebinds every row because the visible list may have a different length.
        visibleItems = collapsedItems;
        notifyDataSetChanged();
    }
    public void showAll() {
        this.mode = 0;
        this.visibleItems = this.allItems;
        notifyDataSetChanged();
    }
    /**
     * Replaces only the displayed list and leaves mode and allItems unchanged, so getCheckedTitles
     * still reports from allItems.
     */
    public void setVisibleItems(ArrayList<ReleaseBean> visibleItems) {
        this.visibleItems = visibleItems;
        notifyDataSetChanged();
    }

    public class CheckHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        public CheckHolder(View view) {
            super(view);
        }
    }

    @Override
    public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CheckHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.release_demand_item, parent, false);
        CheckHolder holder = new CheckHolder(view);
        // checkBox is filled only here, and bindHolder depends on it.
        holder.checkBox = (CheckBox) view.findViewById(R.id.release_item_txt);
        holder.checkBox.setTextColor(
                MyApp.getInstance().getResources().getColor(R.color.Gray600));
        holder.checkBox.setTextSize(13.0f);
        return holder;
    }

    @Override
    public void onBindViewHolder(CheckHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(CheckHolder holder, int position) {
        // Text and background are reset on every bind because RecyclerView reuses holders for
        // other entries.
        holder.checkBox.setText(visibleItems.get(position).getTitle());
        if(visibleItems.get(position).isChecked()) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setBackgroundResource(R.drawable.release_demand_true);
        }
        else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setBackgroundResource(R.drawable.release_demand_false);
        }
        // A new listener is made on each bind and captures this bind's position, which it uses to
        // index visibleItems when the box is clicked.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position, holder));


        //虚拟项添加单击和长按监听器
        if(itemListener != null) {
            holder.itemView.setOnClickListener(new CheckItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new CheckItemLongClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        // Follows visibleItems, so switching modes changes the row count, for example from 6 to
        // every entry.
        return visibleItems.size();
    }

    //定义属性项单击监听器接口
    public interface CheckItemListener {
        //虚拟项单击回调
        void onItemClick(View view, int pos);

        //虚拟项长按回调
        void onItemLongClick(View view, int pos);
    }


    //复选框变更监听器接口
    public interface CheckChangeListener {
        void onCheckChanged(int position, boolean checked);
    }


}
