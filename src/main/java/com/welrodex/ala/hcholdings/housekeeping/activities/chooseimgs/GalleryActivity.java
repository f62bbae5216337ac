/*
 * Shows one chosen picture from the shared SelectedImages list full size, and keeps this screen in
 * ActivityStack while it lives. GalleryDeleteClickListener reads index to remove that picture.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ActivityStack;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

/**
 * Shows the chosen picture at index "ID" full size; "删除" takes it out of the chosen pictures.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Position in SelectedImages.images, read from the "ID" extra. It is 0 when the extra is
     * absent.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ActivityStack.activities.add(this);
        index = getIntent().getIntExtra("ID", 0);
        ImageView image = (ImageView) findViewById(R.id.gallery_image);
        // An index past the end, such as 3 when two pictures are chosen, leaves the image view
        // empty instead of throwing.
        if (index < SelectedImages.images.size()) {
            image.setImageBitmap(SelectedImages.images.get(index).getBitmap());
        }
        ((TextView) findViewById(R.id.gallery_delete)).setOnClickListener(new GalleryDeleteClickListener(this));
        ((TextView) findViewById(R.id.gallery_back)).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Taken out before super.onDestroy, so ActivityStack no longer holds this screen once it
        // is destroyed.
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
