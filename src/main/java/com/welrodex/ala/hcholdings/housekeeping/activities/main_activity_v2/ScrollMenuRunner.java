/*
 * Animates the menu over 1200 ms from an x offset of minus scrollCount times scrollUnit back to 0;
 * the product is truncated to int.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

class ScrollMenuRunner implements Runnable {
    final ScrollMenu menu;

    ScrollMenuRunner(ScrollMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.scroller.startScroll(-(int) (menu.scrollCount * menu.scrollUnit), 0,
                (int) (menu.scrollCount * menu.scrollUnit), 0, 1200);
        // 使得重绘
        menu.invalidate();
    }
}
