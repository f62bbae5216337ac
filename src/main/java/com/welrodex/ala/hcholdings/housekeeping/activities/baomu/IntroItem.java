/*
 * Holds the title, the optional image URL and the fallback icon resource for one IntroAdapter row.
 * The icon is shown first, and a non-empty URL replaces it through Picasso.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

public class IntroItem {
    protected int iconRes = 0;		//图标资源标识
    protected String imageUrl;
    protected String title;			//标题


    public IntroItem(String title, String imageUrl, int resId) {
        this.title = title;
        this.imageUrl = imageUrl;
        iconRes = resId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
