/*
 * Walks the v1 home screen in a single test. It waits for the banner pager, checks the drawer's
 * account name, opens the orders screen from the drawer menu, opens the hourly worker
 * introduction, logs out, and finally opens an order through startHomeWithOrder.
 * TestSupport.login() runs first so the drawer shows the seed mobile. Later steps use fresh
 * HomeActivity instances, and each resulting screen is checked through the next intent the current
 * one started.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.ByHourWorkerIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity.HomeActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity.OrdersActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail.OrderDetailActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Home v1: banners, the drawer's user and menu, the service entries, logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeV1Test extends BackendTest {
    @Test
    public void drawerMenuServicesAndLogout() {
        TestSupport.login();
        HomeActivity h = TestSupport.start(HomeActivity.class);
        // The pager counts as ready once it has an adapter with at least one page; a null adapter
        // means the banners have not arrived yet.
        TestSupport.waitFor("the banners", () -> {
            ViewPager banners = (ViewPager) h.findViewById(R.id.home_vp);
            return banners.getAdapter() != null && banners.getAdapter().getCount() > 0;
        });
        assertEquals(TestSupport.SEED_MOBILE, A.text(h.getWindow().getDecorView(), R.id.nav_account_name));
        RecyclerView menu = (RecyclerView) h.findViewById(R.id.nav_rec);
        // Child 1 is the second menu entry, which the assertion below expects to start
        // OrdersActivity.
        menu.getChildAt(1).performClick();
        // Runs main-looper tasks due within the next 300 ms. Work the click posted with a delay up
        // to that length has then run before the next started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(OrdersActivity.class.getName(), A.waitNext(h).getComponent().getClassName());

        // a new home screen: the first tap on a screen runs, later ones wait for a resume
        HomeActivity h2 = TestSupport.start(HomeActivity.class);
        h2.findViewById(R.id.container_byhour).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(ByHourWorkerIntroductionActivity.class.getName(), A.waitNext(h2).getComponent().getClassName());

        h2.findViewById(R.id.logout_item).performClick();
        assertFalse(MyApp.getInstance().userManager.isLogin());
        assertEquals(LoginActivity.class.getName(), A.waitNext(h2).getComponent().getClassName());

        // a home started for an order (clear top makes a new one, as the screen is not single top) opens it
        HomeActivity.startHomeWithOrder(h2, 7, 2);
        // The intent that startHomeWithOrder issued is taken from h2 and used to start h3, so h3
        // receives its extras. The order id passed as 7 must come back as the order_id extra of
        // the detail intent h3 starts.
        HomeActivity h3 = TestSupport.start(HomeActivity.class, A.waitNext(h2));
        android.content.Intent detail = A.waitNext(h3);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("order_id", 0));
    }
}
