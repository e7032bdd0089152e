/*
 * Sends a POST that looks up products for a venue or store and yields a ProductLookupResponse
 * through PICall. Product descriptions accumulate in one list across calls to either products
 * overload. build() requires at least one product and at least one of venue or storeId. It sends
 * venue and storeId as query parameters and carries the list in a LookupProductsPOSTData body.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.products.ProductDesc;
import com.torreria.products.ProductLookupResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LookupProductsBuilder extends RequestBuilder<LookupProductsBuilder> {

	private static final String API_VERSION = "v1.5";

	private String venue;
	private String storeId;
	private List<ProductDesc> products;

	LookupProductsBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
		super(restapi, context);

		// Created here so both overloads can append to it and build() can call isEmpty without a
		// null check.
		this.products = new ArrayList<>();
	}

	@NonNull
	@Override
	protected LookupProductsBuilder getThis() {
		return this;
	}

	@NonNull
	public LookupProductsBuilder venue(String venue) {
		this.venue = venue;
		return this;
	}

	@NonNull
	public LookupProductsBuilder storeId(String storeId) {
		this.storeId = storeId;
		return this;
	}

	@NonNull
	public LookupProductsBuilder products(ProductDesc... products) {
		// Appends rather than replaces, so repeated calls add up, duplicates included; a null
		// array is ignored.
		if (products != null) {
			this.products.addAll(Arrays.asList(products));
		}
		return this;
	}

	@NonNull
	public LookupProductsBuilder products(List<ProductDesc> products) {
		if (products != null) {
			this.products.addAll(products);
		}
		return this;
	}

	@NonNull
	public PICall<ProductLookupResponse> build(@NonNull Context context) {
		buildQueryParams(context);

		if (products.isEmpty()) {
			throw new IllegalStateException("Must set products before calling build().");
		}

		// Either id is enough; when both are set, both are put into the query.
		if (venue == null && storeId == null) {
			throw new IllegalStateException("Must set venue or storeId before calling build().");
		}

		putQueryParam("venue", venue);
		putQueryParam("storeId", storeId);

		return new PICall<>(getRESTAPI().lookupProducts(API_VERSION, getQueryParams(),
				new LookupProductsPOSTData(products)));
	}

	/**
	 * Request body that holds the same list instance the builder collected, not a copy.
	 */
	static class LookupProductsPOSTData {

		private List<ProductDesc> products;

		LookupProductsPOSTData(@NonNull List<ProductDesc> products) {
			this.products = products;
		}
	}
}
