/*
 * Binds each question row of a paged list to an item view with a title and an answer. Paging and
 * the footer come from LoadMoreAdapter, which calls this subclass through its two item hooks: one
 * to make a view, one to fill it.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.ItemData;

import java.util.List;

/**
 * The questions of one type (ItemData rows), each with its answer.
 */
public class ChildProblemAdapter extends LoadMoreAdapter {

    public ChildProblemAdapter(Context context, RecyclerView recyclerView, List<? extends RecyclerItem> items, int footerLayout, int pageSize) {
        super(context, recyclerView, items, footerLayout, pageSize);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; the text
        // views are not cached and are looked up by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_problem_resolve_item, parent, false)) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position) {
        // Each item's data must be an ItemData or the cast throws ClassCastException; getQuestion
        // fills the title view and getAsked fills the content view.
        ItemData question = (ItemData) item.getData();
        ((TextView) holder.itemView.findViewById(R.id.textViewTitle)).setText(question.getQuestion());
        ((TextView) holder.itemView.findViewById(R.id.textViewContent)).setText(question.getAsked());
    }
}
