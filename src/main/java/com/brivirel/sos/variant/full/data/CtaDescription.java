/*
 * Call-to-action content made of an image, text or both.
 */
package com.brivirel.sos.variant.full.data;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class CtaDescription {

    public final Drawable image;
    public final String text;

    public CtaDescription(Drawable image, String text) {
        // Rejects a null image together with null or empty text, so at least one of them is
        // present.
        if (image == null && TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("should be text or image");
        }
        this.image = image;
        this.text = text;
    }
}
