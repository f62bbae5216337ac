/*
 * Drives the home screen's bottom tabs and shows one of four fragments at a time in the
 * home_fragment container. The fragment and tag arrays must stay in the same order, since both are
 * indexed by ItemType.typeCode. selectItem decides per tab whether a login is required and
 * switches through switchFragment; when selectCount is 1, it also asks the chosen fragment to
 * refresh. setVisible toggles the loading overlay, and createInstance is the factory that builds
 * both arrays.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder.OrderChildFragment;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder.OrdersFragment;
import com.welrodex.ala.hcholdings.housekeeping.customViews.LoadView;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.List;

class MainViewImpl implements HomeActivity2.MainView {
    /**
     * The fragment currently shown. It is null until the first switch, which is what makes that
     * switch a plain add rather than a hide-and-show.
     */
    Fragment currentFragment;
    HomeActivity2 activity;
    LoadView loadView;
    RelativeLayout loadingAnimation;
    FrameLayout homeFragmentContainer;
    Fragment[] fragments;
    String[] tags;

    private void switchFragment(Fragment fragment, String tag) {
        // On a finishing activity no transaction is made and currentFragment stays as it was.
        if (!activity.isFinishing()) {
            // Choosing the fragment already shown makes no transaction; for a HomeFragment it only
            // restarts its refresh timer.
            if (currentFragment != fragment) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                if (currentFragment == null) {
                    transaction.add(R.id.home_fragment, fragment, tag).commit();
                } else {
                    if (!fragment.isAdded()) { // 先判断是否被add过
                        // The previous fragment is hidden rather than replaced, so its views and
                        // state survive until it is shown again.
                        transaction.hide(currentFragment).add(R.id.home_fragment, fragment, tag).commit();
                    } else {
                        transaction.hide(currentFragment).show(fragment).commit();
                    }
                }
                currentFragment = fragment;
            } else if (currentFragment instanceof HomeFragment) {
                ((HomeFragment) currentFragment).startRefreshTimer();
            }

        }
    }

    @Override
    public void setCount(int count) {

    }

    public Fragment getFragment(ItemType type) {
        // typeCode must be a valid index into fragments.
        return fragments[type.typeCode];
    }

    public MainViewImpl(HomeActivity2 activity, Fragment[] fragments, String[] tags) {
        this.activity = activity;
        // Views are looked up at construction, so the activity's layout must already be set when
        // this runs.
        this.loadView = (LoadView) activity.findViewById(R.id.loading_view);
        this.loadingAnimation = (RelativeLayout) activity.findViewById(R.id.loading_animation);
        homeFragmentContainer = (FrameLayout) activity.findViewById(R.id.home_fragment);
        this.fragments = fragments;
        this.tags = tags;
    }

    /**
     * Index i here is the fragment that the ItemType with typeCode i selects, and tags[i] is its
     * tag.
     */
    public static MainViewImpl createInstance(HomeActivity2 activity) {
        //initiate menu fragments
        Fragment[] fragments = new Fragment[]
                {new HomeFragment(),
                        new OrdersFragment(),
                        new FindFragment(),
                        new AccountFragment()
                };

        //fragment tags
        String[] tags = new String[]{
                "home_frag1",
                "home_frag2",
                "home_frag3",
                "home_frag4",
        };

        return new MainViewImpl(activity, fragments, tags);
    }

    @Override
    public void setVisible(boolean visible) {
        // Showing makes the overlay visible and starts the LoadView animation; hiding sets both
        // the overlay and the LoadView invisible.
        if (visible) {
            loadingAnimation.setVisibility(View.VISIBLE);
            loadView.startLoadingAnimation();
        } else {
            loadingAnimation.setVisibility(View.INVISIBLE);
            loadView.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshChildFragments() {
        // Walks the activity's fragments and, within each OrdersFragment, its child fragments,
        // calling refreshIfNetworkAvailable on every OrderChildFragment; null lists and null
        // entries are skipped.
        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment1 = fragmentList.get(i);
                if (fragment1 != null && fragment1 instanceof OrdersFragment) {
                    OrdersFragment ordersFragment = (OrdersFragment) fragment1;
                    List<Fragment> fragments = ordersFragment.getChildFragmentManager().getFragments();
                    if (fragments != null) {
                        for (int j = 0; j < fragments.size(); j++) {
                            Fragment fragment2 = fragments.get(j);
                            if (fragment2 != null && fragment2 instanceof OrderChildFragment) {
                                OrderChildFragment orderChildFragment = (OrderChildFragment) fragment2;
                                orderChildFragment.refreshIfNetworkAvailable();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void selectItem(ItemType type, int selectCount) {
        // Account and Orders need a logged-in user; otherwise LoginActivity is started for a
        // result with request code 78 or 79, and the tab does not switch.
        if (type == ItemType.Account) {
            if (MyApp.getInstance().userManager.isLogin()) {
                switchFragment(fragments[type.typeCode], tags[type.typeCode]);
                // A selectCount of exactly 1 also refreshes the tab; any other count only
                // switches.
                if (selectCount == 1) {
                    ((AccountFragment) fragments[type.typeCode]).refreshWhenReady();
                }
            } else {
                LoginActivity.startForResult(activity, true, 78);
            }
        } else if (type == ItemType.Orders) {
            if (MyApp.getInstance().userManager.isLogin()) {
                switchFragment(fragments[type.typeCode], tags[type.typeCode]);
                if (selectCount == 1) {
                    refreshChildFragments();
                }
            } else {
                LoginActivity.startForResult(activity, true, 79);
            }
        } else if (type == ItemType.FirstPage) {
            switchFragment(fragments[type.typeCode], tags[type.typeCode]);
            if (selectCount == 1) {
                ((HomeFragment) fragments[type.typeCode]).startRefreshTimer();
            }

        } else if (type == ItemType.Discover) {
            switchFragment(fragments[type.typeCode], tags[type.typeCode]);
            if (selectCount == 1)
                ((FindFragment) fragments[type.typeCode]).autoRefresh();
        }
    }
}
