/*
 * Shows a service-introduction screen with a fixed toolbar title and a back icon that closes it.
 * onCreate sets the layout, reads the service type extra from the intent and calls initAll. initUi
 * loads the theme colors, finds the views and wires the back icon, and initConfigUi sets the title
 * text.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ServerDetailsInfoActivity extends NewBaseActivity {

    private RelativeLayout rootLayout;
    private ImageView backImage;
    private TextView titleText;

    private int helpColor;
    private int textColor;

    private View.OnClickListener clickListener;

    private String serverType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_details_info);
        setWindowType(1);
        serverType = getIntent().getStringExtra("serverType_key");
        initAll();
    }

    /**
     * Resolves two theme attributes, falling back to white, and recycles the TypedArray in finally
     * so it is released even if a lookup throws.
     */
    private void loadThemeColors(){
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.mainColorHelp, R.attr.mainColorText});
        try {
            //主题内帮助文字颜色
            helpColor = typedArray.getColor(0, Color.WHITE);
            textColor = typedArray.getColor(1, Color.WHITE);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void initUi() {
        loadThemeColors();
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);
        initClickListeners();
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("服务介绍");
    }

    @Override
    protected void initHttp() {


    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initOther() {

    }

    /**
     * Only the back icon is registered with the listener, so the switch handles just that id.
     */
    private void initClickListeners(){
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imageViewBack:
                        doBack();
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);
    }

    @Override
    protected void doBack() {
        // After the base back handling, the activity is finished explicitly.
        super.doBack();
        finish();
    }

}
