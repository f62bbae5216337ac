/*
 * Launch screen: it shows a cached splash image if one exists and runs a four-second countdown to
 * the home screen, or opens the guide on first launch, while asking the server for a new cover
 * image. SkipClickListener, SplashCountDownTimer and SplashImageCallback reach into the
 * package-visible fields countDownTimer, navigator and splashImage, so onCreate assigns them
 * before the user or a callback can act. Moving on to home or guide goes through SplashNavigator,
 * which finishes this activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.transition.Slide;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SplashItemSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ChecklistTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SplashFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SplashCreenActivity extends BaseActivity {
    ImageView splashImage;
    Button skipButton;
    TextView timerText;

    SplashCountDownTimer countDownTimer;
    ObservableTask presenter;

    SplashNavigator navigator;
    private final String splashDirName = "splash";

    @Override
    protected boolean shouldShowAppBar() {
        return false;
    }

    /**
     * Builds the "splash" folder under the app's private cache dir, which is a different location
     * from the one getSplashImagePath derives from ImageUtils.getCacheDirectory().
     */
    @NonNull
    private File getSplashCacheFile() {
        File rootFile = this.getCacheDir();
        return new File(rootFile.getAbsolutePath() + File.separator + splashDirName);
    }

    /**
     * Slides the window out toward the left edge for the duration resource and reports its
     * lifecycle to SplashTransitionListener; it is only called under isLollipopOrLater because
     * Slide and window transitions need API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupExitTransition() {

        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_exit_duration));
        slide.addListener(new SplashTransitionListener(this));
        getWindow().setExitTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setAttributes(new WindowManager.LayoutParams(1024, 1024));
        super.onCreate(savedInstanceState);

        // 友盟统计
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), "YOUR_UMENG_APPKEY", ChannelUtils.getChannel(this)));

        presenter = new ChecklistTask(new SplashItemSource.SplashItemSourceImpl(this, new SplashFetcherImpl(MyApp.getHttpClient())));

        PushManager.getInstance().initialize(this.getApplicationContext());



        setContentView(R.layout.activity_splash_creen);

        splashImage = (ImageView) findViewById(R.id.splash_iv);
        skipButton = (Button) findViewById(R.id.splash_btn);

        if (isLollipopOrLater)
            setupExitTransition();

        skipButton.setOnClickListener(new SkipClickListener(this));
        timerText = (TextView) findViewById(R.id.splash_timer_tv);

        navigator = new SplashNavigator.ActivityNavigator(this);

        // The timer runs 4000 ms with 1000 ms ticks and shows millisUntilFinished / 1000, so a
        // tick with 2999 ms left shows "2". It is built before the guide check so the skip button
        // and onDestroy have a timer to cancel.
        countDownTimer = new SplashCountDownTimer(4000, 1000, timerText, navigator);
        // On first launch the guide opens and this activity finishes without the countdown
        // starting, but the rest of onCreate still runs.
        if (navigator.shouldShowGuide()) {
            navigator.navigateToGuide();
        } else
            countDownTimer.start();

        String splashImagePath = getSplashImagePath();
        // A path alone is not enough, because the file must exist before it is decoded and sampled
        // to screen size.
        boolean localImageFound = splashImagePath != null && new File(splashImagePath).exists();

        if (localImageFound) {

            Bitmap b = ImageUtils.decodeSampledBitmap(splashImagePath, MyApp.getScreenWidth(this), MyApp.getScreenHeight(this));
            splashImage.setImageBitmap(b);
        }

        // 获取闪屏封面图
        presenter.execute(new SplashAdSubscriber(this, splashImagePath, localImageFound), null);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from navigating after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Returns null when ImageUtils has no cache directory; callers then treat the image as not
     * found.
     */
    private String getSplashImagePath() {
        String cacheDir = ImageUtils.getCacheDirectory();
        return cacheDir != null ? cacheDir + File.separator + "splash.png" : null;
    }






}
