package com.torreria.maps;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The outline of map features (rooms, shops...) by their ids, filled with a colour.
 */
public class FeatureIDsShape extends Shape {

    @NonNull final String[] mFeatureIDs;

    public FeatureIDsShape(@NonNull String[] featureIDs, @Nullable @ColorInt Integer fillColor) {
        super(fillColor);
        mFeatureIDs = featureIDs.clone();
    }
}
