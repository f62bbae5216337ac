package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.List;

/**
 * Version and url are plain strings; nothing here compares versions. The other version's home
 * compares versionCode with the app's own and lists content (what is new) in its update popup.
 */
public class VersionInfo {
    private String version;
    private String url;
    private int versionCode;
    private List<String> content;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public List<String> getContent() {
        return content;
    }
}
