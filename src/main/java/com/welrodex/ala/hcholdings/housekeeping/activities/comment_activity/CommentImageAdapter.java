/*
 * Grid adapter for a comment's attached pictures, showing each URL as a 75 dp square thumbnail.
 * getView reuses a bitmap that ImageUtils2 already holds under the URL's key plus "_resize".
 * Otherwise Picasso loads and resizes the picture into an ImageTarget created with that key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentImageAdapter extends BaseAdapter {
  public CommentImageAdapter(Context context, List<String> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    // A null or empty list counts as zero cells.
    if (items == null || items.size() == 0) {
      return 0;
    } else {
      return items.size();
    }
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled views carry their holder in the tag; the holder field is overwritten on every call,
    // so it only refers to the cell being bound.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.comment_imgs_item, null);
      holder = new ImageViewHolder();
      convertView.setTag(holder);
    } else {
      holder = (ImageViewHolder) convertView.getTag();
    }

    holder.imageView = (ImageView) convertView.findViewById(R.id.comment_item_img);
    final String item = items.get(position);

    // A null or empty URL leaves the cell's ImageView as it is.
    if (item == null || item.equals("")) {

    } else {
      // Requires the context to be a BaseActivity, whose display density sizes the thumbnail.
      final BaseActivity activity = (BaseActivity) context;
      // The suffix keeps these thumbnails apart from the full-size copies EnlargeImageFragment
      // caches under the plain key.
      String key = ImageUtils2.cacheKey(item) + "_resize";
      if (ImageUtils2.showCached(holder.imageView, key)) {

      } else {
        // The target is kept on the holder because Picasso holds its targets only weakly.
        holder.imageTarget = new ImageUtils2.ImageTarget(1, holder.imageView, key);
        // 75 dp in pixels, truncated: at density 2.0 this is 150, so the picture is resized to 150
        // by 150.
        int dp = (int) (75 * activity.displayMetrics.density);
        Picasso.with(MyApp.getInstance())
            .load(item)
            .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.gradient_img))
            .resize(dp, dp)
            .into(holder.imageTarget);
      }
    }
    return convertView;
  }

  private Context context;
  private List<String> items;
  private ImageViewHolder holder;

  class ImageViewHolder {
    ImageView imageView;
    ImageUtils2.ImageTarget imageTarget;
  }
}
