/*
 * Immutable pairing of a drawable resource id with a title string, which the feature list row
 * holder binds into its views.
 */
package com.brivirel.sos.variant.initial.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class FeatureDescription {

    @DrawableRes
    public final int iconResId;
    @NonNull
    public final String title;

    public FeatureDescription(@DrawableRes int iconResId, @NonNull String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}
