package com.pelrozo.util.listenable;

/**
 * Decides whether a value is accepted.
 */
public interface Filter<T> {

    boolean accept(T value);
}
