/*
 * Shows a worker in two tabs that share one fragment container: an intro fragment and a comment
 * fragment made by CommentFragment.newInstance(serverType). selectTab restyles the two tab labels
 * and records currentTab, and showTab swaps the visible fragment in one transaction. The tab
 * listeners call both, in that order. onCreate looks the fragments up by tag, so fragments
 * restored by the FragmentManager are reused rather than added a second time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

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

public class ByYueSaoWorkerActivity extends BaseActivity {

    /**
     * Read from the intent with 0 as the default and passed only to CommentFragment.newInstance.
     */
    int serverType;
    private static final String QU_KEY = "qu_key";
    private static final String INTRO_FRAGMENT_TAG = "byYueSaoWorkerActivity_intro_fragment";
    private static final String COMMENT_FRAGMENT_TAG = "byYueSaoWorkerActivity_comment_frag";

    public static void start(Context context, String qu, int serverType)
    {
        Intent i = new Intent(context, ByYueSaoWorkerActivity.class);
        i.putExtra(QU_KEY, qu);
        i.putExtra("serverType", serverType);
        context.startActivity(i);
    }

    Fragment introFragment;
    Fragment commentFragment;

    FragmentManager fragmentManager;

    protected String quKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quKey = getIntent().getStringExtra(QU_KEY);
        setContentView(R.layout.activity_by_yuesao_worker);

        serverType = getIntent().getIntExtra("serverType", 0);

        fragmentManager = getSupportFragmentManager();

        // Both lookups return null on first launch, which makes showTab create and add fresh
        // fragments. After recreation they return the restored instances.
        introFragment = fragmentManager.findFragmentByTag(INTRO_FRAGMENT_TAG);
        commentFragment = fragmentManager.findFragmentByTag(COMMENT_FRAGMENT_TAG);

        // Must come after fragmentManager and the tag lookups are set. The screen always opens on
        // the intro tab, even when a comment fragment was restored.
        showTab(0);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.ret_iv01).setOnClickListener(new BackClickListener(this));
        introTab =(TextView) findViewById(R.id.selector1);
        commentTab = (TextView) findViewById(R.id.selector2);

        introTab.setText("介绍");
        commentTab.setText("评价");

        // Runs after both tab views are found, because selectTab dereferences them.
        selectTab(TAB_INTRO);
        introTab.setOnClickListener(new IntroTabClickListener(this));
        commentTab.setOnClickListener(new CommentTabClickListener(this));
    }

    /**
     * Starts at TAB_INTRO to match the showTab(0) in onCreate. The tab listeners compare against
     * it to skip re-selecting the current tab.
     */
    int currentTab = TAB_INTRO;
    TextView introTab;
    TextView commentTab;
    /**
     * Only TAB_INTRO and TAB_COMMENT restyle the tabs. Any other value changes currentTab alone.
     */
    void selectTab(int tab) {
        currentTab = tab;
        if(tab==TAB_INTRO)
        {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            introTab.setBackgroundResource(R.drawable.corner_half_orange_left);
            commentTab.setTextColor(ContextCompat.getColor(this,R.color.Orange500));
            commentTab.setBackgroundResource(R.drawable.corner_half_white_right);
        }
        if(tab==TAB_COMMENT)
        {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.Orange500 ) );
            introTab.setBackgroundResource(R.drawable.corner_half_white_left);
            commentTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            commentTab.setBackgroundResource(R.drawable.corner_half_orange_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // introFragment is non-null here because showTab(0) in onCreate either found it or created
        // it. The cast relies on it being a YueSaoWorkerIntroFragment.
        if(requestCode==76&&resultCode== RESULT_OK) {
            ((YueSaoWorkerIntroFragment)introFragment).openOrder();
        }
    }



    /**
     * Hides every existing fragment, then shows the requested one or adds it on first use under
     * its tag, so later lookups can find it. For example, the first switch to comments hides intro
     * and adds a new comment fragment. Any other tab value hides both and commits an otherwise
     * empty change.
     */
    final void showTab(int tab)
    {
        FragmentTransaction tr = fragmentManager.beginTransaction();
        hideFragments(tr);
        switch (tab)
        {
            case TAB_INTRO:
                if(introFragment == null)
                {
                    introFragment = new YueSaoWorkerIntroFragment();
                    tr.add(R.id.fragment_container, introFragment, INTRO_FRAGMENT_TAG);
                } else {
                    tr.show(introFragment);
                }
                break;
            case TAB_COMMENT:
                if(commentFragment == null)
                {
                    commentFragment = CommentFragment.newInstance(serverType);
                    tr.add(R.id.fragment_container, commentFragment, COMMENT_FRAGMENT_TAG);
                } else {
                    tr.show(commentFragment);
                }
                break;
        }
        tr.commit();
    }

    private void hideFragments(FragmentTransaction tr) {
        if(introFragment!=null)tr.hide(introFragment);
        if(commentFragment!=null)tr.hide(commentFragment);
    }


    /**
     * TAB_INTRO is 0, so the showTab(0) call in onCreate opens this tab.
     */
    static final int TAB_INTRO = 0;
    static final int TAB_COMMENT = 1;
}
