/*
 * Drives the banner auto-advance for HomeFragment through delayed messages, reading and writing
 * the fragment's shared fields. Message 0 advances the pager one page and schedules the next 0.
 * Message 1 only waits: it reposts itself while there is no adapter or a drag is in progress, then
 * posts 0. Message 0 falls back to 1 in those same two cases. bindBanners clears the queue and
 * posts the first 0.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.os.Handler;
import android.os.Message;

/**
 * banner自动循环，每5秒一次
 * <p>
 * 每次判断 1. adapter是否存在
 *          2. 用户是否正在拖动banner
 *          3. 进行循环
 * <p>
 * 用户拖动banner时，推迟到下一轮再执行
 */
class BannerScrollHandler extends Handler {

    final HomeFragment home;

    BannerScrollHandler(HomeFragment home) {
        super();
        this.home = home;
    }

    @Override
    public void handleMessage(Message msg) {


        switch (msg.what) {
            case 0:
                if (home.bannerAdapter == null) {
                    home.scrollHandler.sendEmptyMessageDelayed(1, home.scrollDelayMs);
                } else {
                    if (home.userScrolling == 1) {
                        home.scrollHandler.sendEmptyMessageDelayed(1, home.scrollDelayMs);
                    } else {
                        // With looping off, no further message is posted, so the chain ends here.
                        if (home.loopEnabled) {
                            int nextItem;
                            // The limit is two below bannerCount so the trailing copy is never a
                            // target. With five pages, index 2 moves to 3, but index 3 wraps to 1,
                            // because page 4 only repeats banner 1.
                            if (home.currentBannerIndex < home.bannerCount - 2) {
                                nextItem = home.currentBannerIndex + 1;
                            } else {
                                nextItem = 1;
                            }
                            home.bannerPager.setCurrentItem(nextItem, false);
                            home.scrollHandler.sendEmptyMessageDelayed(0, home.scrollDelayMs);
                        }
                    }
                }

                break;
            case 1:
                if (home.bannerAdapter == null) {
                    home.scrollHandler.sendEmptyMessageDelayed(1, home.scrollDelayMs);
                } else {
                    if (home.userScrolling == 1) {
                        home.scrollHandler.sendEmptyMessageDelayed(1, home.scrollDelayMs);
                    } else {
                        home.scrollHandler.sendEmptyMessageDelayed(0, home.scrollDelayMs);
                    }
                }

                break;

        }

        super.handleMessage(msg);
    }


}
