/*
 * Navigation contract for the splash screen, with an Activity-backed implementation. The splash
 * activity asks shouldShowGuide, which reads the first-launch flag from AppPreferences, and then
 * either opens the guide or lets its timer or skip button call navigateToHome. Both navigation
 * methods finish the splash activity right after starting the next screen, so it is not left on
 * the back stack.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;

import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.GuideActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;

/**
 * Interface holds the methods to navigate to different path of application from splash page.
 */
public interface SplashNavigator {
    void navigateToHome();

    void navigateToGuide();

    boolean shouldShowGuide();

    class ActivityNavigator implements SplashNavigator {

        SplashCreenActivity activity;

        public ActivityNavigator(SplashCreenActivity splashCreenActivity) {
            this.activity = splashCreenActivity;
        }

        @Override
        public void navigateToHome() {
            Intent intent = HomeActivity2.createIntent(activity);
            // Every branch does the same start-then-finish, so the outcome does not depend on API
            // level or resume state.
            if (activity.isLollipopOrLater) {
                if (activity.isActivityResumed()) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                    activity.finish();
                }

            } else {
                activity.startActivity(intent);
                activity.finish();
            }
        }

        @Override
        public void navigateToGuide() {
            GuideActivity.start(activity);
            activity.finish();
        }

        /**
         * @return true if app is launched first time, false otherwise
         */
        @Override
        public boolean shouldShowGuide() {
            return AppPreferences.isFirstLaunch(activity);
        }

        /**
         * Builds scene-transition options from ActivityTransitionUtils' shared-element pairs and
         * starts the intent with them; the activity parameter shadows the field.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        void startActivityWithTransition(Intent intent, AppCompatActivity activity) {
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, ActivityTransitionUtils.createTransitionPairs(activity, true)).toBundle();
            activity.startActivity(intent, options);
        }

    }
}
