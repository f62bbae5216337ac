package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

/**
 * ServiceAdapter reads these fields directly; iconRes becomes the title's background. The home
 * screen's HomeAdapter also shows subtitle and iconRes.
 */
public class ServiceItem {
    public int iconRes;			//背景资源标识
    public String title;			//标题
    public String subtitle;

    //定义构造方法
    public ServiceItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public ServiceItem(int iconRes, String title, String subtitle) {
        this(iconRes, title);
        this.subtitle = subtitle;
    }
}
