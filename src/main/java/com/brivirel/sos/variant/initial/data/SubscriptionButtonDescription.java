/*
 * Immutable value holding a button title and its background colour as a packed ARGB int; the
 * constructor only stores both values.
 */
package com.brivirel.sos.variant.initial.data;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class SubscriptionButtonDescription {

    @NonNull
    public final String title;

    @ColorInt
    public final int backgroundColor;

    public SubscriptionButtonDescription(@NonNull String title, @ColorInt int backgroundColor) {
        this.title = title;
        this.backgroundColor = backgroundColor;
    }
}
