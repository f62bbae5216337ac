/*
 * Shows a list of strings as bullet_item rows in a RecyclerView and trims each string when it is
 * bound. One row at a time can be highlighted: highlightItem or highlightLast stores an index and
 * a text, and onBindViewHolder then replaces that row's text with an HTML label that shows the
 * text in colour #2e51d0. Row clicks and long clicks reach an OnBulletClickListener through
 * ItemClickListener and ItemLongClickListener, which are attached to each row at bind time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.List;

public class BulletListAdapter extends RecyclerView.Adapter<BulletListAdapter.BulletViewHolder> {
    public OnBulletClickListener listener;
    private List<String> items;
    /**
     * Position whose text is replaced at bind time. With this start value only a row at position
     * 8788 would match, so no row is highlighted until highlightItem or highlightLast runs.
     */
    private int highlightIndex = 8788;
    private String highlightText = "";

    public static interface OnBulletClickListener {
        void onItemClick(View view, int index);

        void onItemLongClick(View view, int index);
    }

    public void setOnBulletClickListener(OnBulletClickListener listener) {
        this.listener = listener;
    }

    public BulletListAdapter(List<String> items) {
        this.items = items;
    }

    public class BulletViewHolder extends RecyclerView.ViewHolder {
        public TextView bulletText;

        public BulletViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Stores the row and its text, then rebinds every row. The previously highlighted row goes
     * back to its plain text and the new one picks up the HTML.
     */
    public void highlightItem(String highlightText, int highlightIndex) {
        this.highlightIndex = highlightIndex;
        this.highlightText = highlightText;
        notifyDataSetChanged();
    }

    /**
     * Highlights the row that is last when this is called. With an empty list the index becomes
     * -1, which matches no position. Later changes to the list do not move the index.
     */
    public void highlightLast(String highlightText) {
        this.highlightIndex = items.size() - 1;
        this.highlightText = highlightText;
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list reference and rebinds all rows. The highlight index is kept as it
     * was, so it may now point at a different string.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BulletViewHolder viewHolder, int position) {
        // The plain text is set first, so a recycled view that last showed the highlight is reset
        // before it is bound as a normal row.
        viewHolder.bulletText.setText(items.get(position).trim());
        if (position == highlightIndex){
            String html = "客服热线：<font color=#2e51d0>" + highlightText + "</font> ";
            viewHolder.bulletText.setText(Html.fromHtml(html));
        }
        // Listeners are attached only if one is registered when the row is bound. Rows bound
        // earlier get click handlers only on a later rebind, for example through
        // notifyDataSetChanged.
        if(listener != null) {
            viewHolder.itemView.setOnClickListener(
                    new ItemClickListener(this, viewHolder));
            viewHolder.itemView.setOnLongClickListener(
                    new ItemLongClickListener(this, viewHolder));
        }
    }

    @Override
    public BulletViewHolder onCreateViewHolder(ViewGroup group, int type) {
        View itemView = LayoutInflater.from(group.getContext())
                .inflate(R.layout.bullet_item, group, false);
        BulletViewHolder vh = new BulletViewHolder(itemView);
        // bulletText is filled here rather than in the holder constructor, so each holder this
        // adapter creates has it set before onBindViewHolder uses it.
        vh.bulletText = (TextView)itemView.findViewById(R.id.bullet_item_text);

        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
