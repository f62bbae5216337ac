/*
 * Shows an array of strings as my_text_view rows, one row per entry, and fills the id_tv text view
 * on bind. When a listener is set, each bind attaches fresh click and long-click handlers. Those
 * handlers read the holder's adapter position at press time and pass it with the row view to that
 * listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    private String[] texts;
    public TextItemListener listener;

    public void setListener(TextItemListener listener) {
        this.listener = listener;
    }

    /**
     * The array is kept by reference; getItemCount uses its length, and a changed entry shows only
     * after its row rebinds.
     */
    public TextAdapter(String[] texts) {
        this.texts = texts;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_text_view, parent, false);
        TextViewHolder viewHolder = new TextViewHolder(view);
        viewHolder.textView = (TextView) view.findViewById(R.id.id_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TextViewHolder viewHolder, int i) {
        viewHolder.textView.setText(texts[i]);
        // Rows bound while listener is null get no handlers, so setListener belongs before the
        // list is shown.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new TextItemClickListener(this, viewHolder));
            viewHolder.itemView.setOnLongClickListener(new TextItemLongClickListener(this, viewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The position passed to these callbacks is whatever holder.getAdapterPosition() returns at click time.
     */
    public interface TextItemListener {
        public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position);
    }
}
