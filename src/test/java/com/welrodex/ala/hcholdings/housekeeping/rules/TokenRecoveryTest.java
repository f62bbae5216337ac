/*
 * Fetches the staff list twice through the real HTTP fetcher. The first fetch runs with the
 * backend server stopped and expects a network failure; the second runs after a restart and
 * expects a "0000" reply. The second fetch runs on its own thread with a bounded join, so a hang
 * fails an assertion instead of stalling the run.
 */
package com.welrodex.ala.hcholdings.housekeeping.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffListSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffListHttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A fetch whose token request failed (server out of reach) must not block the fetches after it. */
@RunWith(RobolectricTestRunner.class)
public class TokenRecoveryTest {

    /**
     * Stops the server after the class so it is not left running.
     */
    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    static ResponseCodeRulesTest.Events fetchStaff() {
        ResponseCodeRulesTest.Events events = new ResponseCodeRulesTest.Events();
        new StaffListSource.StaffListSourceImpl(MyApp.getInstance(), new StaffListHttpFetcher(MyApp.getHttpClient()))
                .fetchStaffList(new StaffListFetcher.StaffListRequest(0)).subscribe(events);
        return events;
    }

    @Test
    public void fetchWorksOnceTheServerIsBack() throws Exception {
        BackendServer.stop();
        // The first fetch fails while the server is out of reach.
        assertTrue(fetchStaff().error instanceof NetworkFailureException);

        BackendServer.start();
        ResponseCodeRulesTest.Events[] second = new ResponseCodeRulesTest.Events[1];
        // The result goes through a one-element array because the lambda cannot assign a local.
        // join makes the thread's write visible here.
        Thread t = new Thread(() -> second[0] = fetchStaff());
        t.start();
        t.join(10_000);
        assertFalse("the second fetch waits forever for the failed token request", t.isAlive());
        assertEquals("0000", ((StaffRepoListResponse) second[0].items.get(0)).getCode());
    }
}
