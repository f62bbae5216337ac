/*
 * Plain value holder for one care-introduction row: a drawable resource id plus title and subtitle
 * text, which CareIntroAdapter reads directly.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

public class CareItem {
    protected int imageRes;
    protected String title;
    protected String subtitle;

    public CareItem(int imageRes, String title, String subtitle) {
        this.imageRes = imageRes;
        this.title = title;
        this.subtitle = subtitle;
    }
}
