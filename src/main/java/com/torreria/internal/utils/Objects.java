/*
 * Null-safe equality: two nulls are equal, and a.equals(b) runs only when a is not null.
 */
package com.torreria.internal.utils;

/**
 * Null-safe equality.
 */
public final class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
