package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * Version and url are plain strings; nothing here compares versions.
 */
public class VersionInfo {
    private String version;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
