package com.torreria.products;

/**
 * The answer for one looked-up product, in request order.
 */
public class LookupResult {

    public enum LookupStatus {
        FOUND,
        NOT_FOUND,
        ERROR
    }

    public LookupStatus lookupStatus;
    public Product product;
}
