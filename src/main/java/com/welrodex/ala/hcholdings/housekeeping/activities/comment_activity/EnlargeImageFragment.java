/*
 * One full-screen image page. It shows a HomeBanner passed as an argument through newInstance,
 * loaded by Picasso and made clickable, or else an ImageHolder set through setImageHolder, holding
 * a URL and a placeholder resource. The holder is not part of the arguments, so
 * onSaveInstanceState stores it and onCreate restores it when the fragment is recreated. URL
 * images reuse the ImageUtils2 cache under the URL's plain key before falling back to Picasso.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class EnlargeImageFragment extends Fragment {
  private static final String IMAGE_RESOURCE_KEY = "imageResource";
  private static final String IMAGE_HOLDER_KEY = "imageHolder";
  HomeBanner banner;
  private ImageHolder imageHolder;
  public void setImageHolder(ImageHolder imageHolder){
    this.imageHolder = imageHolder;
  }

  public EnlargeImageFragment() {
  }

  public static EnlargeImageFragment newInstance(HomeBanner item) {
    EnlargeImageFragment fragment = new EnlargeImageFragment();
    Bundle args = new Bundle();
    args.putSerializable(IMAGE_RESOURCE_KEY, item);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      banner = (HomeBanner) getArguments().getSerializable(IMAGE_RESOURCE_KEY);
    }
    // Restores only when no holder was set directly, so a holder given before creation wins over
    // the saved one.
    if (imageHolder == null && savedInstanceState != null) {
      imageHolder = (ImageHolder) savedInstanceState.getSerializable(IMAGE_HOLDER_KEY);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(IMAGE_HOLDER_KEY, imageHolder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_enlarge_image, container, false);
    ImageView imageView = (ImageView) view.findViewById(R.id.guide_iv);

    // The banner wins over the holder; without a banner the holder must be non-null, or reading
    // its url throws.
    if(banner != null){
      Picasso.with(getActivity())
          .load(banner.getCover_image())
          .placeholder(getResources().getDrawable(R.drawable.gradient_img))
          .into(imageView);


      imageView.setOnClickListener(new WebViewClickListener(this));
    }else if(imageHolder.url==null || imageHolder.url.equals("")) {
      imageView.setImageResource(imageHolder.resId);
    }else {
      // Plain key with no suffix, so full-size copies stay separate from CommentImageAdapter's
      // resized thumbnails.
      String key = ImageUtils2.cacheKey(imageHolder.url);
      if(ImageUtils2.showCached(imageView, key)){
      }else{
        imageTarget = new ImageUtils2.ImageTarget(1, imageView, key);
        Picasso.with(getActivity())
            .load(imageHolder.url)
            .placeholder(getResources().getDrawable(imageHolder.resId))
            .into(imageTarget);
      }
    }
    return view;
  }

  /**
   * Kept in a field because Picasso holds its Target only weakly, and a local could be collected
   * before the load finishes.
   */
  ImageUtils2.ImageTarget imageTarget;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  public void onFragmentInteraction(Uri uri) {
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Serializable so it can go into the saved-state Bundle.
   */
  public static class ImageHolder implements Serializable{
    private String url;
    private int resId;
    public ImageHolder(String url, int resId){
      this.url = url;
      this.resId = resId;
    }
  }
}
