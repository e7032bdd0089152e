/*
 * Immutable feature entry with an icon drawable id, a title and a longer description, with value
 * equality and hashing over all three fields.
 */
package com.brivirel.sos.variant.scroll;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class FeatureDescription {

    @DrawableRes
    public final int iconResId;
    @NonNull
    public final String title;
    @NonNull
    public final String description;

    public FeatureDescription(@DrawableRes int iconResId, @NonNull String title, @NonNull String description) {
        this.iconResId = iconResId;
        this.title = title;
        this.description = description;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeatureDescription that = (FeatureDescription) o;

        if (iconResId != that.iconResId) return false;
        // The null checks tolerate null despite the NonNull annotations, treating two null titles
        // or descriptions as equal.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        // Combines fields with the usual multiplier of 31, and a null string contributes 0, so
        // equal objects always produce equal hashes.
        int result = iconResId;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
