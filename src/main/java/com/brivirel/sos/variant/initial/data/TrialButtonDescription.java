/*
 * Immutable value describing a trial button: its title, three colours for the start, centre and
 * end of a gradient, and a separate default background colour. All colours are packed ARGB ints,
 * and the constructor stores each argument unchanged without checking it.
 */
package com.brivirel.sos.variant.initial.data;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class TrialButtonDescription {

    @NonNull
    public final String title;

    @ColorInt
    public final int startGradientColor;

    @ColorInt
    public final int centerGradientColor;

    @ColorInt
    public final int endGradientColor;

    @ColorInt
    public final int defaultBackgroundColor;

    public TrialButtonDescription(@NonNull String title,
                                  @ColorInt int startGradientColor,
                                  @ColorInt int centerGradientColor,
                                  @ColorInt int endGradientColor,
                                  @ColorInt int defaultBackgroundColor) {
        this.title = title;
        this.startGradientColor = startGradientColor;
        this.centerGradientColor = centerGradientColor;
        this.endGradientColor = endGradientColor;
        this.defaultBackgroundColor = defaultBackgroundColor;
    }
}
