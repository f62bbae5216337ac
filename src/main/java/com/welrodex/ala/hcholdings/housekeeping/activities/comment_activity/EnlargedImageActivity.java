/*
 * Full-screen image viewer for a comment's pictures. start() passes the URL list and the tapped
 * position, and onCreate reads them and sets the "n/total" indicator. It then builds a ViewPager
 * with one EnlargeImageFragment per URL, opened at that position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.GuidePagerAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.util.ArrayList;

public class EnlargedImageActivity extends BaseActivity {
  public static void start(Context context, ArrayList<String> items, int position) {
    Intent intent = new Intent(context, EnlargedImageActivity.class);
    intent.putExtra(POSITION_KEY, position);
    intent.putStringArrayListExtra(URLS_KEY, items);
    context.startActivity(intent);
  }

  private static final String POSITION_KEY = "position_key";
  private static final String URLS_KEY = "URLs_key";
  private int position;
  ArrayList<String> urls = new ArrayList<>();

  private ViewPager viewPager;
  private ArrayList<Fragment> fragments = new ArrayList<>();
  TextView pageIndicator;

  private void initViewPager(){
    viewPager = (ViewPager) findViewById(R.id.images_vp);
    viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
    // Each fragment gets its URL through setImageHolder with the gradient placeholder, which the
    // fragment keeps across recreation through saved state.
    for(int i = 0 ; i < urls.size() ; i++){
      EnlargeImageFragment fragment = new EnlargeImageFragment();
      fragment.setImageHolder(new EnlargeImageFragment.ImageHolder(urls.get(i), R.drawable.gradient_img));
      fragments.add(fragment);
    }
    GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    // Called after setAdapter, since ViewPager ignores setCurrentItem while it has no adapter.
    viewPager.setCurrentItem(position);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    urls = getIntent().getStringArrayListExtra(URLS_KEY);
    // Defaults to -1 when missing, which makes the indicator read 0/total.
    position = getIntent().getIntExtra(POSITION_KEY, -1);
    AppLog.logLogout("urls:" + urls + " position:" + position);
    setContentView(R.layout.activity_enlarged_image);
    pageIndicator = (TextView) findViewById(R.id.page_indicator);
    // position+1 is added before concatenation, so position 2 of 5 URLs shows "3/5"; urls must be
    // non-null here.
    pageIndicator.setText(position+1 + "/" + urls.size());
    initViewPager();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
