/*
 * Collects views and their transition names for a scene transition into one array, in a fixed
 * order: the status bar background (only when asked), then the navigation bar background, then the
 * caller's pairs. Bars missing from the decor view and pairs without a view are skipped.
 */
package com.welrodex.ala.hcholdings.housekeeping.transition;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the shared-element pairs of a scene transition: the given pairs plus the system bars'
 * backgrounds, so that those do not blink during the transition.
 */
public class ActivityTransitionUtils {

    private ActivityTransitionUtils() {
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createTransitionPairs(Activity activity, boolean includeStatusBar,
                                                             Pair<View, String>... sharedElements) {
        View decor = activity.getWindow().getDecorView();
        // The capacity of 3 fits two bars plus one shared element; the list grows past that.
        List<Pair<View, String>> participants = new ArrayList<>(3);
        if (includeStatusBar) {
            addBar(participants, decor.findViewById(android.R.id.statusBarBackground));
        }
        addBar(participants, decor.findViewById(android.R.id.navigationBarBackground));
        if (sharedElements != null) {
            for (Pair<View, String> pair : Arrays.asList(sharedElements)) {
                if (pair != null && pair.first != null) {
                    participants.add(pair);
                }
            }
        }
        // Java cannot create a generic array, so a raw Pair array is used, hence the unchecked
        // suppression. Example: status bar asked for, both bars found, one shared pair gives three
        // entries in that order.
        return participants.toArray(new Pair[participants.size()]);
    }

    private static void addBar(List<Pair<View, String>> participants, View bar) {
        if (bar != null) {
            participants.add(new Pair<>(bar, bar.getTransitionName()));
        }
    }
}
