package com.welrodex.ala.hcholdings.housekeeping.scheduler;

import java.util.concurrent.Executor;

/**
 * Extend {@link Executor} for convenience to execute a task without returning result.
 */
public interface TaskExecutor extends Executor {
}
