package com.torreria.net2;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The AnalyticsPOSTData class holds a List of AnalyticsData objects
 * sent as the body of an analytics POST request.
 */
class AnalyticsPOSTData<T> {

    private final List<T> data;

    AnalyticsPOSTData(@NonNull List<T> data) {
        // Wraps the given list without copying it. Access through the original list bypasses the
        // lock.
        this.data = Collections.synchronizedList(data);
    }

    @SafeVarargs
    AnalyticsPOSTData(@NonNull T... data) {
        // Arrays.asList is fixed-size and backed by the varargs array, so adding or removing
        // elements throws.
        this.data = Collections.synchronizedList(Arrays.asList(data));
    }

}
