/*
 * Holds the home page payload as four lists: banner, menu, activity and recommend. toString
 * reports only their sizes, not their contents.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class HomePageRet extends BaseResult {


    public HomePageRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    public HomeData getData() {
        return data;
    }

    @Override
    public String toString() {
        return super.toString() + " data:" + data;
    }

    private HomeData data;


    public static class HomeData {

        public ArrayList<HomeBanner> banner;
        public ArrayList<HomeMenu> menu;
        public ArrayList<HomeAct> activity;
        public ArrayList<HomeRecommend> recommend;

        @Override
        public String toString() {
            // If any one list is missing, the text is the fixed "date in complete". Otherwise the
            // sizes are shown: for example, 3 banners, 8 menus, 0 activities and 5 recommendations
            // give "banner:3   menu:8   activity:0  recommend:5".
            if (banner == null || menu == null || activity == null || recommend == null) {
                return "date in complete";
            }
            return "banner:" + banner.size() + "   menu:" + menu.size() + "   activity:" + activity.size() + "  recommend:" + recommend.size();
        }


    }

}
