/*
 * Lists the help's question types in a paged RecyclerView built on LoadMoreAdapter, showing each
 * type's text. Every bind sets a new TypeClick holding the adapter's context and that row, so a
 * recycled view always opens the row it currently shows. A tap starts ProbelmChildActivity with
 * that row's type and text as extras.
 */
package com.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.welrodex.ala.hcholdings.housekeeping.ProbelmChildActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.JobData;

import java.util.List;

/**
 * The help's question types (JobData rows); a tap opens that type's questions (type_key, title_key).
 */
public class ProblemAdapter extends LoadMoreAdapter {

    public ProblemAdapter(Context context, RecyclerView recyclerView, List<? extends RecyclerItem> items, int footerLayout, int pageSize) {
        super(context, recyclerView, items, footerLayout, pageSize);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_problem_type_item, parent, false)) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position) {
        // Each item's data must be a JobData, or the cast throws ClassCastException.
        JobData type = (JobData) item.getData();
        ((TextView) holder.itemView.findViewById(R.id.textViewTitle)).setText(type.getType_text());
        holder.itemView.setOnClickListener(new TypeClick(context, type));
    }

    /**
     * A static nested class, so each listener holds only the context and its row and keeps no
     * reference to the adapter.
     */
    static class TypeClick implements View.OnClickListener {
        private final Context context;
        private final JobData type;

        TypeClick(Context context, JobData type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ProbelmChildActivity.class);
            // String.valueOf turns whatever getType returns into text, so the receiving screen has
            // to read type_key as a string extra.
            intent.putExtra("type_key", String.valueOf(type.getType()));
            intent.putExtra("title_key", type.getType_text());
            context.startActivity(intent);
        }
    }
}
