/*
 * Immutable lookup key. Each factory sets one of productId or upc and leaves the other null, so
 * the non-null field shows which kind of lookup it is.
 */
package com.torreria.products;

import androidx.annotation.NonNull;

/**
 * A product to look up, by its id or its UPC.
 */
public class ProductDesc {
    public final String productId;
    public final String upc;

    private ProductDesc(String productId, String upc) {
        this.productId = productId;
        this.upc = upc;
    }

    @NonNull
    public static ProductDesc createWithProductId(@NonNull String productId) {
        return new ProductDesc(productId, null);
    }

    @NonNull
    public static ProductDesc createWithUpc(@NonNull String upc) {
        return new ProductDesc(null, upc);
    }
}
