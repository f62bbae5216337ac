/*
 * Exercises the order life cycle through the screens' loader, source and fetcher chains over
 * MyApp's shared HTTP client, as a logged-in user. createHourlyOrder, orders, payInfo,
 * prepareBalancePayment and payWithPassword are static so other test classes reuse them. Paying
 * takes three calls in this order: payInfo supplies pay_no, prepareBalancePayment turns it into a
 * prepay id, and payWithPassword completes it with the pay password. The tests then read list
 * statuses, summary counts and the balance to see each step's effect, relying on the order just
 * made being first in the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CheckAfterSaleResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListResponse;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AfterSaleCheckLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ContractLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AfterSaleSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CheckAfterSaleFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.NameUpdater;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AfterSaleClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CheckAfterSaleFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ImageListHttpUploader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ReasonFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AddressTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ChildListLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ContractRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ParamStringLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ReportLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ContactFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ScoreFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AccountPayClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HourlyOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCancelFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderListFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PayInfoFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The order calls: an hourly-cleaning order made as ByHourOrderActivityV2 makes it, the order list
 * of OrderChildFragment, cancelling from OrderListAdapter, and paying from the balance as
 * PayOrderActivity2 does (pay_info, pay/index, account_pay), and an after-sale request as
 * AfterSaleActivity and CheckAfterSaleProgressActivity make it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFetchTest extends BackendTest.LoggedIn {
    /**
     * Passed as the list status to get orders of every status, as the six-order count below shows;
     * UNPAID instead filters to status 0.
     */
    static final int ALL = 111;
    static final int UNPAID = 0;

    /** ByHourOrderActivityV2.addOrder: EntityTask over OrderSourceAltImpl over HourlyOrderClient, 3 hours at 40. */
    static int createHourlyOrder() {
        MyApp app = MyApp.getInstance();
        // Each order gets a new address from AddressFetchTest, so repeated calls never share one.
        int addressId = Integer.parseInt(AddressFetchTest.addAddress());
        // Start time in seconds, two days ahead: now plus 2 × 24 × 3600 = 172800 seconds.
        int start = (int) (System.currentTimeMillis() / 1000) + 2 * 24 * 3600;
        EntityTask<OrderContracts.OrderPayload> task = new EntityTask<>(OrderContracts.OrderPayload.class,
                new OrderSource.OrderSourceAltImpl(app, new HourlyOrderClient(MyApp.getHttpClient())));
        Result<OrderIdResponse> created = new Result<>();
        // Money is computed from hours and rate: 3 × 40 = 120.0, sent as "120.0", which the list
        // later reports as "120.00".
        task.execute(created, new OrderContracts.OrderPayload(addressId, start, "请带清洁工具",
                (3 * Float.parseFloat("40")) + "", "3", "擦窗", ChannelUtils.getChannel(app)));
        // The response data is the new order id, which must be positive.
        int id = created.get().getData();
        assertTrue(id > 0);
        return id;
    }

    /** OrderChildFragment: ChildListLoader over ChildListRequestImpl over OrderListFetcherImpl. */
    static Result<OrdersRet> orders(String page, int status) {
        ChildListLoader task = new ChildListLoader(new ChildListRequest.ChildListRequestImpl(MyApp.getInstance(),
                new OrderListFetcherImpl(MyApp.getHttpClient())));
        Result<OrdersRet> result = new Result<>();
        // The list request reuses ImageUploadRequest to carry the page and the status.
        task.execute(result, new ImageUploadContracts.ImageUploadRequest(page, status));
        return result;
    }

    @Test
    public void createListCancel() {
        int id = createHourlyOrder();

        OrdersRet.OrdersData all = orders("1", ALL).get().getData();
        // Six entries are the new order plus five seeded ones; the new order comes first, so index
        // 0 is the one just made.
        assertEquals(6, all.order.size()); // with the seed user's five seeded orders
        OrderItem item = all.order.get(0);
        assertEquals(id, item.getId());
        assertEquals(0, item.getStatus());
        assertEquals(OrderItem.CLOCK_WORKER_ORDER_TYPE, item.getOrder_type());
        assertEquals("120.00", item.getMoney());
        // Only the new order is unpaid, and the page also carries bj and a positive close_time.
        assertEquals(1, all.unpay);
        assertNotNull(all.bj);
        assertTrue(all.close_time > 0);
        assertEquals(1, orders("1", UNPAID).get().getData().order.size());
        // OrderChildFragment.loadNextPage: past the last page
        orders("2", ALL).refusal("9001");

        // OrderListAdapter: ParamStringLoader over KeyedFetchServiceImpl over OrderCancelFetcherImpl
        ParamStringLoader cancel = new ParamStringLoader(new KeyedFetchService.KeyedFetchServiceImpl(MyApp.getInstance(),
                new OrderCancelFetcherImpl(MyApp.getHttpClient())));
        Result<BaseResult> cancelled = new Result<>();
        // The cancel loader takes the order id as a plain string.
        cancel.execute(cancelled, "" + id);
        assertEquals("0000", cancelled.get().getCode());
        // Once cancelled the order drops out of the unpaid filter and reports status 7 in the full
        // list.
        assertTrue(orders("1", UNPAID).get().getData().order.isEmpty());
        assertEquals(7, orders("1", ALL).get().getData().order.get(0).getStatus());
    }

    /** PayOrderActivity2: ReportLoader over ReportRequestImpl over PayInfoFetcherImpl. */
    static OrderPayInfo payInfo(int id) {
        Result<OrderPayInfoResponse> info = new Result<>();
        // The pay info lookup is keyed by order id together with the hourly order type.
        new ReportLoader(new ReportRequest.ReportRequestImpl(MyApp.getInstance(), new PayInfoFetcherImpl(MyApp.getHttpClient())))
                .execute(info, new ScoreFetcher.ScoreRequest(id, OrderItem.CLOCK_WORKER_ORDER_TYPE));
        return info.get().getData();
    }

    /** PayOrderActivity2.submitOrder: AddressTask over ServiceFetcherImpl over OrderFetcher, paying from the balance. */
    static String prepareBalancePayment(int id, String payNo, String couponId) {
        // ACCOUNT selects payment from the balance; a coupon id is attached only when given, so
        // null means paying without a coupon.
        ServiceRequest.AddressRequest request = new ServiceRequest.AddressRequest(id, payNo, ServiceRequest.AddressRequest.ACCOUNT);
        if (couponId != null) {
            request.setCouponId(couponId);
        }
        Result<PayResponse> prepared = new Result<>();
        new AddressTask(new ServiceFetcher.ServiceFetcherImpl(MyApp.getInstance(), new OrderFetcher(MyApp.getHttpClient())))
                .execute(prepared, request);
        // The prepay id comes back under app_pay even for a balance payment; it must be non-empty
        // because the password step needs it.
        String prepayId = prepared.get().getData().getApp_pay().getPrepay_id();
        assertFalse(prepayId.isEmpty());
        return prepayId;
    }

    /** PayOrderActivity2.requestWechatPrepay: ContractRequest over RepoSourceImpl over AccountPayClient, with the typed pay password. */
    static Result<BaseResult> payWithPassword(String prepayId, String payPassword) {
        // The Result itself is returned so callers can check either success or a refusal.
        Result<BaseResult> result = new Result<>();
        new ContractRequest(new RepoSource.RepoSourceImpl(MyApp.getInstance(), new AccountPayClient(MyApp.getHttpClient())))
                .execute(result, new ContactFetcher.ContactRequest(payPassword, prepayId));
        return result;
    }

    /**
     * For tests that just need a paid order: reads pay_no, prepares without a coupon and pays with
     * the password these tests treat as correct.
     */
    static void payFromBalance(int id) {
        String prepayId = prepareBalancePayment(id, payInfo(id).pay_no, null);
        assertEquals("0000", payWithPassword(prepayId, "123456").get().getCode());
    }

    @Test
    public void payFromBalanceRefusesAWrongPayPassword() {
        int id = createHourlyOrder();
        OrderPayInfo detail = payInfo(id);
        // A fresh order must show its own id, a price of 120.00 and a starting balance of 1000.
        assertEquals(id, detail.getOrder_id());
        assertEquals("120.00", detail.getMoney());
        assertEquals(1000.0, detail.getAccount(), 0.001);
        assertFalse(detail.getPay_no().isEmpty());
        String prepayId = prepareBalancePayment(id, detail.pay_no, null);

        // A wrong pay password is refused with 9003 and leaves the order unpaid at status 0.
        assertEquals("支付密码有误", payWithPassword(prepayId, "000000").refusal("9003").getMsg());
        assertEquals(0, orders("1", ALL).get().getData().order.get(0).getStatus());

        // The same prepay id still completes the payment after the refused attempt.
        assertEquals("0000", payWithPassword(prepayId, "123456").get().getCode());
        OrdersRet.OrdersData after = orders("1", ALL).get().getData();
        // The paid order moves to status 1, unpay drops to 0, and the service count reaches four
        // with the seeded orders.
        assertEquals(1, after.order.get(0).getStatus());
        assertEquals(0, after.unpay);
        assertEquals(4, after.service); // with the seeded paid, in service and done ones
        // The balance left after paying, read from a new order's pay info: 1000 − 120 = 880.
        assertEquals(880.0, payInfo(createHourlyOrder()).getAccount(), 0.001);
    }

    @Test
    public void afterSaleRequestOnAPaidOrder() {
        MyApp app = MyApp.getInstance();
        int id = createHourlyOrder();
        payFromBalance(id);

        // AfterSaleActivity: ContractLoader over ContractFetcherImpl over ReasonFetcherImpl, for (order type, status)
        Result<StringListResponse> reasons = new Result<>();
        // Reasons are asked for with "2" and "1"; the first reason offered is the one submitted.
        new ContractLoader(new ContractFetcher.ContractFetcherImpl(app, new ReasonFetcherImpl(MyApp.getHttpClient())))
                .execute(reasons, new NameUpdater.NameUpdateRequest("2", "1"));
        String reason = reasons.get().getData().get(0);

        // submitAfterSale: the image upload, then AfterSaleClient as the activity's mapper calls it
        String content = "保洁人员迟到一个小时，且没有打扫厨房";
        Result<BaseResult> submitted = new Result<>();
        // Same upload-then-submit chain as the feedback test: the ids from the image upload go
        // into the after-sale request along with the content, the reason and the order id.
        new ImageUploader.ImageUploaderImpl(app, new ImageListHttpUploader(MyApp.getHttpClient()))
                .upload(MessageFeedbackFetchTest.oneImage())
                .subscribeOn(Schedulers.io())
                .map((IdListRet ids) -> new AfterSaleClient(MyApp.getHttpClient())
                        .submitAfterSale(new AfterSaleSubmitter.AfterSaleRequest(ids.getIds(), content, reason, "" + id)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(submitted);
        assertEquals("0000", submitted.get().getCode());
        OrdersRet.OrdersData orders = orders("1", ALL).get().getData();
        // After submission the order reports status 5, and the after-sale count becomes two with
        // the seeded one.
        assertEquals(5, orders.order.get(0).getStatus());
        assertEquals(2, orders.aftersale); // with the seeded one

        // CheckAfterSaleProgressActivity: AfterSaleCheckLoader over CheckAfterSaleServiceImpl over CheckAfterSaleFetcherImpl
        CheckAfterSaleFetcher.CheckAfterSaleInput input = new CheckAfterSaleFetcher.CheckAfterSaleInput();
        // The progress lookup takes the order id as a string.
        input.setOrderId(id + "");
        Result<CheckAfterSaleResult> progress = new Result<>();
        new AfterSaleCheckLoader(new CheckAfterSaleService.CheckAfterSaleServiceImpl(app, new CheckAfterSaleFetcherImpl(MyApp.getHttpClient())))
                .execute(progress, input);
        CheckAfterSaleObject.AfterObject after = progress.get().getData().getAfter();
        // The progress echoes the submitted reason, content and single image, and carries at least
        // one log entry.
        assertEquals(reason, after.getReason());
        assertEquals(content, after.getContent());
        assertEquals(1, after.getImage().size());
        assertFalse(progress.get().getData().getLog().isEmpty());
    }
}
