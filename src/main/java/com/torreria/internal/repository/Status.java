package com.torreria.internal.repository;

/**
 * The state of a {@link Resource}.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
