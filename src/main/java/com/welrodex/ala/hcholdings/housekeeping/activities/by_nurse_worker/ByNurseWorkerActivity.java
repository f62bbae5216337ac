/*
 * Hosts a two-tab screen for one nurse-worker listing: an intro tab backed by NurseIntroFragment
 * and a comment tab backed by CommentFragment, both placed in R.id.fragment_container. start()
 * packs quKey and serverType into the Intent, and onCreate reads them back before any fragment is
 * built. Tab clicks go through IntroTabClickListener and CommentTabClickListener, which call
 * updateTabStyle and then showFragment. Those listeners read currentTab to skip re-selecting the
 * tab already shown. After a login started with request code 74 succeeds, onActivityResult asks
 * the intro fragment to open the order screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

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

public class ByNurseWorkerActivity extends BaseActivity {
    TextView commentTab;
    private static final String QU_KEY_EXTRA = "qu_key";
    protected String quKey;
    FragmentManager fragmentManager;
    private static final String INTRO_FRAGMENT_TAG = "byNurseWorkerActivity_intro_fragment";
    private static final String COMMENT_FRAGMENT_TAG = "byNurseWorkerActivity_comment_frag";
    /**
     * Null means the fragment has not been added yet; each one is either found by tag after
     * recreation or created the first time its tab is chosen in showFragment.
     */
    Fragment introFragment, commentFragment;
    int serverType;
    static final int TAB_INTRO = 0, TAB_COMMENT = 1;
    /**
     * Holds the last tab passed to updateTabStyle, which is the value the tab listeners compare
     * against.
     */
    int currentTab = TAB_INTRO;

    TextView introTab;

    public static void start(Context context, String quKey, int serverType) {
        Intent intent = new Intent(context, ByNurseWorkerActivity.class);
        intent.putExtra(QU_KEY_EXTRA, quKey);
        intent.putExtra("serverType", serverType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quKey = getIntent().getStringExtra(QU_KEY_EXTRA);
        setContentView(R.layout.activity_by_nurse_worker);
        serverType = getIntent().getIntExtra("serverType", 0);
        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag first means that after the activity is recreated,
        // showFragment reuses the restored fragments instead of adding second copies into the
        // container.
        introFragment = fragmentManager.findFragmentByTag(INTRO_FRAGMENT_TAG);
        commentFragment = fragmentManager.findFragmentByTag(COMMENT_FRAGMENT_TAG);
        showFragment(TAB_INTRO);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.ret_iv01).setOnClickListener(new BackButtonClickListener(this));
        introTab = (TextView) findViewById(R.id.selector1);
        commentTab = (TextView) findViewById(R.id.selector2);
        introTab.setText("介绍");
        commentTab.setText("评价");
        updateTabStyle(TAB_INTRO);
        introTab.setOnClickListener(new IntroTabClickListener(this));
        commentTab.setOnClickListener(new CommentTabClickListener(this));
    }

    /**
     * Records tab as currentTab and swaps text colour and rounded background between the two tabs.
     * Any value other than TAB_INTRO or TAB_COMMENT changes currentTab but no styling.
     */
    void updateTabStyle(int tab) {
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
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // 74 is the request code OrderButtonClickListener passes to LoginActivity.startForResult,
        // so a successful login resumes the order the user tried to open.
        if (reqCode == 74 && resCode == RESULT_OK) {
            ((NurseIntroFragment) introFragment).goToOrder();
        }
    }

    /**
     * Every call hides both existing fragments in the same transaction, then adds the chosen one
     * on first use or shows it again, so only the chosen tab's fragment stays visible after
     * commit.
     */
    final void showFragment(int tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tab) {
            case TAB_INTRO:
                if (introFragment == null) {
                    introFragment = new NurseIntroFragment();
                    transaction.add(R.id.fragment_container, introFragment, INTRO_FRAGMENT_TAG);
                } else {
                    transaction.show(introFragment);
                }
                break;
            case TAB_COMMENT:
                if (commentFragment == null) {
                    commentFragment = CommentFragment.newInstance(serverType);
                    transaction.add(R.id.fragment_container, commentFragment, COMMENT_FRAGMENT_TAG);
                }
                else {
                    transaction.show(commentFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (introFragment != null) {
            transaction.hide(introFragment);
        }
        if (commentFragment != null) {
            transaction.hide(commentFragment);
        }
    }
}
