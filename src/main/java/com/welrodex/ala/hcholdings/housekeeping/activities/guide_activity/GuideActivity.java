/*
 * Runs a three-page full-screen introduction, then leaves it for the home screen. onCreate builds
 * three GuideImageFragment pages from drawables, gives them to a GuidePagerAdapter and registers
 * PageChangeListener, which shows the leave button only on the last page. LayoutHandler fills
 * indicatorOffsets and then calls addIndicator once per offset. Each indicator grows in with
 * slideAnimation, and tapping one springs indicatorView to its offset and changes page. gotoMain
 * records that the first launch is done, opens HomeActivity2 and finishes this screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.rebound.Spring;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity{
    protected final boolean ready = false;
    protected ArrayList<Fragment> fragments = new ArrayList<>();

    protected ViewPager viewPager;
    Button toMainButton;



    private ViewPager.OnPageChangeListener pageChangeListener;
    /*
     * Moving indicator
     */
    ArrayList<Integer> indicatorOffsets = new ArrayList<Integer>();
    ImageView indicatorView;
    RelativeLayout indicatorLayout;
    IndicatorSpring indicatorSpring;
    Spring spring;
    Animation slideAnimation;


    public static void start(Context context){
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    Handler handler8 = new LayoutHandler(this);



    /**
     * Adds one clickable indicator at indicatorOffsets[index], as wide as indicatorView's measured
     * width, so indicatorView must already be measured. All indicators share slideAnimation. The
     * listener is attached only for the last index (2 with three pages), and when that animation
     * ends it reveals the moving indicator.
     */
    void addIndicator(final int index) {
        ImageView iv = new ImageView(GuideActivity.this);
        iv.setImageResource(R.drawable.passive_indicator_rec);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(indicatorView.getMeasuredWidth(),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        indicatorLayout.addView(iv, params);
        iv.setX(indicatorOffsets.get(index));

        final boolean beginAnimation = index == indicatorOffsets.size() - 1;
        if (beginAnimation) {
            slideAnimation.setAnimationListener(new GuideAnimationListener(GuideActivity.this));
        }
        iv.setOnClickListener(new IndicatorClickListener(GuideActivity.this, index));
        iv.startAnimation(slideAnimation);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        getWindow().setAttributes(new WindowManager.LayoutParams(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        setContentView(R.layout.activity_guide);

        toMainButton = (Button) findViewById(R.id.guide_bn_to_main);
        // The leave button starts hidden; PageChangeListener shows it on the last page.
        toMainButton.setVisibility(View.INVISIBLE);
        slideAnimation = AnimationUtils.loadAnimation(GuideActivity.this, R.anim.simple_x_grow);

        indicatorView = (ImageView) findViewById(R.id.guide_indicator_iv);
        indicatorView.setVisibility(View.INVISIBLE);

        indicatorLayout = (RelativeLayout) findViewById(R.id.guide_rl);
        indicatorLayout.setVisibility(View.INVISIBLE);

        viewPager = (ViewPager) findViewById(R.id.guide_vp);

        GuideImageFragment fragment1 = new GuideImageFragment();
        fragment1.setHolder(new GuideImageFragment.ImageHolder("", R.drawable.guide1));

        GuideImageFragment fragment2 = new GuideImageFragment();
        fragment2.setHolder(new GuideImageFragment.ImageHolder("", R.drawable.guide2));

        GuideImageFragment fragment3 = new GuideImageFragment();
        fragment3.setHolder(new GuideImageFragment.ImageHolder("", R.drawable.guide3));
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(),fragments);

        viewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so all pages stay attached and swiping does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        viewPager.setCurrentItem(0);

        // spring drives indicatorView's x position through SpringPositionListener.
        indicatorSpring = new IndicatorSpring(indicatorView);
        spring = indicatorSpring.getSpring();

        pageChangeListener = new PageChangeListener(GuideActivity.this);
        viewPager.addOnPageChangeListener(pageChangeListener);

    }


    /**
     * The View parameter gives this method the shape Android needs for an XML onClick handler. The
     * first-launch flag is saved before the home screen opens, and finish takes the guide off the
     * back stack.
     */
    public void gotoMain(View view) {
        AppPreferences.setFirstLaunchDone(this);
        HomeActivity2.start(this);
        finish();
    }



}
