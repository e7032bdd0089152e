/*
 * Header content for the full offer screen; each public constructor sets exactly one kind (text
 * title, image or layout resource) and leaves the other two null or 0.
 */
package com.brivirel.sos.variant.full.data;

import android.graphics.drawable.Drawable;

import androidx.annotation.LayoutRes;

public class HeaderDescription {

    public final String title;
    public final Drawable headerImage;
    @LayoutRes
    public final int layoutResId;

    public HeaderDescription(String title) {
        this(title, null, 0);
    }

    public HeaderDescription(Drawable headerImage) {
        this(null, headerImage, 0);
    }

    public HeaderDescription(int layoutResId) {
        this(null, null, layoutResId);
    }

    private HeaderDescription(String title, Drawable headerImage, @LayoutRes int layoutResId) {
        // All three are empty only with a null title, a null image or layout id 0 passed in; for
        // example, new HeaderDescription(0) throws.
        if (title == null && headerImage == null && layoutResId == 0) {
            throw new IllegalArgumentException("you have to use one of header type (text, image, layout)");
        }
        this.title = title;
        this.headerImage = headerImage;
        this.layoutResId = layoutResId;
    }
}
