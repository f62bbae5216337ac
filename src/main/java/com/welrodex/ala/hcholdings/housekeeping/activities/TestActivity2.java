/*
 * Target of TestActivity's transition: it shows activity_test2 and, on Lollipop or later, plays a
 * 3000 ms Explode enter transition.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class TestActivity2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        // Window transitions need API 21, so older releases skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterTransition();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Explode explode = new Explode();
        explode.setDuration(3000);
        getWindow().setEnterTransition(explode);
    }
}
