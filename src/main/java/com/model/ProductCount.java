package com.model;

/**
 * A product of a service and the count ordered, sent with an order as JSON [{id, count}].
 */
public class ProductCount {
    private final String id;
    private final int count;

    public ProductCount(String id, int count) {
        this.id = id;
        this.count = count;
    }
}
