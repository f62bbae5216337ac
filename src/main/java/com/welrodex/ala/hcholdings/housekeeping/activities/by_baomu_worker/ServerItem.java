/*
 * Holds one service entry (an icon resource id, a title and optional content text) and renders
 * lists of such entries into a LinearLayout. addItemsToLayout walks the list and inflates one row
 * view per pair of consecutive items, filling the first and second slots from them. A separate
 * one-entry layout is used only for a final unpaired item.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;

public class ServerItem {
    /**
     * A drawable resource id, passed straight to ImageView.setImageResource.
     */
    int iconRes;
    String title;
    /**
     * May be null; a null value leaves the matching content view with the visibility the inflated
     * layout gave it.
     */
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ServerItem(int iconRes, String title, String content) {
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Lays the items out two per row; a trailing odd item gets a single-item row.
    public static void addItemsToLayout(Context context, LinearLayout parent, ArrayList<ServerItem> items) {

        // A null list adds no rows, and an empty list adds none either because the loop body never
        // runs.
        if (items != null) {

            LayoutInflater inflater = LayoutInflater.from(context);

            for (int i = 0; i < items.size(); i++) {

                // A row is emitted only at odd indexes, pairing item i-1 in the first slot with
                // item i in the second. For five items, i=1 pairs 0 and 1, i=3 pairs 2 and 3, and
                // i=4 reaches the single-item branch below.
                if ((i + 1) % 2 == 0) {

                    // The view is inflated without a parent, so the XML root's layout params are
                    // dropped; the next line sets full width and wrapped height explicitly.
                    View itemView = inflater.inflate(
                            R.layout.activity_by_baomu_worker_server_item, null);

                    itemView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    ImageView imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
                    imageView1.setImageResource(items.get(i - 1).getIconRes());

                    TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
                    textView1.setText(items.get(i - 1).getTitle());

                    TextView textViewContent1 = (TextView)itemView.findViewById(R.id.textViewContent1);
                    String content1 = items.get(i - 1).getContent();
                    // The content view is made visible only when content exists, and the same
                    // holds for the second slot below.
                    if(content1!=null) {
                        textViewContent1.setVisibility(View.VISIBLE);
                        textViewContent1.setText(content1);
                    }

                    ImageView imageView2 = (ImageView) itemView.findViewById(R.id.imageView2);
                    imageView2.setImageResource(items.get(i).getIconRes());

                    TextView textView2 = (TextView) itemView.findViewById(R.id.textView2);
                    textView2.setText(items.get(i).getTitle());

                    TextView textViewContent2 = (TextView)itemView.findViewById(R.id.textViewContent2);
                    String content2 = items.get(i).getContent();
                    if(content2!=null) {
                        textViewContent2.setVisibility(View.VISIBLE);
                        textViewContent2.setText(content2);
                    }

                    parent.addView(itemView);

                } else if ((i + 1) % 2 == 1) {
                    // An even index produces a row only when it is the last item, which happens
                    // when the count is odd; otherwise the next odd index puts it in a pair.
                    if (i == items.size() - 1) {

                        // Uses a separate layout, and only its first slot's views are filled.
                        View itemView = inflater.inflate(
                                R.layout.activity_by_baomu_worker_server_item1, null);

                        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        ImageView imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
                        imageView1.setImageResource(items.get(i).getIconRes());

                        TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
                        textView1.setText(items.get(i).getTitle());

                        TextView textViewContent1 = (TextView)itemView.findViewById(R.id.textViewContent1);
                        String content1 = items.get(i).getContent();
                        if(content1!=null) {
                            textViewContent1.setVisibility(View.VISIBLE);
                            textViewContent1.setText(content1);
                        }

                        parent.addView(itemView);

                    }
                }
            }
        }
    }
}
