/*
 * Shows saved search strings in a RecyclerView, one row per entry of the history LinkedList.
 * createHolder inflates a row and, when a listener is already set, wires the whole row to
 * HistoryItemClickListener and its delete icon to HistoryDeleteClickListener. bindHolder records
 * the row's index on the holder so those listeners can look up the string at tap time. setHistory
 * swaps in a new list and redraws every row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.LinkedList;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the click listeners, which index it by the holder's stored position.
     */
    LinkedList<String> history;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HistoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface SearchHistoryListener {
        void onItemDeleted(String item);
        void onItemSelected(String item);
    }
    /**
     * Must be set before rows are created: createHolder attaches click handlers only when this is
     * non-null, so rows made earlier stay unclickable.
     */
    public SearchHistoryListener listener;
    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView keyText;
        private ImageView deleteImage;
        /**
         * Updated on every bind, so after recycling it points at the entry the row now shows.
         */
        int position;
        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
    public String getItem(int position) {
        return history.get(position);
    }
    public SearchHistoryAdapter(LinkedList<String> history) {
        this.history = history;
    }

    public HistoryViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);
        HistoryViewHolder holder = new HistoryViewHolder(v);
        holder.keyText = (TextView) v.findViewById(R.id.search_key);
        holder.deleteImage = (ImageView) v.findViewById(R.id.delete_img);
        if(listener != null) {
            holder.deleteImage.setOnClickListener(new HistoryDeleteClickListener(this, holder));
            v.setOnClickListener(new HistoryItemClickListener(this, holder));
        }
        return holder;
    }

    public void bindHolder(HistoryViewHolder holder, int position) {
        holder.position = position;
        String current = history.get(position);
        holder.keyText.setText(current);
    }


    /**
     * notifyDataSetChanged rebinds every row, which refreshes each holder's position against the
     * new list.
     */
    public void setHistory(LinkedList<String> history) {
        this.history = history;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.history.size();
    }
}
