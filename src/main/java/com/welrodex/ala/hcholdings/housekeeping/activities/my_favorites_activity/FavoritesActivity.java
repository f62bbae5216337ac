/*
 * Shows the user's favorites in one of four FavoritesFragment tabs, placed in a single frame and
 * switched through a title popup. onCreate must find the views and any fragments the fragment
 * manager restored before showing the saved tab. ToolbarClickListener opens the popup and
 * PopupListener applies the choice. Both change currentPosition, popupShowing and the arrow image
 * on this activity. The chosen tab index is saved across recreation.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment.FavoritesFragment;

public class FavoritesActivity extends BaseActivity
{
    /**
     * Tags let findFragments recover fragments the system restored after recreation, so
     * showFragment reuses them instead of adding duplicates.
     */
    private static final String AMAH_FRAGMENT_TAG = "favoritesActivity_amah_fragment";
    private static final String YUESHAO_FRAGMENT_TAG = "favoritesActivity_yueshao_fragment";
    private static final String BABY_FRAGMENT_TAG = "favoritesActivity_baby_fragment";
    private static final String ALL_FRAGMENT_TAG = "favoritesActivity_all_fragment";
    ImageView backButton;
    ImageView arrowView;
    TextView titleView;
    LinearLayout titleLayout;
    FragmentManager fragmentManager;

    /**
     * Index of the visible tab, 0 to 3, shared with PopupListener and saved in
     * onSaveInstanceState.
     */
    int currentPosition = 0;
    FavoritesFragment allFragment;
    FavoritesFragment amahFragment;
    FavoritesFragment yueshaoFragment;
    FavoritesFragment babyFragment;
    int selectedColor;
    int unselectedColor;

    /**
     * Set by ToolbarClickListener when the popup opens and cleared by PopupListener on dismiss; it
     * stops a second popup from opening.
     */
    boolean popupShowing = false;
    
    View.OnClickListener clickListener;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, FavoritesActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        loadColors();
        findViews();
        // On recreation the saved tab is restored; otherwise tab 0 is shown.
        if (savedInstanceState != null)
        {
            currentPosition = savedInstanceState
                    .getInt("position");
        }
        // Must run before showFragment, which needs fragmentManager and the restored fragments to
        // decide between show and add.
        findFragments();
        showFragment(currentPosition);
        setupClickListeners();
    }

    private void setupClickListeners()
    {
        clickListener = new ToolbarClickListener(this);
        backButton.setOnClickListener(clickListener); 
        titleLayout.setOnClickListener(clickListener);    
    }

    void findFragments()
    {
        fragmentManager = getSupportFragmentManager();

        allFragment = (FavoritesFragment) fragmentManager
                .findFragmentByTag(ALL_FRAGMENT_TAG);
        amahFragment = (FavoritesFragment) fragmentManager
                .findFragmentByTag(AMAH_FRAGMENT_TAG);
        yueshaoFragment = (FavoritesFragment) fragmentManager
                .findFragmentByTag(YUESHAO_FRAGMENT_TAG);
        babyFragment = (FavoritesFragment) fragmentManager
                .findFragmentByTag(BABY_FRAGMENT_TAG);
    }

    void loadColors()
    {
        selectedColor = getResources().getColor(
                R.color.activity_favorites_popupwiondow_item_select_color);
        unselectedColor = getResources()
                .getColor(
                        R.color.activity_favorites_popupwiondow_item_unselect_color);
    }

    void findViews()
    {
        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.flavorite_toolbar);
        backButton = (ImageView) toolbarLayout.findViewById(R.id.imageViewBack);
        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        titleLayout = (LinearLayout) findViewById(R.id.linearLayoutTitle);
        titleView.setText("我的收藏");
        arrowView = ((ImageView) findViewById(R.id.imageViewArrow));
    }
    
    /**
     * Marks one popup entry as selected; tabIndex must be a valid index into views. A null array
     * is ignored.
     */
    void highlightTab(int tabIndex, TextView[] views)
    {
        if(views != null)
        {
            // Every entry is reset first so that the one previously selected loses its colour.
            for(int i = 0; i < views.length; i ++)
            {
                views[i].setTextColor(unselectedColor);
            }
            views[tabIndex].setTextColor(selectedColor);
        }
        
    }

    /**
     * Hides every existing tab, then shows the chosen one or, the first time it is needed, creates
     * it with its index as the "selectFragment" argument and adds it under its tag. Indexes other
     * than 0 to 3 leave all tabs hidden. Hidden fragments stay attached, so switching back keeps
     * their state.
     */
    void showFragment(int index)
    {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding happens in the same transaction as the show or add, so the change is applied in
        // one commit.
        hideFragments(fragmentTransaction);
        Bundle bundle = null;
        switch (index)
        {
        case 0:
        {
            if (allFragment == null)
            {
                allFragment = new FavoritesFragment();
                bundle = new Bundle();
                bundle.putInt("selectFragment", 0);
                allFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.frameLayoutContent,
                        allFragment, ALL_FRAGMENT_TAG);
            } else
            {
                fragmentTransaction.show(allFragment);
            }
            break;
        }
        case 1:
        {
            if (amahFragment == null)
            {
                amahFragment = new FavoritesFragment();
                bundle = new Bundle();
                bundle.putInt("selectFragment", 1);
                amahFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.frameLayoutContent,
                        amahFragment, AMAH_FRAGMENT_TAG);
            } else
            {
                fragmentTransaction.show(amahFragment);
            }
            break;
        }
        case 2:
        {
            if (yueshaoFragment == null)
            {
                yueshaoFragment = new FavoritesFragment();
                bundle = new Bundle();
                bundle.putInt("selectFragment", 2);
                yueshaoFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.frameLayoutContent,
                        yueshaoFragment, YUESHAO_FRAGMENT_TAG);
            } else
            {
                fragmentTransaction.show(yueshaoFragment);
            }
            break;
        }
        case 3:
        {
            if (babyFragment == null)
            {
                babyFragment = new FavoritesFragment();
                bundle = new Bundle();
                bundle.putInt("selectFragment", 3);
                babyFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.frameLayoutContent,
                        babyFragment, BABY_FRAGMENT_TAG);
            } else
            {
                fragmentTransaction.show(babyFragment);
            }
            break;
        }
        }
        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction)
    {
        if (allFragment != null)
        {
            fragmentTransaction.hide(allFragment);
        }
        if (amahFragment != null)
        {
            fragmentTransaction.hide(amahFragment);
        }
        if (yueshaoFragment != null)
        {
            fragmentTransaction.hide(yueshaoFragment);
        }
        if (babyFragment != null)
        {
            fragmentTransaction.hide(babyFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Written before calling super so the tab index is stored in the state the activity saves.
        outState.putInt("position", currentPosition);
        super.onSaveInstanceState(outState);
    }
}
