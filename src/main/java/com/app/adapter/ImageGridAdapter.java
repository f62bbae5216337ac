/*
 * Feeds an AdapterView grid of images in two modes, chosen by whether a listener is given. Without
 * one, the entries are shown as they are, with no add cell and no click listeners. With one, the
 * entries are file paths turned into file URIs, and one extra add cell follows the last image
 * while fewer than MAX_IMAGES are chosen. Each cell gets a fresh click object on every getView, so
 * a recycled view never keeps the previous position's path.
 */
package com.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabeza.ui.image.ImageLoader;
import com.squareup.picasso.Picasso;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.io.File;
import java.util.List;

/**
 * The image grid of the after-sale and comment screens. Made with image URLs it shows them (the
 * grid's own item clicks open them). Made with a listener it shows the chosen image files and,
 * below nine, an add cell: the add cell asks the listener to add images, an image cell hands it
 * that image's path.
 */
public class ImageGridAdapter extends BaseAdapter {
    private static final int MAX_IMAGES = 9;

    public interface Listener {
        default void onAddImage() {}
        default void onAddClick() {}
        default void onImageClick(String path) {}
    }

    private final Context context;
    private final List<String> images;
    private final Listener listener;
    private final int size;

    public ImageGridAdapter(Context context, List<String> urls) {
        this(context, urls, null);
    }

    public ImageGridAdapter(Context context, List<String> paths, Listener listener) {
        this.context = context;
        this.images = paths;
        this.listener = listener;
        // One pixel size, passed as both width and height to every image load, so every cell is
        // loaded at the same square size.
        this.size = context.getResources().getDimensionPixelSize(R.dimen.imageView_normal_width_default);
    }

    @Override
    public int getCount() {
        // With a listener and 3 paths the count is 4 (three images plus the add cell); with 9
        // paths it stays 9. Without a listener it is always the list size.
        return images.size() + (isAddCell(images.size()) ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position has no image behind it, so it reports null.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the item layout's root must be an ImageView for this
        // cast to hold.
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
        if (isAddCell(position)) {
            // A recycled cell may still have an image load pending; cancelling it stops that load
            // from replacing the add icon later.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.add_photo);
            imageView.setOnClickListener(new AddClick(listener));
        } else {
            String image = images.get(position);
            // In listener mode the entries are local paths, so each becomes a file URI for the
            // loader; in URL mode the string passes through unchanged.
            String url = listener == null ? image : Uri.fromFile(new File(image)).toString();
            ImageLoader.loadImage(imageView, url, null, size, size);
            if (listener != null) {
                imageView.setOnClickListener(new ImageClick(listener, image));
            }
        }
        return imageView;
    }

    private boolean isAddCell(int position) {
        // Only position images.size() can be the add cell, and only in listener mode below nine
        // images: 8 paths put the add cell at position 8, while 9 paths give none.
        return listener != null && position == images.size() && images.size() < MAX_IMAGES;
    }

    private static class AddClick implements View.OnClickListener {
        private final Listener listener;

        AddClick(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Both names are called on each click, so an implementer overrides whichever one it
            // uses and the other stays an empty default.
            listener.onAddImage();
            listener.onAddClick();
        }
    }

    private static class ImageClick implements View.OnClickListener {
        private final Listener listener;
        private final String path;

        ImageClick(Listener listener, String path) {
            this.listener = listener;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            listener.onImageClick(path);
        }
    }
}
