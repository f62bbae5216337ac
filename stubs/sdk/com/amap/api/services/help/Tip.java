/*
 * Stand-in for the AMap search SDK (com.amap.api.services): one input suggestion, the name of
 * a place that holds the typed text.
 */
package com.amap.api.services.help;

public class Tip {
    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
