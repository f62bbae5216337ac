/*
 * Keeps one process-wide holder for the Application object. register replaces any earlier value
 * under the instance lock.
 */
package com.welrodex.ala.hcholdings.housekeeping.components;

import android.app.Application;

/**
 * Holds the running Application, which MyApp registers in onCreate.
 */
public final class ComponentRegistry {

    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private Application application;

    private ComponentRegistry() {
    }

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        this.application = application;
    }
}
