/*
 * Demo screen showing the collapse layout. It launches TestActivity2 with a shared-element scene
 * transition. start opens it from any Context. jump takes a View so it can act as a click handler;
 * it builds the intent and passes it to startTransitionActivity. That method pairs the views
 * returned by ActivityTransitionUtils.createTransitionPairs into the launch options.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;

public class TestActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baomu_introduction_collapse);
    }

    public void jump(View v) {
        Intent i = new Intent(this, TestActivity2.class);
        startTransitionActivity(i);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupExitTransition() {
        Slide slide = new Slide();
        // Slide runs for 1000 ms.
        slide.setDuration(1000);
        getWindow().setExitTransition(slide);
    }

    @TargetApi(21)
    void startTransitionActivity(Intent intent) {
        // The options bundle carries the shared-element pairs; TestActivity2 supplies the matching
        // enter transition.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, ActivityTransitionUtils.createTransitionPairs(this, false)).toBundle());
    }

}
