/*
 * Drives StaffListSourceImpl with lambda fetchers that return canned replies or throw, and checks
 * what each reply becomes. A "0000" reply is delivered and completes; another code ends in an
 * UnexpectedCodeException carrying the reply. A throwing fetcher gives a NetworkFailureException,
 * and with no active network the fetcher is not asked at all. The toasts that BaseSubscriber2 and
 * ExceptionToaster show are checked too. Results are read right after subscribe returns, with no
 * waiting.
 */
package com.welrodex.ala.hcholdings.housekeeping.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffListSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

import static org.robolectric.Shadows.shadowOf;

/**
 * How fetch/ turns a server reply into data or an error, and what the user is then shown:
 * through StaffListSourceImpl, fed by its own StaffListFetcher seam.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCodeRulesTest {

    /**
     * Records every event. onError does not set completed, so a refused reply leaves completed
     * false.
     */
    static final class Events extends Subscriber<Object> {
        final List<Object> items = new ArrayList<>();
        Throwable error;
        boolean completed;

        @Override
        public void onCompleted() {
            completed = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onNext(Object o) {
            items.add(o);
        }
    }

    static StaffListSource source(StaffListFetcher fetcher) {
        // A source over the app context and the given fetcher; each call builds a new one.
        return new StaffListSource.StaffListSourceImpl(MyApp.getInstance(), fetcher);
    }

    static Events fetch(StaffListFetcher fetcher) {
        Events events = new Events();
        source(fetcher).fetchStaffList(new StaffListFetcher.StaffListRequest(1)).subscribe(events);
        return events;
    }

    @Test
    public void onlyCode0000IsData() {
        StaffRepoListResponse ok = new StaffRepoListResponse("0000", true, "");
        Events events = fetch(request -> ok);
        // The reply object itself is delivered, not a copy.
        assertSame(ok, events.items.get(0));
        assertTrue(events.completed);
        assertNull(events.error);

        events = fetch(request -> new StaffRepoListResponse("9001", false, BaseResult.FAILURE_MSG_NOSERVER));
        assertTrue(events.items.isEmpty());
        assertFalse(events.completed);
        // Read straight away; the cast throws if another error type arrives.
        BaseResult reply = ((UnexpectedCodeException) events.error).getBaseObject();
        // the staff lists (StaffListSubscriber, ListLoadSubscriber) tell "no staff" apart by equality
        assertEquals(BaseResult.NO_SERVER, reply);
        // A constant with another code is not equal.
        assertFalse(BaseResult.NO_MORE_ORDERS.equals(reply));
        // Compared from the response's own side it does not equal NO_SERVER. The match above works
        // as NO_SERVER.equals(reply), from the constant's side, which is how assertEquals calls
        // it.
        assertFalse(new StaffRepoListResponse("9001", false, BaseResult.FAILURE_MSG_NOSERVER).equals(BaseResult.NO_SERVER));
    }

    @Test
    public void refusedReplyShowsTheServersMessage() {
        // BaseSubscriber2 toasts the message the server sent with the refusal.
        source(request -> new StaffRepoListResponse("1001", false, "参数有误"))
                .fetchStaffList(new StaffListFetcher.StaffListRequest(1)).subscribe(new BaseSubscriber2<>());
        assertEquals("参数有误", ShadowToast.getTextOfLatestToast());

        // "0004": the token was refused; the message is shown all the same
        source(request -> new StaffRepoListResponse("0004", false, BaseResult.FAILURE_TOKEN_FAILED))
                .fetchStaffList(new StaffListFetcher.StaffListRequest(1)).subscribe(new BaseSubscriber2<>());
        assertEquals("token验证失败", ShadowToast.getTextOfLatestToast());
        // One toast for each refused reply.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void networkTroubleIsItsOwnError() {
        // An exception thrown while fetching turns into the network error.
        Events events = fetch(request -> {
            throw new IllegalStateException("connection reset");
        });
        assertTrue(events.error instanceof NetworkFailureException);
        // With the refresh subscriber type, a network failure shows the network-settings hint.
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(), (NetworkFailureException) events.error,
                SubscriberType.refresh);
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the source must give up before calling the fetcher.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A one-element array, because a lambda can only capture an effectively final local.
        boolean[] asked = {false};
        events = fetch(request -> {
            asked[0] = true;
            return new StaffRepoListResponse("0000", true, "");
        });
        assertFalse("no request offline", asked[0]);
        assertTrue(events.error instanceof NoNetworkException);
    }

    /** The ids of uploaded pictures, as the comment, feedback and after-sale forms send them. */
    @Test
    public void uploadReplyGivesTheIdList() {
        IdListRet ret = new Gson().fromJson(
                "{\"code\":\"0000\",\"result\":true,\"msg\":\"\",\"data\":[{\"id\":\"3\"},{\"id\":\"7\"}]}", IdListRet.class);
        // The ids in the data array are joined with commas in order; a reply without data gives an
        // empty string.
        assertEquals("3,7", ret.getIds());
        assertEquals("", new Gson().fromJson("{\"code\":\"0000\",\"result\":true,\"msg\":\"\"}", IdListRet.class).getIds());
    }
}
