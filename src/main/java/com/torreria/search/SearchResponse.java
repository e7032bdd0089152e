package com.torreria.search;

import androidx.annotation.NonNull;

import com.torreria.PIMapDataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Search results grouped by type, each with a total count. Instances are made only through
 * Builder, and after construction no result list is null.
 */
public class SearchResponse {


    /**
     * A builder for {@link SearchResponse} objects.
     */
    public static final class Builder {

        private int dealTotalResults;
        private List<Deal> deals;
        private int departmentTotalResults;
        private List<Department> departments;
        private int gateTotalResults;
        private List<Gate> gates;
        private int productTotalResults;
        private List<Product> products;
        private int serviceTotalResults;
        private List<Service> services;
        private int placeTotalResults;
        private List<Place> places;
        private String rawResponse;
        private String status;

        /**
         * Constructs a new {@link SearchResponse} using whatever values have been set on this
         * builder at the time.
         *
         * @return a new {@link SearchResponse} object
         */
        @NonNull
        public SearchResponse build() {
            return new SearchResponse(this);
        }

        /**
         * Sets the total number of deal results.
         *
         * @param dealTotalResults the total number of deal results.
         * @return this builder
         */
        @NonNull
        public Builder dealTotalResults(int dealTotalResults) {
            this.dealTotalResults = dealTotalResults;
            return this;
        }

        /**
         * Sets the {@link Deal} objects.
         *
         * @param deals the {@link Deal} objects
         * @return this builder
         */
        @NonNull
        public Builder deals(@NonNull List<Deal> deals) {
            this.deals = deals;
            return this;
        }

        /**
         * Sets the total number of department results.
         *
         * @param departmentTotalResults the total number of department results.
         * @return this builder
         */
        @NonNull
        public Builder departmentTotalResults(int departmentTotalResults) {
            this.departmentTotalResults = departmentTotalResults;
            return this;
        }

        /**
         * Sets the {@link Department} objects.
         *
         * @param departments the {@link Department} objects
         * @return this builder
         */
        @NonNull
        public Builder departments(@NonNull List<Department> departments) {
            this.departments = departments;
            return this;
        }

        /**
         * Sets the total number of gate results.
         *
         * @param gateTotalResults the total number of gate results.
         * @return this builder
         */
        @NonNull
        public Builder gateTotalResults(int gateTotalResults) {
            this.gateTotalResults = gateTotalResults;
            return this;
        }

        /**
         * Sets the {@link Gate} objects.
         *
         * @param gates the {@link Gate} objects
         * @return this builder
         */
        @NonNull
        public Builder gates(@NonNull List<Gate> gates) {
            this.gates = gates;
            return this;
        }

        /**
         * Sets the total number of place results.
         *
         * @param placeTotalResults the total number of place results.
         * @return this builder
         */
        @NonNull
        public Builder placeTotalResults(int placeTotalResults) {
            this.placeTotalResults = placeTotalResults;
            return this;
        }

        /**
         * Sets the {@link Place} objects.
         *
         * @param places the {@link Place} objects
         * @return this builder
         */
        @NonNull
        public Builder places(@NonNull List<Place> places) {
            this.places = places;
            return this;
        }

        /**
         * Sets the total number of product results.
         *
         * @param productTotalResults the total number of product results.
         * @return this builder
         */
        @NonNull
        public Builder productTotalResults(int productTotalResults) {
            this.productTotalResults = productTotalResults;
            return this;
        }

        /**
         * Sets the {@link Product} objects.
         *
         * @param products the {@link Product} objects
         * @return this builder
         */
        @NonNull
        public Builder products(@NonNull List<Product> products) {
            this.products = products;
            return this;
        }

        /**
         * Sets the raw response.
         *
         * @param rawResponse the raw response.
         * @return this builder
         */
        @NonNull
        public Builder rawResponse(@NonNull String rawResponse) {
            this.rawResponse = rawResponse;
            return this;
        }

        /**
         * Sets the total number of service results.
         *
         * @param serviceTotalResults the total number of service results.
         * @return this builder
         */
        @NonNull
        public Builder serviceTotalResults(int serviceTotalResults) {
            this.serviceTotalResults = serviceTotalResults;
            return this;
        }

        /**
         * Sets the {@link Service} objects.
         *
         * @param services the {@link Service} objects
         * @return this builder
         */
        @NonNull
        public Builder services(@NonNull List<Service> services) {
            this.services = services;
            return this;
        }

        /**
         * Sets the status.
         *
         * @param status the status.
         * @return this builder
         */
        @NonNull
        public Builder status(@NonNull String status) {
            this.status = status;
            return this;
        }
    }

    private final int dealTotalResults;
    private final List<Deal> deals;
    private final int departmentTotalResults;
    private final List<Department> departments;
    private final int gateTotalResults;
    private final List<Gate> gates;
    private final int productTotalResults;
    private final List<Product> products;
    private final int serviceTotalResults;
    private final List<Service> services;
    private final int placeTotalResults;
    private final List<Place> places;
    private final String rawResponse;
    private final String status;

    private static final String TAG = "SearchResponse";

