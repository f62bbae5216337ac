/*
 * Shows a full-screen, swipeable gallery of images whose URLs and starting index come from the
 * launching intent. ImagePagerAdapter builds one NetworkGifPhotoView per page when the pager asks
 * for it and removes that view when the pager discards the page. PageChangeListener keeps the
 * "current/total" counter in step with the selected page. The URL list is filled once in onCreate
 * before initAll, and the adapter and listener both read that same list.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.ui.image.ImageLoader;
import com.views.photoview.NetworkGifPhotoView;

import java.util.ArrayList;
import java.util.List;

public class CommentPreviewActivity extends NewBaseActivity {

    private RelativeLayout topLayout;
    private ImageView backImage;
    private ViewPager pager;
    private TextView tipsText;
    private View.OnClickListener clickListener;
    /**
     * Stays empty when the intent carries no list; the pager then has no pages and the counter
     * reads 0/0.
     */
    private final List<String> imageUrls=new ArrayList<String>();
    private int selectPosition=0;
    private PageChangeListener pageChangeListener;
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_preview);
        setWindowType(1);
        Intent intent=getIntent();
        ArrayList<String> list=intent.getStringArrayListExtra("urls_key");
        if(list!=null){
            imageUrls.addAll(list);
        }

        selectPosition=intent.getIntExtra("select_position_key",0);//选择显示的图片
        initAll();

    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initUi() {
        topLayout=(RelativeLayout)findViewById(R.id.relativeLayoutTop);
        backImage=(ImageView)findViewById(R.id.imageViewBack);
        pager=(ViewPager)findViewById(R.id.viewPager);
        tipsText=(TextView)findViewById(R.id.textViewTips);

        adapter=new ImagePagerAdapter();
        pager.setAdapter(adapter);
        pageChangeListener=new PageChangeListener();
        pager.addOnPageChangeListener(pageChangeListener);

        initClickListener();
    }

    @Override
    protected void initConfigUi() {
        resetStatusBarHeight(topLayout);
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // rebuilt on each swipe.
        pager.setOffscreenPageLimit(3);
        // num is 1 for a non-empty list and 0 otherwise: 5 URLs give "1/5", and no URLs give
        // "0/0".
        int num=imageUrls.size()>0?1:0;
        tipsText.setText(num+"/"+imageUrls.size());

        // The pager moves only when selectPosition is a valid index. With 3 URLs a position of 3
        // is ignored and page 0 stays; a move to another page reaches onPageSelected, which
        // rewrites the counter.
        if(imageUrls.size()>selectPosition){
            pager.setCurrentItem(selectPosition);
        }
    }

    private void initClickListener(){
        clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imageViewBack:
                        doBack();
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);
    }


    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    /**
     * 图片适配器
     */
    public class ImagePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the view, so it can be removed from the container directly.
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is created for each page the pager asks for; views are not reused between
            // pages.
            NetworkGifPhotoView photoView=new NetworkGifPhotoView(CommentPreviewActivity.this);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(lp);
            ImageLoader.loadImage(photoView,imageUrls.get(position),activityKey,0,0);
            container.addView(photoView);
            return photoView;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is 0-based, so 1 is added: selecting position 2 out of 5 images shows
            // "3/5".
            tipsText.setText((position+1)+"/"+imageUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

}
