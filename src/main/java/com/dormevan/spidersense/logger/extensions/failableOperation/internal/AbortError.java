/*
 * Defines a single shared Error instance, reachable through INSTANCE, with a private constructor.
 */
package com.dormevan.spidersense.logger.extensions.failableOperation.internal;

public final class AbortError extends Error {
    public static final AbortError INSTANCE = new AbortError();

    private AbortError() {
    }
}
