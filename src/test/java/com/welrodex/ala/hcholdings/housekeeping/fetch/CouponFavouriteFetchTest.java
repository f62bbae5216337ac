/*
 * Exercises the coupon and staff-favourite flows through the same loader, source and fetcher
 * chains the screens build, each over MyApp's shared HTTP client. couponTab, favourite and
 * favourites each build a fresh chain, execute it into a Result and hand back the outcome, so the
 * tests call them again to see state before and after a change. Both tests run as a logged-in user
 * and rely on server state carrying across calls within a test: paying an order moves a coupon
 * between tabs, and adding or deleting a favourite changes the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ContractDetailTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.CouponLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StaffTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceStatusFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpCouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffRepoHttpClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffRepoListHttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon tabs of CouponActivity and the favourite calls of WorkerDetailActivity and the
 * favourites screen, through their loaders, sources and fetchers, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponFavouriteFetchTest extends BackendTest.LoggedIn {
    /** CouponActivity's tabs: CouponLoader over CouponSourceImpl over OkHttpCouponFetcher, as its three fragments ask. */
    static List<Coupon> couponTab(int type) {
        // A new loader and fetcher pair is built per call, so nothing is kept between tab
        // requests; all that the tests observe across calls lives on the server.
        CouponLoader loader = new CouponLoader(new CouponSource.CouponSourceImpl(MyApp.getInstance(),
                new OkHttpCouponFetcher(MyApp.getHttpClient())));
        Result<CouponListRet> result = new Result<>();
        // Only the type argument changes between tabs; the other fields stay fixed, so the three
        // tabs are the same request with a different type.
        loader.execute(result, new CouponFetcher.CouponInput(CouponFetcher.CouponInput.TYPE_DEFAULT, 0.0f, type, 1, 0));
        return result.get().getData();
    }

    @Test
    public void couponTabs() {
        // TYPE_ZERO is the usable tab, where the seeded user is expected to hold exactly two
        // coupons.
        List<Coupon> usable = couponTab(CouponFetcher.CouponInput.TYPE_ZERO);
        assertEquals(2, usable.size());
        for (Coupon c : usable) {
            assertEquals(Coupon.COUPON_READ_TO_USE, c.getStatus());
            // CouponAdapter2 parses these and reads use_type
            assertTrue(Float.parseFloat(c.getMoney()) > 0);
            // Parsed only to prove limit_money is numeric; a NumberFormatException would fail the
            // test.
            Float.parseFloat(c.getLimit_money());
            assertTrue(!c.getUse_type().isEmpty() && !c.getNickname().isEmpty());
            // end_time is in seconds, hence the millisecond clock divided by 1000 before
            // comparing.
            assertTrue(c.getEnd_time() > System.currentTimeMillis() / 1000);
        }
        assertTrue("已使用", couponTab(CouponFetcher.CouponInput.TYPE_ONE).isEmpty());
        assertTrue("已过期", couponTab(CouponFetcher.CouponInput.TYPE_TWO).isEmpty());

        // an order paid with a coupon (PayOrderActivity2 sends the chosen coupon's id) moves it to 已使用
        Coupon twenty = usable.get(0).getMoney().equals("20.00") ? usable.get(0) : usable.get(1);
        // A fresh hourly order must offer both usable coupons at pay time, which coupon_count
        // confirms.
        int id = OrderFetchTest.createHourlyOrder();
        OrderPayInfo info = OrderFetchTest.payInfo(id);
        assertEquals(2, info.getCoupon_count());
        // The coupon id is sent as a string, the way the payment request carries it.
        String prepayId = OrderFetchTest.prepareBalancePayment(id, info.getPay_no(), twenty.getId() + "");
        assertEquals("0000", OrderFetchTest.payWithPassword(prepayId, "123456").get().getCode());
        // After the payment the 20.00 coupon is the only one in the used tab, and the usable tab
        // drops from two to one.
        List<Coupon> used = couponTab(CouponFetcher.CouponInput.TYPE_ONE);
        assertEquals(1, used.size());
        assertEquals(twenty.getId(), used.get(0).getId());
        assertEquals(Coupon.COUPON_USED, used.get(0).getStatus());
        assertEquals(1, couponTab(CouponFetcher.CouponInput.TYPE_ZERO).size());
        // The balance on a new order's pay info: 1000 at the start, less the 120.00 order paid
        // with the 20.00 coupon, so 1000 − 100 = 900, written as 880 + 20.
        assertEquals(880.0 + 20, OrderFetchTest.payInfo(OrderFetchTest.createHourlyOrder()).getAccount(), 0.001);
    }

    /** WorkerDetailActivity / FavoritesAdapter: StaffTask over StaffSourceImpl over StaffRepoHttpClient. */
    static Result<BaseResult> favourite(StaffRepo.OperationType type, String id) {
        // Same fresh-chain pattern as couponTab; the Result itself is returned so callers can
        // check success with get() or an expected refusal with refusal(code).
        StaffTask task = new StaffTask(new StaffSource.StaffSourceImpl(MyApp.getInstance(),
                new StaffRepoHttpClient(MyApp.getHttpClient())));
        Result<BaseResult> result = new Result<>();
        // For addStaff the id is the staff id, while the test below passes the favourite's own id
        // for deleteStaff.
        task.execute(result, new StaffRepo.StaffOperation(type, id));
        return result;
    }

    /** FavoritesFragment.refreshPage on the first tab: ContractDetailTask over ContractSourceImpl over StaffRepoListHttpFetcher. */
    static ArrayList<FavoriteStaff> favourites() {
        ContractDetailTask task = new ContractDetailTask(new ContractSource2.ContractSourceImpl(MyApp.getInstance(),
                new StaffRepoListHttpFetcher(MyApp.getHttpClient())));
        ServiceStatusFetcher.ServiceStatusRequest request = new ServiceStatusFetcher.ServiceStatusRequest();
        // Status "0" and page "1" select the first tab's first page; the returned detail list is
        // then turned into FavoriteStaff entries as the screen shows them.
        request.setServiceStatus("0");
        request.setPage("1");
        Result<StaffRepoListResponseWithNull> result = new Result<>();
        task.execute(result, request);
        return FavoriteStaff.fromDetailBeanList(result.get().getData());
    }

    @Test
    public void favouriteTwiceThenDelete() {
        // The add answers with an IntResponse whose data is the new favourite's id, a different
        // value from staff id 1.
        int collectId = ((IntResponse) favourite(StaffRepo.OperationType.addStaff, "1").get()).getData();
        assertTrue(collectId > 0);
        // Adding the same staff a second time is refused with code 9002 and this message.
        assertEquals("该服务人员已被收藏", favourite(StaffRepo.OperationType.addStaff, "1").refusal("9002").getMsg());

        // Exactly one entry proves the duplicate was not stored; its staff id and favourite id tie
        // back to the first add.
        ArrayList<FavoriteStaff> list = favourites();
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getStaffId());
        assertEquals(collectId, list.get(0).getIdValue());
        assertEquals("王阿姨", list.get(0).getName());

        // DeleteClickListener deletes by the favourite's id
        assertEquals("0000", favourite(StaffRepo.OperationType.deleteStaff, list.get(0).getIdValue() + "").get().getCode());
        // An empty list afterwards shows the delete by favourite id removed the entry.
        assertTrue(favourites().isEmpty());
    }
}
