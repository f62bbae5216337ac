/*
 * Binds a service card's usage records, loaded page by page in a LoadMoreAdapter, to rows of
 * item_package_card_use_record. Each row shows the record's title, service time text and status
 * text. Time and status arrive as text in the record and are not reformatted here. The footer
 * layout and page size are handed to the base adapter.
 */
package com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.api.model.PackageCardUseRecordResult;
import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.List;

/**
 * The visits booked with a service card: the card, the day and half day, and whether it is done.
 */
public class PackageCardUseRecordAdapter extends LoadMoreAdapter {

    public PackageCardUseRecordAdapter(Context context, RecyclerView recyclerView, List<? extends RecyclerItem> visits, int footerLayout, int pageSize) {
        super(context, recyclerView, visits, footerLayout, pageSize);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_package_card_use_record, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position) {
        Holder h = (Holder) holder;
        // Item data must be a PackageCardUseRecordResult.Order; the cast fails on any other type.
        PackageCardUseRecordResult.Order visit = (PackageCardUseRecordResult.Order) item.getData();
        h.title.setText(visit.getTitle());
        // Time and status are already text in the record, so changing how they read is not done in
        // this adapter.
        h.time.setText(visit.getService_time_text());
        h.status.setText(visit.getStatus_text());
    }

    /**
     * Looks up the three text views once per inflated row, so each bind only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textViewTitle);
            time = (TextView) itemView.findViewById(R.id.textViewTime);
            status = (TextView) itemView.findViewById(R.id.textViewStatus);
        }
    }
}
