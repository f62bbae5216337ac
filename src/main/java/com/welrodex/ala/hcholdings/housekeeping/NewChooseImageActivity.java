package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;

import com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs.AlbumActivity;

import java.util.ArrayList;

/**
 * The album for the other version's screens: at most chooseCount_key pictures, handed back as
 * file paths in selectImagePaths_key.
 */
public class NewChooseImageActivity extends AlbumActivity {

    @Override
    protected int roomLeft() {
        return getIntent().getIntExtra("chooseCount_key", MAX_IMAGES);
    }

    @Override
    protected void onPicked(ArrayList<String> picked) {
        Intent data = new Intent();
        data.putStringArrayListExtra("selectImagePaths_key", new ArrayList<>(picked));
        setResult(RESULT_OK, data);
        finish();
    }
}
