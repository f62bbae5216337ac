package com.api;

/**
 * The other version's order calls: an order from a service's page, a reservation, a visit booked
 * with a service card.
 */
public class OrderApi {
}
