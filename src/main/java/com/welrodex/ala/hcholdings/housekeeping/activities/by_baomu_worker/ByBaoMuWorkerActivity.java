/*
 * Hosts a two-tab page, intro and comments, in one fragment container, switching between them with
 * hide and show rather than replace so each fragment keeps its state. Fragments are created lazily
 * on first display and tagged, and onCreate looks them up by tag so that fragments restored by the
 * FragmentManager after recreation are reused, not added twice. The tab click listeners call
 * updateTabStyle and showTab together, and selectedTab records the current tab. A successful
 * result for request 73 is forwarded to the intro fragment's startOrder.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.CommentFragment;

/**
 * 保姆点单
 */
public class ByBaoMuWorkerActivity extends BaseActivity
{
    TextView introTab;
    TextView commentTab;
    // 保姆点单页
    Fragment introFragment;
    // 评价页
    Fragment commentFragment;

    // 区域标识符
    protected String quKey;
    // 服务id
    int serverType;
    private static final String QU_KEY = "qu_key";

    private static final String INTRO_FRAGMENT_TAG = "intro_fragment";
    private static final String COMMENT_FRAGMENT_TAG = "comment_frag";

    // 当前选中页签
    int selectedTab = TAB_INTRO;
    /**
     * Tab indices accepted by showTab and updateTabStyle; any other value makes showTab hide both
     * fragments and show nothing, and updateTabStyle only records it.
     */
    static final int TAB_INTRO = 0;
    static final int TAB_COMMENT = 1;
    FragmentManager fragmentManager;

    Fragment fragment;

    /**
     * The area key and service type travel as intent extras; onCreate reads the service type back
     * with a default of 0 when it is absent.
     */
    public static void start(Context context, String quKey, int serverType) {
        Intent callIntent = new Intent(context, ByBaoMuWorkerActivity.class);
        callIntent.putExtra(QU_KEY, quKey);
        callIntent.putExtra("serverType", serverType);
        context.startActivity(callIntent);
    }


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        quKey = getIntent().getStringExtra(QU_KEY);
        serverType = getIntent().getIntExtra("serverType", 0);

		setContentView(R.layout.activity_by_baomu_worker);
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored fragments under these tags;
        // picking them up here makes showTab show them instead of adding duplicates, and null
        // means the fragment is not created yet.
        introFragment = fragmentManager.findFragmentByTag(INTRO_FRAGMENT_TAG);
        commentFragment = fragmentManager.findFragmentByTag(COMMENT_FRAGMENT_TAG);

        // The intro tab is shown on every creation, even if the comment tab was visible before
        // recreation, because selectedTab starts at TAB_INTRO and hideFragments hides every
        // restored fragment first.
        showTab(TAB_INTRO);
        initViews();
    }


    /**
     * 初始化各控件
     */
    private void initViews()
    {
        // 导航条
        // 后退
        findViewById(R.id.ret_iv01).setOnClickListener(new BackClickListener(this));
        introTab = (TextView) findViewById(R.id.selector1);
        commentTab = (TextView) findViewById(R.id.selector2);
        introTab.setText("介绍");
        commentTab.setText("评价");
        // 默认选中介绍
        updateTabStyle(TAB_INTRO);

        introTab.setOnClickListener(new IntroTabClickListener(this));
        commentTab.setOnClickListener(new CommentTabClickListener(this));
    }


    // 更新页签样式
    void updateTabStyle(int tabIndex)
    {
        // The selected index is stored before styling so the tab listeners can compare against it;
        // each branch restyles both tabs, giving the selected one white text on an orange
        // half-rounded background and the other orange text on white.
        selectedTab = tabIndex;

        // 介绍
        if (tabIndex == TAB_INTRO)
        {
            introTab.setTextColor(ContextCompat.getColor(this,
                        R.color.white));
            introTab.setBackgroundResource(R.drawable.corner_half_orange_left);

            commentTab.setTextColor(ContextCompat.getColor(this,
                        R.color.Orange500));
            commentTab.setBackgroundResource(R.drawable.corner_half_white_right);
        }

        // 评价
        if (tabIndex == TAB_COMMENT)
        {
            introTab.setTextColor(ContextCompat.getColor(this,
                        R.color.Orange500));
            introTab.setBackgroundResource(R.drawable.corner_half_white_left);

            commentTab.setTextColor(ContextCompat.getColor(this,
                        R.color.white));
            commentTab.setBackgroundResource(R.drawable.corner_half_orange_right);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 73 makes the intro fragment call startOrder; introFragment is
        // non-null here because onCreate always shows the intro tab, and the cast relies on
        // showTab creating a ByBaoMuWorkerIntroFragment.
        if (requestCode == 73)
        {
            if (resultCode == RESULT_OK)
            {
                ((ByBaoMuWorkerIntroFragment) introFragment).startOrder();
            }
        }
    }


    /**
     * 打开指定页签
     */
    final void showTab(int tabIndex)
    {
        // All changes go into one transaction committed at the end, so hiding the old tab and
        // showing the new one take effect together.
        FragmentTransaction ts = fragmentManager.beginTransaction();
        hideFragments(ts);

        switch (tabIndex)
        {
            case TAB_INTRO:
                // Trace: a first tap on comments hides intro, then creates and adds the comment
                // fragment; tapping intro later hides comments and shows the existing intro
                // fragment, so neither is rebuilt.
                if (introFragment == null)
                {
                    introFragment = new ByBaoMuWorkerIntroFragment();
                    ts.add(R.id.fragment_container,
                            introFragment,
                            INTRO_FRAGMENT_TAG);
                } else
                {
                    ts.show(introFragment);
                }
                break;

            case TAB_COMMENT:
                if (commentFragment == null)
                {
                    // The comment fragment receives the serverType read from the launching intent.
                    commentFragment = CommentFragment.newInstance(serverType);
                    ts.add(R.id.fragment_container,
                            commentFragment,
                            COMMENT_FRAGMENT_TAG);
                } else
                {
                    ts.show(commentFragment);
                }
                break;

            default:
                break;
        }

        ts.commit();
    }


    /**
     * 隐藏页面
     */
    private void hideFragments(FragmentTransaction ts)
    {
        // Only fragments that already exist are hidden; the one about to be shown is hidden as
        // well and then shown again by showTab within the same transaction.
        if (introFragment != null)
        {
            ts.hide(introFragment);
        }

        if (commentFragment != null)
        {
            ts.hide(commentFragment);
        }
    }
}
