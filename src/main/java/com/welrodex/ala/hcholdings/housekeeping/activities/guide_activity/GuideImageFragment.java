/*
 * Shows one guide or banner image in a pager page. Pages made by newInstance carry a HomeBanner in
 * their arguments. They show its cover image from ImageUtils2's cache or load it with Picasso, and
 * they open the banner's page on tap. Pages made with setHolder either load holder.url with
 * Picasso or, when that url is empty, decode holder.resId off the main thread through BitmapLoader
 * and BitmapSetter. The holder is saved and restored with the instance state.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

import rx.schedulers.Schedulers;

public class GuideImageFragment extends Fragment {

    /**
     * Decoded drawable, set by BitmapLoader. While it is non-null, onCreateView shows it directly
     * instead of decoding again.
     */
    Bitmap bitmap;

    /**
     * Set in onCreate from the arguments. When it is null, the page shows the holder image
     * instead.
     */
    HomeBanner banner;

    private static final String ARG_IMAGE_RESOURCE = "imageResource";
    private static final String HOLDER_KEY = "holder";

    /**
     * holder lives in this field and the saved state, not in the arguments bundle. It must be set
     * before onCreateView when there is no banner, because holder.url is read there.
     */
    public void setHolder(ImageHolder holder){
        this.holder = holder;
    }
    ImageHolder holder;


    /**
     * Keeps a reference to the Picasso target from the fragment while the load runs.
     */
    ImageUtils2.ImageTarget picassoTarget;



    /**
     * Pairs an image url with a drawable id. The id serves as the placeholder when url is loaded,
     * and as the image itself when url is empty. It is Serializable so onSaveInstanceState can
     * store it.
     */
    public  static  class ImageHolder implements Serializable {
        private String url;
        int resId;
        public ImageHolder(String url, int resId){
            this.url = url;
            this.resId = resId;
        }
        public static ImageHolder purpleHolder = new ImageHolder("http://pic7.nipic.com/20100507/3575152_184954479147_2.jpg", R.drawable.gradient_img_purple);
        public static ImageHolder tealHolder = new ImageHolder("http://att2.citysbs.com/hangzhou/sns01/forum/2010/10/02-22/20101002_f1778fb91852150d0c9778hRcZmSWeOu.jpg", R.drawable.gradient_img_teal);
        public static ImageHolder redHolder = new ImageHolder("http://www.17u.net/uploadpicbase/2009/03/11/aa/2009031110074298047.jpg", R.drawable.gradient_img_red);
    }


    /**
     * The banner goes into the arguments bundle, so it survives fragment recreation without
     * setHolder.
     */
    public static GuideImageFragment newInstance(HomeBanner img) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_IMAGE_RESOURCE, img);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppLog.logInfo("---GUIDE iv  fragment --- onresume");

    }


    public GuideImageFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            banner = (HomeBanner) getArguments().getSerializable(ARG_IMAGE_RESOURCE);
        }
        // A holder given through setHolder takes precedence. The saved one is used only when the
        // fragment was recreated without it.
        if (holder == null && savedInstanceState != null) {
            holder = (ImageHolder) savedInstanceState.getSerializable(HOLDER_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(HOLDER_KEY, holder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guide_image, container, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.guide_iv);
        AppLog.logInfo("---GUIDE iv  fragment --- oncreateview   banner is null" + "" + (banner == null));


        // from internet
        if(banner!=null){
            String url = banner.getCover_image();

            // A null or empty cover url leaves the image view blank and adds no click listener.
            if(url != null && !url.equals("")){

                final String cacheKey = ImageUtils2.cacheKey(url);

                // Picasso runs only when showCached returns false.
                if(!ImageUtils2.showCached(imageView, cacheKey)){
                    picassoTarget = new  ImageUtils2.ImageTarget(1, imageView, cacheKey);
                    Picasso.with(getActivity())
                            .load(url).placeholder(getResources().getDrawable(R.drawable.default_2_1))
                            .into(picassoTarget);
                }

                // Tapping opens a page only when the banner has a non-empty target url.
                if(banner.getUrl() != null && !banner.getUrl().equals("")) {

                    imageView.setOnClickListener(new BannerClickListener(this));
                }

            }

        } else{   // from resource
           // banner == null
            if(holder.url != null && !holder.url.equals("")){

                Picasso.with(getActivity()).load(holder.url).placeholder(getResources().getDrawable(holder.resId)).into(imageView);

            } else {  // 不从 网上 拿  holder.url 为空

                // Casts the host to BaseActivity to read its display metrics, so this branch needs
                // a BaseActivity host. The screen size bounds the decoded bitmap.
                BaseActivity activity = (BaseActivity)getActivity();


                int screenHeight = activity.displayMetrics.heightPixels;
                int screenWidth = activity.displayMetrics.widthPixels;
                // On the first view creation bitmap is null and the decode runs. When the view is
                // created again, the stored bitmap is shown at once.
                if (bitmap ==null){

                    // Decoding runs on the computation scheduler and the image is set on the main
                    // thread, where views must be touched.
                    rx.Observable.create(new BitmapLoader(this, screenWidth, screenHeight))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new BitmapSetter(this, imageView));
                } else {
                    imageView.setImageBitmap(bitmap);
                }

            }
        }



        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



}
