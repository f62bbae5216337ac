/*
 * Feeds a RecyclerView with IntroItem rows, each showing a title, a text and an icon, with the
 * icon replaced by a downloaded picture when the item has a URL. Android calls onCreateViewHolder
 * and onBindViewHolder, which hand off to createHolder and bindHolder. Clicks and long clicks on a
 * row go back to the optional IntroItemListener with the row's position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class IntroContentAdapter
        extends RecyclerView.Adapter<IntroContentAdapter.IntroViewHolder>  {
    private ArrayList<IntroItem> items;

    public IntroItemListener listener;

    /**
     * Swaps in the new list by reference and redraws every row; later changes to that list only
     * show after another notify call.
     */
    public void setItems(ArrayList<IntroItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface IntroItemListener {
        void onItemClick(View itemView, int pos);
        void onItemLongClick(View itemView, int pos);
    }

    public void setListener(IntroItemListener listener) {
        this.listener = listener;
    }

    public IntroContentAdapter(ArrayList<IntroItem> items) {
        this.items = items;

    }


    /**
     * viewType is the row position (see getItemViewType), so only the first row, with type 0, has
     * its top divider hidden; a holder built for one position is only reused at that same
     * position.
     */
    public IntroViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.byhour_intro_content_rvitem, parent, false);

        IntroViewHolder holder = new IntroViewHolder(view);

        holder.titleView = (TextView) view.findViewById(R.id.content_rv_item_title);
        holder.subtitleView = (TextView) view.findViewById(R.id.content_rv_item_subtitle);
        holder.iconView = (ImageView) view.findViewById(R.id.title_rv_img);
        if (viewType == 0) {
            view.findViewById(R.id.rv_divider1).setVisibility(View.INVISIBLE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(IntroViewHolder holder, int pos) {
        bindHolder(holder, pos);
    }

    /**
     * Fills the row from the item at position; the local icon is set first and also serves as
     * Picasso's placeholder, so it shows until the download finishes.
     */
    public void bindHolder(IntroViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).title);
        holder.subtitleView.setText(items.get(position).info);
        holder.iconView.setImageResource(items.get(position).imageRes);
        String pic = items.get(position).picUrl;

        // A null or empty picUrl skips the download; items built from a resource id always have an
        // empty picUrl.
        if (pic != null && !pic.equals("")) {
            Picasso.with(MyApp.getInstance())
                    .load(pic)
                    .placeholder(MyApp.getInstance().getResources().getDrawable(items.get(position).imageRes))
                    .into(holder.iconView);
        }

        // Listeners are only attached when one was set before this row was bound, and they read
        // the position at click time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new IntroItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new IntroItemLongClickListener(this, holder));
        }
    }

    @Override
    public IntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // items must be non-null here; an empty list shows no rows.
        return items.size();
    }

    // Each position gets its own view type so the first row can hide its divider
    @Override public int getItemViewType(int position) {
        return position;
    }

    public class IntroViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView subtitleView;
        private ImageView iconView;


        public IntroViewHolder(View itemView) {
            super(itemView);
        }
    }

}
