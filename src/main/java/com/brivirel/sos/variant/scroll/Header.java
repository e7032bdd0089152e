/*
 * Wraps a single layout resource id naming the content layout for a header.
 */
package com.brivirel.sos.variant.scroll;

import androidx.annotation.LayoutRes;

public class Header {

    @LayoutRes
    public final int contentLayoutResId;

    public Header(@LayoutRes int contentLayoutResId) {
        this.contentLayoutResId = contentLayoutResId;
    }
}
