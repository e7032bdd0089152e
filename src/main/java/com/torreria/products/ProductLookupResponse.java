package com.torreria.products;

import java.util.ArrayList;
import java.util.List;

/**
 * The product lookup service's answer: one result per product asked for.
 */
public class ProductLookupResponse {
    public List<LookupResult> results = new ArrayList<>();
}
