/*
 * RecyclerView adapter for the share targets. Each ShareItem becomes a row with an icon and a
 * label, and tapping the row calls that item's ShareCallback with the single HomeBanner the
 * adapter was built with. onCreateViewHolder and onBindViewHolder hand off to inflateHolder and
 * bindHolder, which use the share_rv_item layout. The items list and banner are package-visible so
 * that ShareItemClickListener can read them at click time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

import java.util.ArrayList;

public class ShareAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every row, so all callbacks receive this same banner.
     */
    HomeBanner banner;

    /**
     * The constructor stores the caller's list by reference, so later changes to it affect
     * getItemCount and rows bound afterwards.
     */
    ArrayList<ShareItem> items;

    public ShareAdapter( ArrayList<ShareItem> items, HomeBanner banner ) {
        this.items = items;
        this.banner = banner;
    }

    public ShareViewHolder inflateHolder( ViewGroup parent, int viewType ) {
        View tmpView = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.share_rv_item, parent, false );
        // Child views are looked up once here and cached in the holder, so bindHolder needs no
        // findViewById calls.
        ShareViewHolder holder = new ShareViewHolder( tmpView );
        holder.shareText = (TextView)tmpView.findViewById( R.id.share_text );
        holder.shareIcon = (ImageView)tmpView.findViewById( R.id.share_icon );
        holder.shareContainer = (LinearLayout)tmpView.findViewById( R.id.share_container );

        return holder;
    }

    public void bindHolder( ShareViewHolder holder, int position ) {
        // Each bind attaches a new listener, which replaces the one from the row's earlier
        // position when the holder is recycled.
        holder.shareContainer.setOnClickListener( new ShareItemClickListener( this, position )  );
        holder.shareIcon.setImageResource( items.get( position ).getIconRes() );
        holder.shareText.setText( items.get( position ).getLabel() );
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i ) {
        // The cast holds because onCreateViewHolder only produces ShareViewHolder instances.
        bindHolder( (ShareViewHolder)holder, i );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i ) {
        // The view type is passed on, but inflateHolder ignores it, so every row uses the same
        // layout.
        return inflateHolder( viewGroup, i );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder whose view fields are filled by inflateHolder right after construction, not in the
     * constructor.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        private ImageView shareIcon;
        private TextView shareText;
        private LinearLayout shareContainer;


        public ShareViewHolder(View itemView) {
            super( itemView );
        }

    }
}
