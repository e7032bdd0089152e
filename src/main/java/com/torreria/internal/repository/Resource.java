/*
 * Immutable holder that pairs a load status with optional data, error and extra object; the static
 * factories choose which fields each status sets. Equality ignores extra and compares errors only
 * by message.
 */
package com.torreria.internal.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

@SuppressWarnings("unused")
public class Resource<T> {

    @NonNull
    public final Status status;
    /**
     * Null for the loading and error results.
     */
    @Nullable
    public final T data;
    @Nullable
    public final Throwable error;

    /**
     * Carries side information such as a source LiveData; it plays no part in equals, hashCode or
     * toString.
     */
    @Nullable
    public final Object extra;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable Throwable error, @Nullable Object extra) {
        this.status = status;
        this.data = data;
        this.error = error;
        this.extra = extra;
    }

    /**
     * data is annotated NonNull but not checked here.
     */
    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(@Nullable Throwable error) {
        return new Resource<>(Status.ERROR, null, error, null);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null, null);
    }

    public static <T> Resource<T> success(@NonNull T data, @Nullable Object extra) {
        return new Resource<T>(Status.SUCCESS, data, null, extra);

    }

    public static <T> Resource<T> error(@Nullable Throwable error, @Nullable Object extra) {
        return new Resource<T>(Status.ERROR, null, error, extra);
    }

    public static <T> Resource<T> loading(@Nullable Object extra) {
        return new Resource<T>(Status.LOADING, null, null, extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        Resource<?> resource = (Resource<?>) other;

        if (status != resource.status) return false;
        // Errors match when both are null, or both are non-null with equal messages; two separate
        // new Exception("x") objects therefore count as equal.
        if (error != null ? resource.error == null || !Objects.equals(error.getMessage(), resource.error.getMessage()) : resource.error != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        // Hashes the error message and skips extra, matching what equals compares.
        result = 31 * result + (error != null ? Objects.hashCode(error.getMessage()) : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The error is printed under the label message, and extra is left out.
        return "Resource{" +
                "status=" + status +
                ", message='" + error + '\'' +
                ", data=" + data +
                '}';
    }
}
