/*
 * Hosts an introduction fragment and a comment fragment in one container, with two text tabs
 * styled as a segmented control. onCreate reads the key and service type from the intent, finds
 * any fragments kept across recreation by tag, shows the intro tab and wires the tab views.
 * Switching tabs hides every existing fragment, then shows the chosen one, adding it on first use,
 * so each fragment keeps its state while hidden. A successful result for request 72 is passed to
 * the intro fragment to place an order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.app.Activity;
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

public class ByHourWorkerIntroductionActivityV2 extends BaseActivity {
    /**
     * serverType defaults to 0 when the extra is missing, and in this class it is only passed on
     * to the comment fragment.
     */
    public static void start(Context context, String quKey, int serverType) {
        Intent intent = new Intent(context, ByHourWorkerIntroductionActivityV2.class);
        intent.putExtra(EXTRA_QU_KEY, quKey);
        intent.putExtra("serverType", serverType);
        context.startActivity(intent);
    }

    private static final String EXTRA_QU_KEY = "qu_key";
    protected String quKey;
    int serverType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quKey = getIntent().getStringExtra(EXTRA_QU_KEY);
        serverType = getIntent().getIntExtra("serverType", 0);
        setContentView(R.layout.activity_by_hour_worker_introduction_activity_v2);
        fragmentManager = getSupportFragmentManager();
        // Looking up by tag reuses fragments the FragmentManager restored after recreation.
        // Without this, showFragment would add a second copy on top.
        introFragment = fragmentManager.findFragmentByTag(FRAGMENT_INTRO_TAG);
        commentFragment = fragmentManager.findFragmentByTag(FRAGMENT_COMMENT_TAG);
        // currentTab is not saved, so a recreated screen always starts on the intro tab.
        showFragment(TAB_INTRO);
        initViews();
    }

    FragmentManager fragmentManager;
    Fragment introFragment, commentFragment;

    static final int TAB_INTRO = 0;
    static final int TAB_COMMENT = 1;

    private static final String FRAGMENT_INTRO_TAG = "intro_fragment";
    private static final String FRAGMENT_COMMENT_TAG = "comment_frag";
    TextView introTab, commentTab;
    int currentTab = TAB_INTRO;

    private void initViews() {
        findViewById(R.id.ret_iv01).setOnClickListener(new IntroBackClickListener(this));
        introTab = (TextView) findViewById(R.id.selector1);
        commentTab = (TextView) findViewById(R.id.selector2);
        introTab.setText("介绍");
        commentTab.setText("评价");
        updateTabs(TAB_INTRO);
        introTab.setOnClickListener(new ServiceTypeFirstClickListener(this));
        commentTab.setOnClickListener(new ServiceTypeSecondClickListener(this));
    }

    /**
     * Only TAB_INTRO and TAB_COMMENT change the styling. The selected tab gets white text on an
     * orange half-rounded background, and the other gets orange text on white. Any other value is
     * stored in currentTab without touching the views.
     */
    void updateTabs(int currentTabSelector) {
        currentTab = currentTabSelector;
        if (currentTabSelector == TAB_INTRO) {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            introTab.setBackgroundResource(R.drawable.corner_half_orange_left);
            commentTab.setTextColor(ContextCompat.getColor(this, R.color.Orange500));
            commentTab.setBackgroundResource(R.drawable.corner_half_white_right);
        }
        if (currentTabSelector == TAB_COMMENT) {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.Orange500));
            introTab.setBackgroundResource(R.drawable.corner_half_white_left);
            commentTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            commentTab.setBackgroundResource(R.drawable.corner_half_orange_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast relies on introFragment having been set in onCreate. Code 72 must match the
        // request that launched the result. As with the subscribe button, no order is placed
        // before the intro has loaded (a recreated screen may get the result first).
        if (requestCode == 72 && resultCode == Activity.RESULT_OK
                && ((ByHourWorkerIntroFragment) introFragment).dataLoaded) {
            ((ByHourWorkerIntroFragment) introFragment).placeOrder();
        }
    }

    /**
     * Hiding both fragments first means only the chosen one is visible after commit. Fragments are
     * created lazily and added with their tags so onCreate can find them after recreation. An
     * unknown tab number commits a transaction that only hides.
     */
    final void showFragment(int tabNumber) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tabNumber) {
            case TAB_INTRO:
                if (introFragment == null) {
                    introFragment = new ByHourWorkerIntroFragment();
                    transaction.add(R.id.fragment_container, introFragment, FRAGMENT_INTRO_TAG);
                } else transaction.show(introFragment);
                break;
            case TAB_COMMENT:
                if (commentFragment == null) {
                    commentFragment = CommentFragment.newInstance(serverType);
                    transaction.add(R.id.fragment_container, commentFragment, FRAGMENT_COMMENT_TAG);
                } else transaction.show(commentFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (introFragment != null)
            transaction.hide(introFragment);
        if (commentFragment != null)
            transaction.hide(commentFragment);
    }
}
