package com.welrodex.ala.hcholdings.housekeeping.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor that the tasks subscribe on (MyApp.getDataStore()): a small pool of
 * worker threads.
 */
public class PreferenceDataStore implements TaskExecutor {

    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
