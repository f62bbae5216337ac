/*
 * Hosts a two-tab screen that swaps an intro fragment and a comment fragment inside one container.
 * start packs the qu key and server type into the intent. onCreate reads them, reuses any
 * fragments the fragment manager already holds under their tags, and shows the intro tab. The tab
 * listeners call updateTabs, which records currentTab and restyles both tabs, and then
 * showFragment, which hides every existing fragment and adds or shows the chosen one in a single
 * transaction. A result with request code 76 and RESULT_OK makes the intro fragment start an
 * order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.CommentFragment;

public class ByBabyWorkerActivity extends BaseActivity {
    private static final String INTRO_FRAGMENT_TAG = "byBabyWorkerActivity_intro_fragment";
    private static final String COMMENT_FRAGMENT_TAG = "byBabyWorkerActivity_comment_frag";
    static final private String KEY_QU = "qu_key";
    static final int TAB_INTRO = 0;
    static final int TAB_COMMENT = 1;
    /**
     * Read by IntroFragment to pick its location indicator text; it is null when the intent
     * carried no qu key.
     */
    protected String quKey;
    Fragment introFragment;
    Fragment commentFragment;
    FragmentManager fragmentManager;
    TextView introTab;
    TextView commentTab;
    /**
     * Checked by the tab listeners so that a click on the tab already shown does nothing.
     */
    int currentTab = TAB_INTRO;
    int serverType;

    public static void start(Context context, String qu_key, int serverType) {
        Intent starter = new Intent(context, ByBabyWorkerActivity.class);
        starter.putExtra(KEY_QU, qu_key);
        starter.putExtra("serverType", serverType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quKey = getIntent().getStringExtra(KEY_QU);
        setContentView(R.layout.activity_by_yuesao_worker);
        serverType = getIntent().getIntExtra("serverType", 0);

        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag lets a recreated activity reuse the ones the fragment
        // manager restored, so showFragment does not add a second copy.
        introFragment = fragmentManager.findFragmentByTag(INTRO_FRAGMENT_TAG);
        commentFragment = fragmentManager.findFragmentByTag(COMMENT_FRAGMENT_TAG);

        // The screen always opens on the intro tab, even after recreation, which matches the
        // currentTab default.
        showFragment(TAB_INTRO);

        initViews();
    }

    private void initViews() {
        findViewById(R.id.ret_iv01).setOnClickListener(new BackClickListener(this));

        introTab = (TextView) findViewById(R.id.selector1);
        commentTab = (TextView) findViewById(R.id.selector2);
        introTab.setText("介绍");
        commentTab.setText("评价");
        updateTabs(TAB_INTRO);
        introTab.setOnClickListener(new IntroTabClickListener(this));
        commentTab.setOnClickListener(new CommentTabClickListener(this));
    }


    /**
     * Tab values other than TAB_INTRO and TAB_COMMENT only change currentTab and leave the tab
     * colours as they were.
     */
    void updateTabs(int tab) {
        currentTab = tab;
        if (tab == TAB_INTRO) {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            introTab.setBackgroundResource(R.drawable.corner_half_orange_left);
            commentTab.setTextColor(ContextCompat.getColor(this, R.color.Orange500));
            commentTab.setBackgroundResource(R.drawable.corner_half_white_right);
        }
        if (tab == TAB_COMMENT) {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.Orange500));
            introTab.setBackgroundResource(R.drawable.corner_half_white_left);
            commentTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            commentTab.setBackgroundResource(R.drawable.corner_half_orange_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 76 && resultCode == RESULT_OK) {
            ((IntroFragment) introFragment).startOrder();
        }
    }

    final void showFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding both fragments first means only the chosen one stays visible; for an unknown
        // index the transaction just hides them all.
        hideFragments(ft);
        switch (index) {
            case TAB_INTRO:
                if (introFragment == null) {
                    // Created on first selection and added under its tag so that onCreate can find
                    // it again.
                    introFragment = new IntroFragment();
                    ft.add(R.id.fragment_container, introFragment, INTRO_FRAGMENT_TAG);

                } else {
                    ft.show(introFragment);
                }
                break;
            case TAB_COMMENT:
                if (commentFragment == null) {
                    commentFragment = CommentFragment.newInstance(serverType);
                    ft.add(R.id.fragment_container, commentFragment, COMMENT_FRAGMENT_TAG);
                } else {
                    ft.show(commentFragment);
                }
                break;
            default:

        }
        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (introFragment != null)
            ft.hide(introFragment);
        if (commentFragment != null)
            ft.hide(commentFragment);
    }


}
