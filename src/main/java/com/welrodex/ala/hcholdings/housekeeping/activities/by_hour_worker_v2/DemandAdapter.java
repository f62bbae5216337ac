/*
 * Shows a list of selectable labels, each paired by index with a value, and tracks selection as
 * one 0 or 1 flag per row. Clicks reach toggleSelection through DemandItemClickListener, which
 * then rebinds every row so onBindViewHolder paints selected rows orange and the rest gray. In
 * single mode a click selects only that row; in multiple mode it flips that row's flag.
 * getSelectedValue reads the flags back as one chosen value or a comma-joined list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import java.util.List;

public class DemandAdapter extends RecyclerView.Adapter<DemandAdapter.DemandViewHolder> {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;
    private static final int SINGLE_CHOICE = 0;
    private static final int MULTIPLE_CHOICE = 1;
    private List<String> items; // 顯示值
    private List<String> values;
    /**
     * Same length as items, fixed at construction; 1 marks a selected row and 0 an unselected one.
     */
    private List<Integer> selectedStates;
    private int mode;
    public interface SelectionListener {
        void onItemSelected(String selectedValue);
        void onItemDeselected(String value);
    }
    public SelectionListener selectionListener;

    /**
     * Uses the one list for both labels and values, so getSelectedValue returns the shown text.
     * Starts in multiple mode with nothing selected.
     */
    public static DemandAdapter create(ArrayList<String> list) {
        return new DemandAdapter(list, list, MODE_MULTIPLE);
    }
    /**
     * Single mode returns the first selected value. In multiple mode, values a, b, c with flags 1,
     * 0, 1 build "a,c,", and the trailing comma is then dropped to give "a,c". With no row
     * selected, or any mode other than the two known ones, the result is empty.
     */
    public String getSelectedValue() {
        if (mode == MODE_SINGLE) {
            for (int i = 0; i < selectedStates.size(); i++) {
                if (selectedStates.get(i) == 1) {
                    return values.get(i);
                }
            }
            return ""; // 未找到選中項
        } else if (mode == MODE_MULTIPLE) {
            StringBuffer stringBuffer = new StringBuffer();
            int count = 0;
            for (int i = 0; i < selectedStates.size(); i++) {
                if (selectedStates.get(i) == 1) {
                    count++;
                    stringBuffer.append(values.get(i) + ",");
                }
            }
            if (count > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                return stringBuffer.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
    public String getValue(int position) {
        return values.get(position);
    }
    private DemandAdapter(List<String> items, List<String> values, int mode) {
        this.items = items;
        this.values = values;
        selectedStates = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            selectedStates.add(0);
        }
        this.mode = mode;
    }

    /**
     * Unlike the private constructor, this one starts with the first row selected, so single mode
     * returns the first value until another row is picked. An empty list gets no flags.
     */
    public DemandAdapter(final List<String> strings, final List<String> phones, int mode, int v) {
        this.items = strings;
        this.values = phones;
        selectedStates = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (i == 0) {
                selectedStates.add(1);
            } else {
                selectedStates.add(0);
            }

        }
        this.mode = mode;
    }

    @Override
    public DemandViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selection_item2, parent, false);
        DemandViewHolder demandViewHolder = new DemandViewHolder(itemView);
        demandViewHolder.textView = (TextView) itemView.findViewById(R.id.selection_item);
        demandViewHolder.textView.setOnClickListener(new DemandItemClickListener(this, demandViewHolder));
        return demandViewHolder;
    }
    private void clearSelections() {
        for (int i = 0; i < items.size(); i++) {
            selectedStates.set(i, 0);
        }
    }
    /**
     * Only updates the flags; the caller must refresh the view, as DemandItemClickListener does
     * with notifyDataSetChanged.
     */
    final void toggleSelection(int position) {
        if (mode == MODE_SINGLE) {
            clearSelections();
            selectedStates.set(position, 1); // 设置选中状态
        }

        if (mode == MODE_MULTIPLE) {
            if (selectedStates.get(position) == 1) {
                selectedStates.set(position, 0); // 取消选中状态
            } else {
                selectedStates.set(position, 1); // 设置选中状态
            }
        }
    }
    @Override
    public void onBindViewHolder(DemandViewHolder holder, int position) {
        // Stores the bound position on the holder, where DemandItemClickListener reads it when the
        // row is tapped.
        holder.position = position;
        holder.textView.setText(items.get(position));
        if (selectedStates.get(position) == 1) {
            holder.textView.setBackgroundResource(R.drawable.corner_button_orange2); // 默认选中 的 layout
            holder.textView.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.corner_button_gray4); // 默认未选中的 layout
            holder.textView.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.white));

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DemandViewHolder extends RecyclerView.ViewHolder {
        int position;
        private TextView textView;
        public DemandViewHolder(View itemView) {
            super(itemView);
        }
    }
}
