/*
 * Immutable pair of a drawable resource id and a title, describing one feature row in the full
 * offer list.
 */
package com.brivirel.sos.variant.full.data;

import androidx.annotation.DrawableRes;

public class FeatureDescription {

    @DrawableRes
    public final int iconResId;
    public final String title;

    public FeatureDescription(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}
