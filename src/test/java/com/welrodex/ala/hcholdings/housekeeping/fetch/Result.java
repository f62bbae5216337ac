package com.welrodex.ala.hcholdings.housekeeping.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;

import rx.Subscriber;

/**
 * Test subscriber handed to the app's loaders in the place of a screen's: keeps what the loader
 * delivers on the main looper, and waits for it.
 */
final class Result<T> extends Subscriber<T> {
    volatile T value;
    volatile Throwable error;
    volatile boolean done;

    @Override
    public void onCompleted() {
        done = true;
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        done = true;
    }

    @Override
    public void onNext(T t) {
        value = t;
    }

    /** Waits for the answer and returns the value; fails on an error. */
    T get() {
        TestSupport.waitFor("the loader's answer", () -> done);
        if (error != null) {
            throw new AssertionError("loader failed: " + describe(error), error);
        }
        return value;
    }

    /** Waits for the answer and checks that it is the server's refusal with the given code. */
    BaseResult refusal(String code) {
        TestSupport.waitFor("the loader's answer", () -> done);
        assertTrue("expected a refusal, got " + value + " / " + error, error instanceof UnexpectedCodeException);
        BaseResult r = ((UnexpectedCodeException) error).getBaseObject();
        assertEquals(r.getMsg(), code, r.getCode());
        return r;
    }

    private static String describe(Throwable e) {
        return e instanceof UnexpectedCodeException
                ? ((UnexpectedCodeException) e).getBaseObject().getCode() + " " + ((UnexpectedCodeException) e).getUserMessage()
                : String.valueOf(e);
    }
}
