package com.welrodex.ala.hcholdings.housekeeping.utilschooseimg;

import java.util.ArrayList;

/**
 * The pictures chosen on the current comment, after-sale or feedback screen, shared with the
 * picker screens. progressIndex counts how many of them the screen's grid has caught up with.
 */
public class SelectedImages {

    public static final ArrayList<ImageItem> images = new ArrayList<>();

    public static int progressIndex = 0;
}
