/*
 * RecyclerView adapter for comment items, where each row has a name, content text and an image
 * grid filled by a CommentImageAdapter. onCreateViewHolder looks the views up once and keeps them
 * in the holder. onBindViewHolder fills them for a position. When a CommentItemListener is set,
 * binding also attaches click and long-click listeners that report the holder's current position
 * back to it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentImageAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentItem;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private Context context;
    /**
     * Public because CommentClickListener and CommentLongClickListener read it when an event
     * fires.
     */
    public CommentItemListener listener;
    private ArrayList<CommentItem> comments;

    public void setListener(CommentItemListener listener) {
        this.listener = listener;
    }

    public CommentAdapter(ArrayList<CommentItem> items, Context context) {
        // The list is stored, not copied, so changes made to it outside change what the adapter
        // reports.
        this.comments = items;
        this.context = context;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView adds the row itself.
        View v = LayoutInflater.from(vg.getContext()).inflate(R.layout.comment_item, vg, false);
        CommentViewHolder pvh = new CommentViewHolder(v);
        pvh.avatarView = (ImageView) v.findViewById(R.id.comment_item_civ);
        pvh.nameView = (TextView) v.findViewById(R.id.comment_item_name);
        pvh.contentView = (TextView) v.findViewById(R.id.comment_item_content);
        pvh.gridView = (GridView) v.findViewById(R.id.comment_item_recycler);
        return pvh;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder commentViewHolder, int i) {
        commentViewHolder.nameView.setText(comments.get(i).getName());
        commentViewHolder.contentView.setText(comments.get(i).getContent());
        ArrayList<String> imgs = new ArrayList<>();
        for (int l = 1; l<=i+1;l++){
            imgs.add("fefefrfrf");
        }//测试用
        commentViewHolder.gridView.setAdapter(new CommentImageAdapter(context, imgs));
        // Listeners are attached only if one was set before binding; rows bound earlier get none
        // until they are bound again.
        if (listener != null){
            commentViewHolder.itemView.setOnClickListener(new CommentClickListener(this, commentViewHolder));
            commentViewHolder.itemView.setOnLongClickListener(
                    new CommentLongClickListener(this, commentViewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

     public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, contentView;
        private ImageView avatarView;
        private GridView gridView;

        private CommentViewHolder(View ro_cView) {
            super(ro_cView);
        }
    }

    /**
     * Receives the row's root view and adapter position; the position can be
     * RecyclerView.NO_POSITION while the row is being removed.
     */
    public interface CommentItemListener{
        void onItemClick(View rootView, int position);
        void onItemLongClick(View rootView, int position);
    }
}
