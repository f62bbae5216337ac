/*
 * Shows comments split into four tabs, indexes 0 to 3, each backed by its own CommentListFragment.
 * A tab's fragment is created on first selection and is afterwards only shown or hidden inside the
 * same container. onCreate reads the server type from the intent and re-finds any fragments the
 * FragmentManager restored under their fixed tags. It then runs initAll and selects the saved or
 * default tab. selectTab is the single entry point for the tab buttons: choosing a new tab swaps
 * fragments and restyles the buttons, while choosing the current tab again asks that tab's
 * fragment to refresh.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.fragment.CommentListFragment;

public class CommentActivity extends NewBaseActivity {

    private RelativeLayout rootLayout;
    private ImageView backImage;
    private TextView titleText;
    private Button allButton,godButton,middleButton,badButton;
    private View.OnClickListener clickListener;
    /**
     * Both are filled from the theme by loadThemeColors during initUi, and each falls back to
     * opaque white when its attribute is missing.
     */
    private int primaryColor, secondaryColor;//闲置的字体颜色，选中的字体颜色
    private FragmentManager fragmentManager;
    private CommentListFragment allFragment,godFragment,middleFragment,badFragment;
    /**
     * Fixed fragment tags let onCreate recover fragments the FragmentManager re-adds after
     * recreation, so a restored activity reuses them instead of adding second copies to the
     * container.
     */
    private final String allTag="commentActivity_Fragment_Default_All";
    private final String godTag="commentActivity_Fragment_Default_God";
    private final String middleTag="commentActivity_Fragment_Default_Middle";
    private final String badTag="commentActivity_Fragment_Default_Bad";
    private final String nowSelectKey="nowSelect_key";

    /**
     * Starts at -1 so the first selectTab call never matches it and always goes through the add or
     * show path; after that it holds the current tab, 0 to 3.
     */
    private int nowSelect=-1;
    /**
     * Passed unchanged to every fragment as its "type" argument; it is null if the launching
     * intent lacks the extra.
     */
    private String serverType;//ServerType

    @Override
    protected void initHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Intent intent=getIntent();
        serverType=intent.getStringExtra("serverType_key");

        // Tab 0 on a fresh start; after recreation, the index that onSaveInstanceState stored.
        int defaultSelect=0;
        if(savedInstanceState!=null){
            defaultSelect=savedInstanceState.getInt(nowSelectKey);
        }
        // On a fresh start the tag lookups below return null. After recreation they return the
        // restored fragments, which selectTab then shows instead of creating new ones.
        fragmentManager=getSupportFragmentManager();

        //获取fragment
        allFragment=(CommentListFragment)fragmentManager.findFragmentByTag(allTag);
        godFragment=(CommentListFragment)fragmentManager.findFragmentByTag(godTag);
        middleFragment=(CommentListFragment)fragmentManager.findFragmentByTag(middleTag);
        badFragment=(CommentListFragment)fragmentManager.findFragmentByTag(badTag);

        // selectTab comes after initAll because updateButtonStyles uses the button fields and
        // theme colors, which are only assigned in initUi.
        initAll();
        selectTab(defaultSelect);
    }

    /**
     * 读取Theme中设置的颜色
     */
    private void loadThemeColors(){
        /*获取Style中设置的颜色*/
        TypedArray ta=getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary,R.attr.mainColorHelp});
        // Index 0 is colorPrimary and index 1 is mainColorHelp, matching the order of the
        // attribute array. The finally block recycles the TypedArray even if a lookup throws.
        try{
            primaryColor=ta.getColor(0,0xFFFFFFFF);
            secondaryColor=ta.getColor(1,0xFFFFFFFF);
        }finally {
            ta.recycle();
        }
    }

    @Override
    protected void initUi() {
        // Colors are loaded before the buttons are looked up, so they are set before the first
        // updateButtonStyles call.
        loadThemeColors();
        rootLayout=(RelativeLayout)findViewById(R.id.relativeLayoutRoot);
        backImage=(ImageView)findViewById(R.id.imageViewBack);
        titleText=(TextView)findViewById(R.id.textViewToolbarTitle);
        allButton=(Button)findViewById(R.id.buttonAll);
        godButton=(Button)findViewById(R.id.buttonGod);
        middleButton=(Button)findViewById(R.id.buttonMiddle);
        badButton=(Button)findViewById(R.id.buttonBad);

        initClickListeners();
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("用户评价");
    }

    private void initClickListeners(){
        clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener dispatches by view id. Each of the four buttons maps to a fixed tab
                // index 0 to 3, the same number later sent to the fragment as its level.
                switch (v.getId()){
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.buttonAll:
                        selectTab(0);
                        break;
                    case R.id.buttonGod:
                        selectTab(1);
                        break;
                    case R.id.buttonMiddle:
                        selectTab(2);
                        break;
                    case R.id.buttonBad:
                        selectTab(3);
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        allButton.setOnClickListener(clickListener);
        godButton.setOnClickListener(clickListener);
        middleButton.setOnClickListener(clickListener);
        badButton.setOnClickListener(clickListener);
    }

    /**
     * A different tab hides every existing fragment, then either adds the target with its
     * arguments or shows it, all in one transaction. Example: selectTab(2) with nothing created
     * adds middleFragment under middleTag; a later selectTab(0) hides it and adds allFragment;
     * selecting 2 again only shows middleFragment.
     */
    private void selectTab(int index){
        if(nowSelect!=index){
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            // Hiding the target here as well does no harm, because the show call later in the same
            // transaction makes it visible again.
            hideAllFragments(transaction);

            switch (index){
                case 0:
                    if(allFragment==null){
                        allFragment=new CommentListFragment();
                        allFragment.setArguments(createFragmentArguments(0));
                        transaction.add(R.id.frameLayoutContainer,allFragment,allTag);
                    }else{
                        transaction.show(allFragment);
                    }
                    break;
                case 1:
                    if(godFragment==null){
                        godFragment=new CommentListFragment();
                        godFragment.setArguments(createFragmentArguments(1));
                        transaction.add(R.id.frameLayoutContainer,godFragment,godTag);
                    }else{
                        transaction.show(godFragment);
                    }
                    break;
                case 2:
                    if(middleFragment==null){
                        middleFragment=new CommentListFragment();
                        middleFragment.setArguments(createFragmentArguments(2));
                        transaction.add(R.id.frameLayoutContainer,middleFragment,middleTag);
                    }else{
                        transaction.show(middleFragment);
                    }
                    break;
                case 3:
                    if(badFragment==null){
                        badFragment=new CommentListFragment();
                        badFragment.setArguments(createFragmentArguments(3));
                        transaction.add(R.id.frameLayoutContainer,badFragment,badTag);
                    }else{
                        transaction.show(badFragment);
                    }
                    break;
            }

            // commitAllowingStateLoss lets a tab switch go through even after the activity state
            // has been saved, accepting that such a change may not be kept in that saved state.
            transaction.commitAllowingStateLoss();

            //更新按钮背景
            updateButtonStyles(index);
            // nowSelect changes only on this branch, after the commit; the refresh branch leaves
            // it as it was.
            nowSelect=index;
        }else{
            // The same index as before means its fragment already exists, so it is only reloaded.
            // An index outside 0 to 3 matches no case and does nothing.
            switch (index){
                case 0:
                    refreshFragment(0);
                    break;
                case 1:
                    refreshFragment(1);
                    break;
                case 2:
                    refreshFragment(2);
                    break;
                case 3:
                    refreshFragment(3);
                    break;
            }
        }
    }

    private Bundle createFragmentArguments(int level){
        Bundle bundle=new Bundle();
        // level equals the tab index, so tab 1 gets level 1.
        bundle.putString("type",serverType);
        bundle.putInt("level",level);
        return bundle;
    }

    private void hideAllFragments(FragmentTransaction transaction){
        if(allFragment!=null){
            transaction.hide(allFragment);
        }
        if(godFragment!=null){
            transaction.hide(godFragment);
        }
        if(middleFragment!=null){
            transaction.hide(middleFragment);
        }
        if(badFragment!=null){
            transaction.hide(badFragment);
        }
    }

    /**
     * 更新按钮背景
     */
    private void updateButtonStyles(int select){
        // Every button is first reset to the unselected look. Then the button for select gets the
        // solid background and secondaryColor text. An index outside 0 to 3 leaves all buttons in
        // the reset state.
        allButton.setBackgroundResource(R.drawable.normal_stroke_background_circle_narrow);
        godButton.setBackgroundResource(R.drawable.normal_stroke_background_circle_narrow);
        middleButton.setBackgroundResource(R.drawable.normal_stroke_background_circle_narrow);
        badButton.setBackgroundResource(R.drawable.normal_solid_background_circle_narrow_unenable);

        allButton.setTextColor(primaryColor);
        godButton.setTextColor(primaryColor);
        middleButton.setTextColor(primaryColor);
        badButton.setTextColor(secondaryColor);

        if(select==0){
            allButton.setBackgroundResource(R.drawable.normal_solid_background_circle_narrow);
            allButton.setTextColor(secondaryColor);
        }else if(select==1){
            godButton.setBackgroundResource(R.drawable.normal_solid_background_circle_narrow);
            godButton.setTextColor(secondaryColor);
        }else if(select==2){
            middleButton.setBackgroundResource(R.drawable.normal_solid_background_circle_narrow);
            middleButton.setTextColor(secondaryColor);
        }else if(select==3){
            badButton.setBackgroundResource(R.drawable.normal_solid_background_circle_narrow);
            badButton.setTextColor(secondaryColor);
        }
    }

    /**
     * 刷新fragment
     */
    public void refreshFragment(int index){
        // Public, so other code can ask a tab to reload. The null checks skip a tab whose fragment
        // has not been created yet.
        switch (index){
            case 0:
                if(allFragment!=null){
                    allFragment.refresh();
                }
                break;
            case 1:
                if(godFragment!=null){
                    godFragment.refresh();
                }
                break;
            case 2:
                if(middleFragment!=null){
                    middleFragment.refresh();
                }
                break;
            case 3:
                if(badFragment!=null){
                    badFragment.refresh();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current tab so onCreate can select it again after recreation; the fragments
        // themselves come back through the FragmentManager.
        outState.putInt(nowSelectKey,nowSelect);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void doBack() {
        super.doBack();
        // finish runs after the base back handling so that the screen closes.
        finish();
    }

}
