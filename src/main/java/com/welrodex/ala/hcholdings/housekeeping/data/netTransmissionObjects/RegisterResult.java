package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;

/**
 * The data of a register reply: the activity to announce to the new user.
 */
public class RegisterResult {
    private ActivityObject activity;

    public ActivityObject getActivity() {
        return activity;
    }

    /**
     * status 1 means the activity is shown in a popup.
     */
    public static class ActivityObject implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
