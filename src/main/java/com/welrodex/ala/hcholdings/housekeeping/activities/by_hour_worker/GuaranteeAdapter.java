/*
 * Shows a fixed row of four guarantee badges, each an icon with a caption, in a RecyclerView.
 * setupRecycler is the entry point: it sets a four-column grid, builds the default adapter from
 * hard-coded items and attaches it. Each row is inflated once in onCreateViewHolder and filled in
 * onBindViewHolder. Taps and long presses go through the separate GuaranteeClickListener and
 * GuaranteeLongClickListener classes, which read the adapter's public listener field and pass on
 * the holder's current position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeAdapter extends RecyclerView.Adapter<GuaranteeAdapter.GuaranteeHolder> {

    private List<GuaranteeItem> items;
    /**
     * Public so the two click listener classes can read it when an event fires. It is only wired
     * onto rows bound while it is non-null, so it has to be set before the list binds.
     */
    public OnGuaranteeClickListener listener;


    public void setOnItemClickListener(OnGuaranteeClickListener listener) {
        this.listener = listener;
    }

    public interface OnGuaranteeClickListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }

    private static GuaranteeAdapter createDefaultAdapter() {
        List<GuaranteeItem> guaranteeItems = new ArrayList<>();
        guaranteeItems.add(new GuaranteeItem(R.drawable.guarantee1, "企业认证"));
        guaranteeItems.add(new GuaranteeItem(R.drawable.guarantee2, "保险无忧"));
        guaranteeItems.add(new GuaranteeItem(R.drawable.guarantee3, "无理由换人"));
        guaranteeItems.add(new GuaranteeItem(R.drawable.guarantee4, "专属服务"));
        GuaranteeAdapter guaranteeAdapter = new GuaranteeAdapter(guaranteeItems);
        return guaranteeAdapter;
    }

    /**
     * Nested scrolling is turned off so the list does not take part in nested scrolling with an
     * enclosing scroll view. Four columns match the four default items, so all of them sit in one
     * row. The adapter is not returned, so no click listener gets set on it by this path.
     */
    public static void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        GuaranteeAdapter adapter = createDefaultAdapter();
        recyclerView.setAdapter(adapter);
    }

    public GuaranteeAdapter(List<GuaranteeItem> items) {
        this.items = items;
    }

    @Override
    public GuaranteeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.guarantee_item, parent, false);
        // The child views are looked up once here and cached in the holder, so binding only sets
        // text and image.
        GuaranteeHolder holder = new GuaranteeHolder(itemView);
        holder.textView = (TextView) itemView.findViewById(R.id.guarantee_text);
        holder.imageView = (ImageView) itemView.findViewById(R.id.guarantee_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(GuaranteeHolder holder, int position) {
        holder.textView.setText(items.get(position).text);
        holder.imageView.setImageResource(items.get(position).iconRes);
        if (listener != null) {
            holder.itemView.setOnClickListener(new GuaranteeClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new GuaranteeLongClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GuaranteeHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        private GuaranteeHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GuaranteeItem {

        int iconRes;
        String text;

        public GuaranteeItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }
    }
}
