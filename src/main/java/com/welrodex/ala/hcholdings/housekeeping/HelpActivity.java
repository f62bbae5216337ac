/*
 * Shows the help screen. Its rows open the feedback, common-problems and about-us screens, and its
 * hotline row dials the configured support number. initUi finds the views and then binds one
 * shared click listener that chooses the action by the clicked view's id, and initConfigUi sets
 * the toolbar title. The other init hooks are left empty. Going back runs through doBack, which
 * ends this activity after the base handling.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.activities.about_us.AboutUsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.FeedbackActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

/**
 * 【需要帮助？】
 */
public class HelpActivity extends NewBaseActivity {
    private ImageView backImage;
    private TextView titleText;

    private RelativeLayout feedbackLayout;//反馈和建议
    private RelativeLayout problemLayout;//常见问题
    private RelativeLayout aboutUsLayout;//关于我们
    private LinearLayout hotlineLayout;//客服热线

    /**
     * A single listener instance serves all five clickable views; bindClickListeners creates it
     * and switches on the view id to pick the action.
     */
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        initAll();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initUi() {
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);

        feedbackLayout = (RelativeLayout) findViewById(R.id.relativeLayoutFeedback);
        problemLayout = (RelativeLayout) findViewById(R.id.relativeLayoutProbelm);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAboutUs);

        hotlineLayout = (LinearLayout) findViewById(R.id.linearLayoutNext);

        // Must run after the findViewById calls above, because it registers the listener on those
        // view fields and would fail if they were still unset.
        bindClickListeners();
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("需要帮助");
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    private void bindClickListeners() {
        // Each navigation case starts its target without finishing this activity, so pressing back
        // there returns to the help screen; only the back image closes it.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.relativeLayoutFeedback:
                        Intent intent1 = new Intent(HelpActivity.this, FeedbackActivity.class);
                        startActivity(intent1);
                        break;
                    case R.id.relativeLayoutProbelm:
                        Intent intent2 = new Intent(HelpActivity.this, ProbelmActivity.class);
                        startActivity(intent2);
                        break;
                    case R.id.relativeLayoutAboutUs:
                        Intent intent3 = new Intent(HelpActivity.this, AboutUsActivity.class);
                        startActivity(intent3);
                        break;
                    case R.id.linearLayoutNext:
                        // Only a null hotline is skipped; an empty string from the config still
                        // goes to CallUtils.dial.
                        String phone = TheApplication.getSettings().getHotline();
                        // With a null hotline the tap does nothing and no message is shown to the
                        // user.
                        if (phone != null) {
                            CallUtils.dial(HelpActivity.this, phone);
                        }
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);

        feedbackLayout.setOnClickListener(clickListener);
        problemLayout.setOnClickListener(clickListener);
        aboutUsLayout.setOnClickListener(clickListener);
        hotlineLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }
}
