/*
 * Drives a RecyclerView of tappable option chips for staff filters, keeping a selected or
 * unselected flag for each title in a parallel list. fromOptions builds titles and request
 * name-value pairs in step, so index i means the same option in titles, options and flags. Row
 * taps go to FilterClickListener with the adapter and holder. toggleSelection changes only the
 * flags, and bindHolder paints selected rows orange with white text and the others white with gray
 * text. getSelectedOption turns the first selected flag into the pair used in the staff list
 * request.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.KeyValueItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItem;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import java.util.List;

public class SelectionAdapter extends RecyclerView.Adapter {
    private List<String> titles;
    private List<StaffListFetcher.StaffListRequest.NameValuePair> options;
    /**
     * One entry per title, filled in by the constructors; each entry holds SELECTED_STATE or
     * UNSELECTED_STATE.
     */
    private List<Integer> selectedStates;
    /**
     * MODE_SINGLE or MODE_MULTI; any other value makes toggleSelection leave the flags unchanged.
     */
    private int selectionMode;
    private static final int SELECTED_STATE = 1;
    private static final int UNSELECTED_STATE = 0;
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    public interface SelectionListener {
        void onOptionSelected(String option);
        void onOptionDeselected(String option);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Four display labels; label i pairs with value i of getSalaryValues, so the two lists must
     * change together.
     */
    public static final ArrayList<String> getSalaryOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("无限制");
        options.add("6k-8k");
        options.add("8k-10k");
        options.add("10k-12k");
        return options;
    }

    /**
     * Values for the salary labels by index: the first label maps to -100 and the rest to 1
     * through 3.
     */
    public static final ArrayList<Integer> getSalaryValues() {
        ArrayList<Integer> values = new ArrayList<>();
        values.add(-100);
        values.add(1);
        values.add(2);
        values.add(3);
        return values;
    }

    public static final ArrayList<String> getServiceOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("日常保洁");
        options.add("买菜做饭");
        options.add("照顾老人");
        options.add("照顾小孩");
        return options;
    }

    /**
     * Four labels paired by index with getExperienceValues, whose first entry is -100 and the rest
     * 1 through 3.
     */
    public static final ArrayList<String> getExperienceOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("无限制");
        options.add("1-3年");
        options.add("3-5年");
        options.add("5年以上");
        return options;
    }

    public static final ArrayList<Integer> getExperienceValues() {
        ArrayList<Integer> values = new ArrayList<>();
        values.add(-100);
        values.add(1);
        values.add(2);
        values.add(3);
        return values;
    }
    /**
     * Builds one title and one pair for each option of the item, and every pair takes
     * item.getName() as its name. item.getType() becomes the selection mode, so 0 gives single
     * choice and 1 gives multiple choice. The public constructor used here starts with index 0
     * selected.
     */
    public static SelectionAdapter fromOptions(ServiceItem item) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<StaffListFetcher.StaffListRequest.NameValuePair> options = new ArrayList<>();
        for (KeyValueItem option : item.getOption()) {
            titles.add(option.getTitle());
            options.add(new StaffListFetcher.StaffListRequest.NameValuePair(item.getName(), option.getValue()));
        }
        return new SelectionAdapter(titles, options, item.getType(), 1);

    }

    /**
     * Scans the flags in order and returns the first selected option, so flags [0,1,1] give
     * options[1] and in multi mode only the lowest selected index is reported. With nothing
     * selected it returns a new pair of two empty strings rather than null.
     */
    public StaffListFetcher.StaffListRequest.NameValuePair getSelectedOption() {

        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i) == SELECTED_STATE) {
                return options.get(i);
            }
        }
        return new StaffListFetcher.StaffListRequest.NameValuePair("", "");
    }

    public class SelectionViewHolder extends RecyclerView.ViewHolder{
        private TextView optionText;
        /**
         * Set in bindHolder to the row's current index.
         */
        int position;
        public SelectionViewHolder(View itemView) {
            super(itemView);
        }

    }

    public SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public StaffListFetcher.StaffListRequest.NameValuePair getOption(int index) {
        return options.get(index);
    }

    /**
     * Starts with every option unselected.
     */
    private SelectionAdapter(List<String> titles, List<StaffListFetcher.StaffListRequest.NameValuePair> options, int selectionMode) {
        this.titles = titles;
        this.options = options;
        this.selectedStates = new ArrayList<>();
        for (int i = 0; i < this.titles.size(); i++) {
            selectedStates.add(UNSELECTED_STATE);
        }
        this.selectionMode = selectionMode;
    }

    /**
     * Like the private constructor, except index 0 starts selected, so getSelectedOption yields
     * the first option until the user changes it; an empty title list leaves nothing selected.
     */
    public SelectionAdapter(List<String> titles, List<StaffListFetcher.StaffListRequest.NameValuePair> options, int selectionMode, int unused) {
        this.titles = titles;
        this.options = options;
        this.selectedStates = new ArrayList<>();
        for (int i = 0; i < this.titles.size(); i++) {
            if (i == 0) {
                selectedStates.add(SELECTED_STATE);
            } else {
                selectedStates.add(UNSELECTED_STATE);
            }
        }
        this.selectionMode = selectionMode;
    }

    public SelectionViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_item, parent, false);
        SelectionViewHolder holder = new SelectionViewHolder(v);
        holder.optionText = (TextView) v.findViewById(R.id.selection_item);
        // The listener is attached to the text view and receives the holder, whose position field
        // is refreshed on each bind.
        holder.optionText.setOnClickListener(new FilterClickListener(this, holder));
        return holder;
    }

    private void clearSelection() {
        for (int i = 0; i <titles.size(); i++) {
            selectedStates.set(i, UNSELECTED_STATE);
        }
    }

    /**
     * Changes the flags only; rows show the change once they are rebound. In single mode, [1,0,0]
     * with target 2 gives [0,0,1], and tapping the selected row keeps it selected. In multi mode,
     * [1,0,0] with target 2 gives [1,0,1].
     */
    final void toggleSelection(int target) {
        if (selectionMode == MODE_SINGLE) {
            clearSelection();
            selectedStates.set(target, SELECTED_STATE);
        }
        if (selectionMode == MODE_MULTI) {
            if (selectedStates.get(target) == SELECTED_STATE) {
                selectedStates.set(target, UNSELECTED_STATE);
            } else {
                selectedStates.set(target, SELECTED_STATE);
            }
        }
    }



    /**
     * Both branches set the background and text colour because recycled views keep the look of the
     * last row they showed.
     */
    public void bindHolder(SelectionAdapter.SelectionViewHolder holder, int position) {
        holder.position = position;
        holder.optionText.setText(titles.get(position));
        if (selectedStates.get(position) == SELECTED_STATE) {
            holder.optionText.setBackgroundResource(R.drawable.corner_button_orange);
            holder.optionText.setTextColor(ContextCompat.getColor(
                    MyApp.getInstance(),
                    R.color.white));
        } else {
            holder.optionText.setBackgroundResource(R.color.white);
            holder.optionText.setBackgroundResource(R.drawable.corner_button_write);
            holder.optionText.setTextColor(ContextCompat.getColor(
                    MyApp.getInstance(),
                    R.color.Gray600));
        }

    }


    @Override
    public int getItemCount() {
        return this.titles.size();
    }
}
