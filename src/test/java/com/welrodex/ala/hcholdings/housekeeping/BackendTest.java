package com.welrodex.ala.hcholdings.housekeeping;

import backend.BackendServer;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the tests that talk to the backend stand-in: it runs for the whole class, always stops after
 * it, and is back at its seed before each test.
 */
public abstract class BackendTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void resetBackend() throws Exception {
        BackendServer.reset();
    }

    /**
     * Lets the replies still on their way reach the screens before the test ends (300 ms with nothing new
     * to run): one that came later would run in the next test's set-up, before its application exists.
     */
    @After
    public void settle() throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        long quietSince = System.nanoTime();
        while (System.nanoTime() - quietSince < 300_000_000L && System.nanoTime() < end) {
            Thread.sleep(10);
            if (!Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                ShadowLooper.idleMainLooper();
                quietSince = System.nanoTime();
            }
        }
    }

    /** The same, with the seed user logged in before each test (after the reset). */
    public abstract static class LoggedIn extends BackendTest {
        @Before
        public void logIn() {
            TestSupport.login();
        }
    }
}
