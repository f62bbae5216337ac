/*
 * Password management hub with a toolbar back button and two rows, one opening the login-password
 * change screen and one opening the pay-password screen. The pay row's hint is refreshed on every
 * resume from the user manager, so returning after setting a pay password shows the modify label
 * instead of the set label.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

public class PwdManagerActivity extends BaseActivity {

    private TextView  titleView;
    private ImageView backButton;
    private RelativeLayout loginPwdLayout,payPwdLayout;

    /**
     * A plain launch with no extras; the screen reads no intent input.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PwdManagerActivity.class);
        context.startActivity(intent);
    }
    /**
     * Slides in from the right using the shared enter duration; onCreate calls it only on Lollipop
     * or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_manager);

        if(isLollipopOrLater){
            setupEnterTransition();
        }

        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.pwdmanager_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        backButton.setOnClickListener(new ManagerBackListener(this));
        titleView.setText("密码管理");

        loginPwdLayout = (RelativeLayout) findViewById(R.id.pwd_manage_login);
        payPwdLayout = (RelativeLayout) findViewById(R.id.pwd_manage_pay);
        loginPwdLayout.setOnClickListener(new OpenLoginPwdListener(this));
        payPwdLayout.setOnClickListener(new OpenPayPwdListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView payPwdHint = (TextView) findViewById(R.id.pay_pwd_hint_tv);
        boolean hasSetPayPwd = MyApp.getInstance().userManager.hasPayPwd();

        // No pay password yet shows the set prompt, otherwise the modify prompt; both open the
        // same screen, which picks set or reset itself.
        if (!hasSetPayPwd) {
            payPwdHint.setText("去设置");
        } else {
            payPwdHint.setText("去修改");
        }

    }

}