    /**
     * Lists are kept as the builder holds them, not copied, so later changes to a list passed to
     * the builder show up here. Unset lists become empty lists, so the getters and getResults
     * never meet null.
     */
    private SearchResponse(@NonNull Builder builder) {
        this.rawResponse = builder.rawResponse;
        this.status = builder.status;

        this.placeTotalResults = builder.placeTotalResults;
        this.productTotalResults = builder.productTotalResults;
        this.serviceTotalResults = builder.serviceTotalResults;
        this.gateTotalResults = builder.gateTotalResults;
        this.dealTotalResults = builder.dealTotalResults;
        // Counts are taken as given. An unset count stays 0, and no count is checked against the
        // size of its list.
        this.departmentTotalResults = builder.departmentTotalResults;

        this.places = builder.places != null ? builder.places : new ArrayList<Place>();
        this.products = builder.products != null ? builder.products : new ArrayList<Product>();
        this.services = builder.services != null ? builder.services : new ArrayList<Service>();
        this.gates = builder.gates != null ? builder.gates : new ArrayList<Gate>();
        this.deals = builder.deals != null ? builder.deals : new ArrayList<Deal>();
        this.departments = builder.departments != null ? builder.departments : new ArrayList<Department>();
    }

    public int getDealTotalResults() {
        return dealTotalResults;
    }

    /**
     * @return a list of {@link Deal} objects
     */
    public List<Deal> getDeals() {
        // This is a read-only view over the stored list, not a copy.
        return Collections.unmodifiableList(deals);
    }

    public int getDepartmentTotalResults() {
        return departmentTotalResults;
    }

    /**
     * @return a list of {@link Department} objects
     */
    public List<Department> getDepartments() {
        return Collections.unmodifiableList(departments);
    }

    public int getGateTotalResults() {
        return gateTotalResults;
    }

    /**
     * @return a list of {@link Gate} objects
     */
    public List<Gate> getGates() {
        return Collections.unmodifiableList(gates);
    }

    public int getPlaceTotalResults() {
        return placeTotalResults;
    }

    /**
     * @return a list of {@link Place} objects
     */
    public List<Place> getPlaces() {
        return Collections.unmodifiableList(places);
    }

    public int getProductTotalResults() {
        return productTotalResults;
    }

    /**
     * @return a list of {@link Product} objects
     */
    public List<Product> getProducts() {
        return Collections.unmodifiableList(products);
    }

    /**
     * @return the raw response
     */
    public String getRawResponse() {
        return rawResponse;
    }

    /**
     * Returns results of a certain type. Order is preserved per type -- that is, in the
     * round-robin order of the return value, results of the same type are in the
     * same relative order as their corresponding lists in {@link SearchResponse}. No other order
     * is guaranteed.
     *
     * @param dataType the type(s) of results to include.
     * @return the requested {@link List} of results. This list is never null but may be empty.
     */
    @NonNull
    public List<SearchResultItem> getResults(PIMapDataType... dataType) {

        // A null or empty argument means all six types, in the order place, product, service,
        // deal, gate, department. That order decides which type leads each round of the
        // interleave.
        if (dataType == null || dataType.length == 0) {
            dataType = new PIMapDataType[]{PIMapDataType.place, PIMapDataType.product, PIMapDataType.service,
                    PIMapDataType.deal, PIMapDataType.gate, PIMapDataType.department};
        }

        List<SearchResultItem> results = new ArrayList<>();
        // One slot per requested type, in argument order. A type listed twice gets two independent
        // iterators, so its items appear twice in the result.
        Iterator<? extends SearchResultItem>[] iterators = new Iterator[dataType.length];
        for (int i = 0; i < dataType.length; i++) {
            // Only these six types are handled. A null element throws NullPointerException here.
            // Any other type leaves its slot null, and IteratorIterator then throws
            // NullPointerException when it calls hasNext on that slot.
            switch (dataType[i]) {
                case place: {
                    iterators[i] = places.iterator();
                    break;
                }
                case product: {
                    iterators[i] = products.iterator();
                    break;
                }
                case service: {
                    iterators[i] = services.iterator();
                    break;
                }
                case gate: {
                    iterators[i] = gates.iterator();
                    break;
                }
                case deal: {
                    iterators[i] = deals.iterator();
                    break;
                }
                case department: {
                    iterators[i] = departments.iterator();
                    break;
                }
            }
        }
        // Items are taken one per type in turn. Example with the default order: places [P1, P2],
        // products [R1] and services [S1, S2, S3] give P1, R1, S1, P2, S2, S3.
        IteratorIterator iterator = new IteratorIterator(iterators);
        while (iterator.hasNext()) {
            SearchResultItem result = iterator.next();
            results.add(result);
        }
        // Each call builds a new list, which callers cannot modify.
        return Collections.unmodifiableList(results);
    }

    public int getServiceTotalResults() {
        return serviceTotalResults;
    }

    /**
     * @return a list of {@link Service} objects
     */
    public List<Service> getServices() {
        return Collections.unmodifiableList(services);
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Interleaves several iterators round-robin. An iterator leaves the rotation once it is
     * exhausted, and the order within each iterator is kept.
     */
    private static class IteratorIterator implements Iterator<SearchResultItem> {
        private LinkedList<Iterator<? extends SearchResultItem>> queue = new LinkedList<>();

        private IteratorIterator(@NonNull Iterator<? extends SearchResultItem>[] iterators) {
            // Empty iterators never enter the queue. That lets hasNext rely only on the queue
            // being non-empty.
            for (int i = 0; i < iterators.length; i++) {
                if (iterators[i].hasNext()) {
                    queue.add(iterators[i]);
                }
            }
        }

        @Override
        public boolean hasNext() {
            return !queue.isEmpty();
        }

        @Override
        public SearchResultItem next() throws NoSuchElementException {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Takes the iterator at the head and returns it to the tail only if it has more items.
            // This rotation produces the round-robin order.
            Iterator<? extends SearchResultItem> iterator = queue.pop();
            SearchResultItem item = iterator.next();
            if (iterator.hasNext()) {
                queue.add(iterator);
            }
            return item;
        }

    }

    public void dumpResponse() {

    }
}
