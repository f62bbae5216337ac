/*
 * Shows a static tip screen that lists how long cleaning takes for three home-size ranges, with a
 * back button and a more-menu that offers to dial a support hotline. onCreate inflates the layout
 * and hands off to initAll. initUi reads the theme help color, binds the views and attaches one
 * shared click listener. initConfigUi then sets the headings and builds the rows through
 * fillDetailItems. The shared listener dispatches on view id, so a new clickable view needs both a
 * case in the switch and its own setOnClickListener call.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.common.KeyValue;
import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class TipsDetailsActivity extends NewBaseActivity {

    private RelativeLayout rootLayout;

    private ImageView backButton;
    private ImageView moreButton;

    private int helpColor;

    private TextView tipsTitle;

    private TextView toolbarRightTitle;

    private TextView leftTitle;
    private TextView rightTitle;

    private LinearLayout detailsLayout;

    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips_details);

        initAll();
    }

    /**
     * Reads the theme's mainColorHelp attribute into helpColor and falls back to white when the
     * theme does not define it. The TypedArray is recycled in finally, so it is released even if
     * getColor throws.
     */
    private void readHelpColor() {
        TypedArray appearance = getTheme().obtainStyledAttributes(new int[]{R.attr.mainColorHelp});

        try {
            helpColor = appearance.getColor(0, Color.WHITE);
        } finally {
            appearance.recycle();
        }
    }

    @Override
    protected void initUi() {
        readHelpColor();

        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        backButton = (ImageView) findViewById(R.id.imageViewBack);
        moreButton = (ImageView) findViewById(R.id.imageViewMore);

        tipsTitle = (TextView) findViewById(R.id.textViewTipsTitle);

        toolbarRightTitle = (TextView) findViewById(R.id.textViewToolbarRightTitle);

        leftTitle = (TextView) findViewById(R.id.textViewLeftTitle);
        rightTitle = (TextView) findViewById(R.id.textViewRightTitle);

        detailsLayout = (LinearLayout) findViewById(R.id.linearLayoutDetails);

        bindClickListeners();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initConfigUi() {
        // Uses views bound in initUi, so it has to run after initUi. The newline splits the
        // heading across two lines.
        tipsTitle.setText("不清楚\n需要多长的时间?");

        leftTitle.setText("住房面积");
        rightTitle.setText("打扫面积");

        // Each KeyValue pairs an area range as the key, shown in the left column, with an
        // estimated duration as the value, shown in the right column.
        List<KeyValue> items = new ArrayList<>();

        items.add(new KeyValue("小于80平方米", "3小时"));
        items.add(new KeyValue("80到120平方米", "4小时"));
        items.add(new KeyValue("大于120平方米", "5小时以上"));

        fillDetailItems(detailsLayout, items);
    }

    @Override
    protected void initHttp() {

    }

    private void bindClickListeners() {
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.imageViewMore:
                        // Holds the more button's on-screen position. Only the y value reaches the
                        // popup; x is passed as 0.
                        final int[] xy = new int[2];

                        moreButton.getLocationOnScreen(xy);

                        List<KeyValue> moreActions = new ArrayList<>();
                        moreActions.add(new KeyValue("联系客服", "联系客服"));

                        DialogHelper.showListPopup(TipsDetailsActivity.this, rootLayout, moreButton, 0, xy[1], moreActions, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is the only entry, the support contact. Dialing is
                                // skipped when the settings hold no hotline.
                                switch (position) {
                                    case 0:
                                        String hotline = TheApplication.getSettings().getHotline();

                                        if (hotline != null) {
                                            CallUtils.dial(TipsDetailsActivity.this, hotline);
                                        }
                                        break;
                                }
                            }
                        });
                        break;
                }
            }
        };

        backButton.setOnClickListener(this.clickListener);
        moreButton.setOnClickListener(this.clickListener);
    }

    @Override
    protected void initOther() {

    }

    /**
     * Rebuilds detailsLayout from scratch. A null list returns before anything is removed, so the
     * current rows stay. An empty list clears the layout and adds nothing. Null entries are
     * skipped, so the row count can be lower than items.size().
     */
    private void fillDetailItems(LinearLayout detailsLayout, List<KeyValue> items) {
        if (items == null){
            return;
        }

        detailsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < items.size(); i++) {
            final KeyValue item = items.get(i);

            if (item != null) {
                // Inflating with attachToRoot false applies the parent's layout params without
                // adding the view; addView below adds it once the texts are set.
                View itemView = inflater.inflate(R.layout.activity_tips_details_item, detailsLayout, false);

                TextView leftTitle = (TextView) itemView.findViewById(R.id.textViewLeft);
                TextView rightTitle = (TextView) itemView.findViewById(R.id.textViewRight);

                FrameLayout topLayout = (FrameLayout) itemView.findViewById(R.id.frameLayoutTop);
                // INVISIBLE hides the top section but keeps the space it takes up in each row,
                // unlike GONE.
                topLayout.setVisibility(View.INVISIBLE);

                leftTitle.setText(item.getKey());
                // The value is cast to String, so a value of another type throws
                // ClassCastException here.
                rightTitle.setText((String) item.getValue());

                detailsLayout.addView(itemView);
            }
        }
    }

    @Override
    protected void doBack() {
        super.doBack();

        finish();
    }
}
