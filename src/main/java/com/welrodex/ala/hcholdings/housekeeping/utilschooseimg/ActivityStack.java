package com.welrodex.ala.hcholdings.housekeeping.utilschooseimg;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of one picture-choosing flow, finished together when the flow ends.
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();
}
