package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

/**
 * ServiceAdapter reads these fields directly; iconRes becomes the title's background.
 */
public class ServiceItem {
    protected int iconRes;			//背景资源标识
    protected String title;			//标题

    //定义构造方法
    public ServiceItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
