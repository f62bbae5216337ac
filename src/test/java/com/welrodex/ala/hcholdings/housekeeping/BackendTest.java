package com.welrodex.ala.hcholdings.housekeeping;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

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

    /** The same, with the seed user logged in before each test (after the reset). */
    public abstract static class LoggedIn extends BackendTest {
        @Before
        public void logIn() {
            TestSupport.login();
        }
    }
}
