package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ActivityStack;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.BitmapLoader;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

import java.util.ArrayList;

/**
 * The phone's pictures in a grid. Tapped pictures are marked; "完成" adds them to the chosen
 * pictures (SelectedImages, at most MAX_IMAGES in all), "取消" leaves without choosing.
 */
public class AlbumActivity extends BaseActivity {

    protected static final int MAX_IMAGES = 9;

    AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ActivityStack.activities.add(this);
        adapter = new AlbumAdapter(this, loadImagePaths());
        GridView grid = (GridView) findViewById(R.id.album_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AlbumItemClickListener(this));
        ((TextView) findViewById(R.id.album_done)).setOnClickListener(new AlbumDoneClickListener(this));
        ((TextView) findViewById(R.id.album_cancel)).setOnClickListener(new FinishClickListener(this));
    }

    /**
     * The files of the phone's pictures, newest first; none when the pictures may not be read.
     */
    private ArrayList<String> loadImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            AppLog.logError("album: " + e.getMessage());
            Toast.makeText(this, "无法读取相册，请允许存储权限", Toast.LENGTH_SHORT).show();
        }
        return paths;
    }

    /**
     * How many more pictures may be picked.
     */
    protected int roomLeft() {
        return MAX_IMAGES - SelectedImages.images.size();
    }

    /**
     * "完成": the picked pictures join the chosen ones and the screen closes.
     */
    protected void onPicked(ArrayList<String> picked) {
        for (String path : picked) {
            ImageItem item = new ImageItem();
            item.setBitmap(BitmapLoader.loadBitmap(path));
            SelectedImages.images.add(item);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
