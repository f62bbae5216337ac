/*
 * RecyclerView adapter that shows a list of keyword strings, one inflated hot_key_item row per
 * entry, and reports taps through an OnKeywordListener. Each view holder remembers the position it
 * was last bound to, and HotKeyClickListener uses that position to look the keyword up again in
 * the adapter's current list when the row is tapped. setKeywords swaps in a whole new list and
 * triggers a full rebind.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.List;

public class HotKeyAdapter extends RecyclerView.Adapter<HotKeyAdapter.HotKeyViewHolder> {

    List<String> keywords;
    public OnKeywordListener keywordListener;

    public HotKeyAdapter(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setKeywordListener(OnKeywordListener listener) {
        this.keywordListener = listener;
    }

    public String getKeyword(int position) {
        return keywords.get(position);
    }

    @Override
    public HotKeyAdapter.HotKeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_key_item, parent, false);
        HotKeyAdapter.HotKeyViewHolder viewHolder = new HotKeyAdapter.HotKeyViewHolder(view);

        viewHolder.contentView = (TextView) view.findViewById(R.id.hot_key_content);

        // The click listener is attached only when a keyword listener is already set, so
        // setKeywordListener must be called before rows are created or those rows stay
        // unclickable.
        if (keywordListener != null) {
            view.setOnClickListener(new HotKeyClickListener(this, viewHolder));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HotKeyAdapter.HotKeyViewHolder holder, int position) {
        // Stored so the row's click listener can fetch the keyword for this row at tap time.
        holder.position = position;
        holder.contentView.setText(keywords.get(position));
    }

    public void setKeywords(List<String> data) {
        this.keywords = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.keywords.size();
    }

    public class HotKeyViewHolder extends RecyclerView.ViewHolder {
        int position;
        private TextView contentView;

        public HotKeyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnKeywordListener {
        void onKeywordSelected(String keyword);

        void onKeywordRemoved(String keyword);
    }
}
