/*
 * Settings screen with rows for password, payment password, cache, about us and logout. One
 * SettingClickListener receives clicks from all of these rows and from the back button. The cache
 * size is recalculated on every onResume through ImageUtils2.calculateCacheSize, and its callback,
 * CacheSizeUpdater, writes the result into cacheSizeView. logout reports a logout visit for the
 * stored account and the device model through MemberVisitRequest, and SettingResultSubscriber
 * receives the outcome.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.MemberVisitSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MemberVisitRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MemberVisitFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MemberVisitFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * @功能描述 更多设置页面
 */
public class SettingActivity extends BaseActivity {
    /**
     * Opens the settings screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    /**
     * Slide needs API 21, so onCreate calls this only when isLollipopOrLater is set. It slides the
     * screen in from the right edge over the resource-defined duration.
     */
    @TargetApi(21)
    private void setupEnterTransition() {
        // slide in from the right when entering
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(
                getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    private TextView titleView;
    private ImageView backButton;
    private RelativeLayout passwordLayout;
    private RelativeLayout payPasswordLayout;
    private RelativeLayout cacheLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout exitLayout;
    private View.OnClickListener clickListener;
    /**
     * Package-visible so CacheSizeUpdater can set its text from outside this class.
     */
    TextView cacheSizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (isLollipopOrLater) {
            setupEnterTransition();
        }
        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        backButton = (ImageView) findViewById(R.id.imageViewBack);

        passwordLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPassword);
        payPasswordLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPayPassword);
        cacheLayout = (RelativeLayout) findViewById(R.id.relativeLayoutCache);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAboutUs);
        exitLayout = (RelativeLayout) findViewById(R.id.relativeLayoutExit);
        cacheSizeView = (TextView) findViewById(R.id.textViewCacheSize);
        titleView.setText("更多设置");
        // Runs only after every view is found, because it attaches the listener to each of them.
        bindClickListeners();

    }

    /**
     * A new CacheSizeUpdater is passed on each call, and the size lands in cacheSizeView when
     * ImageUtils2 calls back.
     */
    final void refreshCacheSize() {
        ImageUtils2.calculateCacheSize(this, new CacheSizeUpdater(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recalculating here rather than in onCreate keeps the shown size current each time the
        // screen returns.
        refreshCacheSize();
    }

    private void bindClickListeners() {
        // A single listener instance serves all six clickable views, so it holds this activity for
        // every action.
        clickListener = new SettingClickListener(this);
        backButton.setOnClickListener(clickListener);
        passwordLayout.setOnClickListener(clickListener);
        payPasswordLayout.setOnClickListener(clickListener);
        cacheLayout.setOnClickListener(clickListener);
        aboutUsLayout.setOnClickListener(clickListener);
        exitLayout.setOnClickListener(clickListener);

    }

    /**
     * Builds a visit request on the app's shared HTTP client and sends one logout record.
     */
    final void logout() {
        ObservableTask<MemberVisitFetcher.MemberVisitInput> st = null;
        st = new MemberVisitRequest(new MemberVisitSource.MemberVisitSourceImpl(this, new MemberVisitFetcherImpl(MyApp.getHttpClient())));
        MemberVisitFetcher.MemberVisitInput input = new MemberVisitFetcher.MemberVisitInput();
        // The mobile field is filled from the account string stored under FULL_NAME.
        input.setMobile(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
        input.setDevice(Build.MODEL);
        input.setAction("logout");
        // The action "logout" and source 2 are fixed values for this request.
        input.setSource(2);
        // The subscriber holds this activity, so it can act on the screen once the request
        // completes.
        st.execute(new SettingResultSubscriber(this), input);
    }

}
