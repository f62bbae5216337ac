/*
 * Hosts the moving-service page as two tabs sharing one container: an intro tab backed by
 * MoveIntroFragment and a comment tab backed by a CommentFragment built from the serverType extra.
 * onCreate reads serverType, recovers any fragments already registered under their tags, shows the
 * intro tab, then wires the back button and the tab labels. A tab click calls updateTabs for
 * styling and showFragment for content. showFragment hides both fragments, then either adds the
 * chosen one on first use or shows it again. currentTab records the selected tab, so the tab
 * listeners can ignore a click on the tab already selected.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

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

public class MoveIntroductionActivity_v2 extends BaseActivity {

    private static final String TAG_INTRO_FRAGMENT = "intro_fragment";
    private static final String TAG_COMMENT_FRAGMENT = "comment_frag";
    static final int TAB_INTRO = 0;
    static final int TAB_COMMENT = 1;
    FragmentManager fragmentManager;
    int serverType;
    Fragment introFragment;
    Fragment introFragmentHolder;
    Fragment commentFragment;
    TextView introTab;
    TextView commentTab;
    int currentTab = TAB_INTRO;

    /**
     * Launch helper; the type is stored under serverType and later passed to
     * CommentFragment.newInstance when the comment tab is first opened.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, MoveIntroductionActivity_v2.class);
        starter.putExtra("serverType", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverType=getIntent().getIntExtra("serverType",0);//获取到serverType的值

        setContentView(R.layout.activity_move_introduction_activity_v2);

        fragmentManager = getSupportFragmentManager();

        // After recreation the fragment manager restores its fragments, so looking them up by tag
        // keeps showFragment from adding a second copy of either one.
        introFragmentHolder = fragmentManager.findFragmentByTag(TAG_INTRO_FRAGMENT);
        commentFragment = fragmentManager.findFragmentByTag(TAG_COMMENT_FRAGMENT);

        // Content is shown first; tab styling waits for initViews, because updateTabs needs
        // introTab and commentTab to have been found.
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
        introTab.setOnClickListener(new TabIntroClickListener(this));
        commentTab.setOnClickListener(new TabCommentClickListener(this));

    }

    /**
     * Sets currentTab and swaps the orange and white styling between the two labels; an index
     * other than TAB_INTRO or TAB_COMMENT only changes currentTab.
     */
    void updateTabs(int index) {
        currentTab = index;
        if(index == TAB_INTRO) {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            introTab.setBackgroundResource(R.drawable.corner_half_orange_left);
            commentTab.setTextColor(ContextCompat.getColor(this, R.color.Orange500));
            commentTab.setBackgroundResource(R.drawable.corner_half_white_right);
        }
        if(index == TAB_COMMENT) {
            introTab.setTextColor(ContextCompat.getColor(this, R.color.Orange500));
            introTab.setBackgroundResource(R.drawable.corner_half_white_left);
            commentTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            commentTab.setBackgroundResource(R.drawable.corner_half_orange_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 75 with RESULT_OK opens the order screen through the intro fragment; the
        // cast holds because only a MoveIntroFragment is ever added under the intro tag.
        if (requestCode == 75 && resultCode == RESULT_OK) {
            ((MoveIntroFragment)introFragmentHolder).openOrder();
        }
    }

    final void showFragment(int which) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments are hidden first, so only the chosen one ends up visible in
        // fragment_container.
        hideFragments(transaction);
        switch (which) {
            case TAB_INTRO:
                // The first selection adds the fragment under its tag; later selections only show
                // it again, which keeps its existing views and state.
                if(introFragmentHolder == null) {
                    introFragmentHolder = new MoveIntroFragment();
                    transaction.add(R.id.fragment_container, introFragmentHolder, TAG_INTRO_FRAGMENT);
                } else {
                    transaction.show(introFragmentHolder);
                }
                break;
            case TAB_COMMENT:
                if(commentFragment == null) {
                    commentFragment = CommentFragment.newInstance(serverType);
                    transaction.add(R.id.fragment_container, commentFragment, TAG_COMMENT_FRAGMENT);
                } else {
                    transaction.show(commentFragment);
                }
                break;
        }
        // commit() schedules the transaction rather than running it at once; a which value
        // matching neither tab just hides both fragments.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if(introFragmentHolder != null) transaction.hide(introFragmentHolder);
        if(commentFragment != null) transaction.hide(commentFragment);
    }
}
