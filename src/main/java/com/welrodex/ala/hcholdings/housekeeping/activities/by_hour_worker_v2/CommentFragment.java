/*
 * Hosts four tabs (all, good, bad and image), each backed by a child CommentsFragment placed in
 * the same content frame. onCreateView binds the tab frames and labels, looks up any children the
 * child fragment manager already holds under fixed tags, then shows tab 0 and paints it as
 * selected. TabClickListener sends each tab tap back into highlightTab and showFragment, which
 * rely on the view fields and fragmentManager that onCreateView sets. The server type read from
 * the arguments is passed unchanged into every child's arguments.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.comments.CommentsFragment;

public class CommentFragment extends Fragment {

    /**
     * Each tag must stay distinct and unchanged, because onCreateView finds restored children by
     * it. A mismatch would leave a restored child unreferenced while showFragment adds a new one
     * over it.
     */
    private static final String BAD_FRAGMENT_TAG = "bad_fragment";
    private static final String IMAGE_FRAGMENT_TAG = "iamge_fragment";
    private static final String ALL_FRAGMENT_TAG = "all_fragment";
    private static final String GOOD_FRAGMENT_TAG = "good_fragment";
    private static final String INPUT_KEY = "input";
    public static final String SERVER_TYPE_KEY = "serverType";
    FrameLayout allFrame, goodFrame, badFrame, imageFrame, contentFrame;
    TextView allText, goodText, badText, imageText;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    View.OnClickListener tabClickListener;
    BaseActivity activity;

    FragmentManager fragmentManager;
    /**
     * Each is null until its tab is first shown or a restored child is found by tag.
     * hideAllFragments and showFragment treat null as not yet added.
     */
    Fragment allFragment, goodFragment, badFragment, imageFragment;

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int serverType;

    /**
     * The server type goes into the arguments bundle rather than a field because the framework
     * keeps arguments across recreation, while fields are lost.
     */
    public static CommentFragment newInstance(int retailerServerType) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt(SERVER_TYPE_KEY, retailerServerType);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value was stored with putInt, so getSerializable returns a boxed Integer, which
            // the cast unboxes.
            serverType = (int)getArguments().getSerializable(SERVER_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        activity = (BaseActivity) getActivity();
        allFrame = (FrameLayout)view.findViewById(R.id.frameLayoutAll);
        goodFrame = (FrameLayout)view.findViewById(R.id.frameLayoutGood);
        badFrame = (FrameLayout)view.findViewById(R.id.frameLayoutBad);
        imageFrame = (FrameLayout)view.findViewById(R.id.frameLayoutImage);
        allText = (TextView)view.findViewById(R.id.textViewAll);
        goodText = (TextView)view.findViewById(R.id.textViewGood);
        badText = (TextView)view.findViewById(R.id.textViewBad);
        imageText = (TextView)view.findViewById(R.id.textViewImage);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewComments);
        contentFrame = (FrameLayout)view.findViewById(R.id.frameLayoutContent);
        fragmentManager = getChildFragmentManager();
        // After a configuration change the child manager recreates its children by itself.
        // Fetching them by tag here reuses them, so showFragment shows them instead of adding
        // duplicates.
        allFragment = fragmentManager.findFragmentByTag(ALL_FRAGMENT_TAG);
        goodFragment = fragmentManager.findFragmentByTag(GOOD_FRAGMENT_TAG);
        badFragment = fragmentManager.findFragmentByTag(BAD_FRAGMENT_TAG);
        imageFragment = fragmentManager.findFragmentByTag(IMAGE_FRAGMENT_TAG);
        // The fragment always opens on the all tab, even if another tab was visible before
        // recreation. The highlight below is kept in step with index 0.
        showFragment(0);
        setupTabClickListeners();
        // 初始化顏色
        highlightTab(0);

        return view;
    }
    /**
     * Resets all four tabs to the unselected background and text color, then marks only the tab at
     * selectedTab. Indices 0 to 3 match TabClickListener and showFragment, and any other index
     * leaves every tab unselected.
     */
    final void highlightTab(int selectedTab) {
        // 重置所有标签的背景
        allFrame.setBackgroundResource(R.drawable.fragment_comment_unselect_background);
        goodFrame.setBackgroundResource(R.drawable.fragment_comment_unselect_background);
        badFrame.setBackgroundResource(R.drawable.fragment_comment_unselect_background);
        imageFrame.setBackgroundResource(R.drawable.fragment_comment_unselect_background);

        // 高亮选中的标签，并改变文字颜色
        int unselectColor = getResources().getColor(R.color.fragment_comment_unselect_color);
        int selectColor = getResources().getColor(R.color.fragment_comment_select_color);

        allText.setTextColor(unselectColor);
        goodText.setTextColor(unselectColor);
        badText.setTextColor(unselectColor);
        imageText.setTextColor(unselectColor);
        if (selectedTab == 0) {
            allFrame.setBackgroundResource(R.drawable.fragment_comment_select_background);
            allText.setTextColor(selectColor);
        } else if (selectedTab == 1) {
            goodFrame.setBackgroundResource(R.drawable.fragment_comment_select_background);
            goodText.setTextColor(selectColor);
        } else if (selectedTab == 2) {
            badFrame.setBackgroundResource(R.drawable.fragment_comment_select_background);
            badText.setTextColor(selectColor);
        } else if (selectedTab == 3) {
            imageFrame.setBackgroundResource(R.drawable.fragment_comment_select_background);
            imageText.setTextColor(selectColor);
        }
    }
    /**
     * One shared listener serves all four frames and tells them apart by view id.
     */
    private void setupTabClickListeners() {
        tabClickListener = new TabClickListener(this);
        allFrame.setOnClickListener(tabClickListener);
        goodFrame.setOnClickListener(tabClickListener);
        badFrame.setOnClickListener(tabClickListener);
        imageFrame.setOnClickListener(tabClickListener);
    }

    //根據索引切換底下fragment
    final void showFragment(int index) {
        // Hiding and showing happen in one transaction, so only the chosen child is visible after
        // commit. Children are created on first selection, each given its tab index under
        // selectFragment plus the server type, and are then kept alive by hide and show so their
        // state is not rebuilt. For example, the first tap on bad hides the other children and
        // adds a new child tagged bad_fragment, and a later tap only shows it. An index outside 0
        // to 3 just hides everything.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        switch (index) {
            case 0:
                if (allFragment == null) {
                    allFragment = new CommentsFragment();
                    Bundle args = new Bundle();
                    args.putInt("selectFragment", 0);
                    args.putInt(SERVER_TYPE_KEY, serverType);
                    allFragment.setArguments(args);
                    transaction.add(R.id.frameLayoutContent,
                            allFragment, ALL_FRAGMENT_TAG);
                } else {
                    transaction.show(allFragment);
                }
                break;
            case 1:
                if (goodFragment == null) {
                    goodFragment = new CommentsFragment();
                    Bundle args = new Bundle();
                    args.putInt("selectFragment", 1);
                    args.putInt(SERVER_TYPE_KEY, serverType);
                    goodFragment.setArguments(args);
                    transaction.add(R.id.frameLayoutContent,
                            goodFragment, GOOD_FRAGMENT_TAG);
                } else {
                    transaction.show(goodFragment);
                }
                break;
            case 2:
                if (badFragment == null) {
                    badFragment = new CommentsFragment();
                    Bundle args = new Bundle();
                    args.putInt("selectFragment", 2);
                    args.putInt(SERVER_TYPE_KEY, serverType);
                    badFragment.setArguments(args);
                    transaction.add(R.id.frameLayoutContent,
                            badFragment, BAD_FRAGMENT_TAG);
                } else {
                    transaction.show(badFragment);
                }
                break;
            case 3:
                if (imageFragment == null) {
                    imageFragment = new CommentsFragment();
                    Bundle args = new Bundle();
                    args.putInt("selectFragment", 3);
                    args.putInt(SERVER_TYPE_KEY, serverType);
                    imageFragment.setArguments(args);
                    transaction.add(R.id.frameLayoutContent,
                            imageFragment, IMAGE_FRAGMENT_TAG);
                } else {
                    transaction.show(imageFragment);
                }
                break;
        }

        // commit schedules the transaction to run on the main thread rather than running it
        // immediately.
        transaction.commit(); // 提交 Fragment 事务
    }
    /**
     * Skips null children, since a tab that was never selected has nothing added to hide.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (goodFragment != null) {
            transaction.hide(goodFragment);
        }
        if (badFragment != null) {
            transaction.hide(badFragment);
        }
        if (imageFragment != null) {
            transaction.hide(imageFragment);
        }
    }
}
