package com.torreria.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.maps.PILocation;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * A Limited collection of PILocations. Will contain at most {@see #limit} number of PILocations.
 */
class LimitedLocationSet {
    private final int limit;
    /**
     * Ordered by precision alone, so a location whose precision equals one already held compares
     * as equal and add() rejects it.
     */
    private final TreeSet<PILocation> mTreeSet = new TreeSet<>(new PILocationComparator());

    private final Object lock = new Object();

    LimitedLocationSet(int limit) {
        this.limit = limit;
    }

    boolean add(@NonNull PILocation location) {
        boolean added;
        synchronized (lock) {
            added = mTreeSet.add(location);
            // After a successful add, the lowest-precision entries are dropped until at most limit
            // remain; the new location itself is dropped if it ranks last.
            while (added && mTreeSet.size() > limit) {
                mTreeSet.pollLast();
            }
        }
        return added;
    }

    void clear() {
        synchronized (lock) {
            mTreeSet.clear();
        }
    }

    @Nullable
    PILocation peek() {
        // Returns the highest-precision location, or null when empty.
        synchronized (lock) {
            return mTreeSet.isEmpty() ? null : mTreeSet.first();
        }
    }

    /**
     * Higher precision is ranked more highly by this comparator (i.e. lower in the Tree Set)
     */
    private class PILocationComparator implements Comparator<PILocation> {

        @Override
        public int compare(@NonNull PILocation pLocation1, @NonNull PILocation pLocation2) {
            return pLocation2.getPrecision() - pLocation1.getPrecision();
        }

    }
}
