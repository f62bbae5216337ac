/*
 * Backs the album grid. paths holds the picture files AlbumActivity loaded, and picked holds the
 * paths marked so far. AlbumItemClickListener edits picked, and AlbumDoneClickListener hands it to
 * onPicked. Each cell loads its file through Picasso and shows the check mark only for a picked
 * path.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One cell per picture file, marked when it is picked.
 */
class AlbumAdapter extends BaseAdapter {

    final AlbumActivity activity;
    final ArrayList<String> paths;
    /**
     * Kept in tap order with no path twice, because a tap on a picked path removes it. Marks are
     * stored by path, not by position.
     */
    final ArrayList<String> picked = new ArrayList<>();

    AlbumAdapter(AlbumActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_album_image, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.album_image);
        ImageView check = (ImageView) view.findViewById(R.id.album_check);
        String path = paths.get(position);
        // Decoded at 200 by 200 pixels and cropped from the centre, so a full-size photo is not
        // loaded into a small cell.
        Picasso.with(activity).load(new File(path)).resize(200, 200).centerCrop().into(image);
        // Set on every bind, recycled cells included, so a reused cell does not keep the previous
        // picture's mark.
        check.setVisibility(picked.contains(path) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
