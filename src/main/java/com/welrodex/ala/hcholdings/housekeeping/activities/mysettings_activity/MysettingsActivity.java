/*
 * Shows the settings screen. start launches it from any Context, and onCreate inflates the layout,
 * wires the toolbar's back icon to BackClickListener and sets a fixed title.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.mysettings_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

public class MysettingsActivity extends BaseActivity {

    ImageView backButton;
    TextView toolbarTitle;
    TextView secondaryTitle;

    /**
     * No extras are put in the intent, so the screen takes no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MysettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_mysettings);

        // The back icon is looked up inside the toolbar, so the layout must contain
        // settings_toolbar with a ret_iv child.
        RelativeLayout toolbar = (RelativeLayout)findViewById(R.id.settings_toolbar);
        backButton = (ImageView)toolbar.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new BackClickListener(this));

        toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("我的设定");
    }
}
