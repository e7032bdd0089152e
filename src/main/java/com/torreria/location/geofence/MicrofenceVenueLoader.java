/*
 * Loads a venue and then looks up products for groups of product IDs in that venue, reporting both
 * through a callback. The constructor turns each ID group into product descriptors. load starts a
 * VenueLoader and observes it. The observer waits for a fully loaded venue, detaches, and runs a
 * single product lookup over all groups. The lookup results are split back into the original
 * groups, and a venue error or lookup failure answers the callback with null.
 */
package com.torreria.location.geofence;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.torreria.PIContext;
import com.torreria.internal.repository.Resource;
import com.torreria.internal.repository.Status;
import com.torreria.internal.utils.LogUtils;
import com.torreria.maps.Venue;
import com.torreria.maps.VenueLoader;
import com.torreria.net2.PICall;
import com.torreria.products.LookupResult;
import com.torreria.products.Product;
import com.torreria.products.ProductDesc;
import com.torreria.products.ProductLookupResponse;

import java.util.ArrayList;
import java.util.List;

public class MicrofenceVenueLoader {

    public class Response {

        public final Venue venue;
        /**
         * One list per product-ID group, in the constructor's group order, holding only products
         * that were found.
         */
        public final List<List<Product>> productLists;

        public Response(@NonNull Venue venue, List<List<Product>> productLists) {
            this.venue = venue;
            this.productLists = productLists;
        }
    }

    public interface Callback {

        void onVenue(Response venueResponse);
    }

    private static final String TAG = "MicrofenceVenueLoader";

    /**
     * Replaced on each load; responses arriving later read the field at that time.
     */
    private Callback mCallback;
    private PIContext mPIContext;
    private Context mContext;
    private VenueLoader mVenueLoader;
    /**
     * Keeps the grouping of the constructor's ID lists so results can be split back per group.
     */
    private List<List<ProductDesc>> mProductDescLists;

    public MicrofenceVenueLoader(@NonNull Context applicationContext, @NonNull PIContext piContext, List<List<String>> productIdLists) {
        // Keeps the application context rather than the caller's context.
        mContext = applicationContext.getApplicationContext();
        mPIContext = piContext;
        mProductDescLists = new ArrayList<>();
        for (List<String> productIds : productIdLists) {
            List<ProductDesc> productDescList = new ArrayList<>();
            for (String id : productIds) {
                productDescList.add(ProductDesc.createWithProductId(id));
            }
            mProductDescLists.add(productDescList);
        }
    }

    /**
     * Detaches at the first loaded venue or the first result that is not a SUCCESS, so only that
     * result is used; SUCCESS values for a venue still loading are skipped. Products are looked up
     * only on SUCCESS with a loaded venue; an ERROR answers the callback with null.
     */
    private Observer<Resource<Venue>> mVenueLoadMediatorObserver = new Observer<Resource<Venue>>() {

        @Override
        public void onChanged(Resource<Venue> venueResource) {
            // Null values are ignored and the observer stays attached.
            if (venueResource == null) {
                return;
            }
            if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                StringBuilder builder = new StringBuilder("MicrofenceVenueLoader obsever result status = ");
                builder.append(venueResource.status);
                Log.v(TAG, builder.toString());
            }

            if (venueResource.status == Status.SUCCESS && venueResource.data != null) {
                if (venueResource.data.isLoaded()) {
                    loadProducts(venueResource.data);
                } else {
                    // Its zone images, stylesheet, icons or 3D objects are still loading; a later
                    // value brings the loaded venue.
                    return;
                }
            } else if (venueResource.status == Status.ERROR && mCallback != null) {
                // As for a failed product lookup, the caller gets a null response.
                mCallback.onVenue(null);
            }
            // Reached for ERROR and for a loaded SUCCESS; any other status also detaches without
            // calling back.
            finished();
        }
    };


    private void finished() {
        // Needed because the observer is registered with observeForever and is never removed
        // automatically.
        mVenueLoader.removeObserver(mVenueLoadMediatorObserver);
    }

    private void loadProducts(@NonNull final Venue venue) {
        final List<List<Product>> productLists = new ArrayList<>();
        if (mProductDescLists != null) {

            // Flattens all groups so one request covers every product.
            List<ProductDesc> productDescList = new ArrayList<>();
            for (List<ProductDesc> list : mProductDescLists) {
                productDescList.addAll(list);
            }

            // With no product IDs, no lookup is made and the callback is not called from here.
            if (!productDescList.isEmpty()) {
                mPIContext.getWebservice(mContext).lookupProducts()
                        .venue(venue.getUUID())
                        .products(productDescList)
                        .build(mContext)
                        .executeAsync(new PICall.Callback<ProductLookupResponse>() {
                            @Override
                            public void onFailure(Throwable e) {
                                Log.e(TAG, "Product lookup failed", e);
                                // The caller gets a null response, so it goes on without the
                                // products instead of waiting for them.
                                if (mCallback != null) {
                                    mCallback.onVenue(null);
                                }
                            }

                            @Override
                            public void onResponse(ProductLookupResponse response) {

                                List<LookupResult> lookupResults = response.results;
                                int resultCount = 0;
                                // Splits the flat results by the group sizes. Example: groups of 2
                                // and 3 take results 0–1 and 2–4. This relies on the results
                                // matching the request in count and order.
                                for (int j = 0; j < mProductDescLists.size(); j++) {
                                    final List<Product> results = new ArrayList<>();
                                    for (int i = 0; i < mProductDescLists.get(j).size(); i++) {
                                        LookupResult result = lookupResults.get(resultCount);
                                        // Results that are not FOUND are dropped, so a group's
                                        // list can be shorter than its ID list.
                                        if (result.lookupStatus == LookupResult.LookupStatus.FOUND) {
                                            results.add(result.product);
                                        }
                                        resultCount++;
                                    }
                                    productLists.add(results);
                                }

                                if (mCallback != null) {
                                    mCallback.onVenue(new Response(venue, productLists));
                                }
                            }
                        });
            }
        }
    }


    public void load(@NonNull String venueUUID, @NonNull Callback piCallback) {

        mCallback = piCallback;
        // Detaches from any earlier loader so its results no longer reach this observer.
        if (mVenueLoader != null) {
            mVenueLoader.removeObserver(mVenueLoadMediatorObserver);
        }
        mVenueLoader = new VenueLoader(venueUUID, mPIContext.getVenueRepository(mContext), null, null, true);
        // Registered with observeForever, so it stays attached until finished or the next load
        // removes it.
        mVenueLoader.observeForever(mVenueLoadMediatorObserver);
    }
}
