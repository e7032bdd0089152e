package com.dormevan.injet;

import androidx.annotation.LayoutRes;

/**
 * Exposes the web view layout resource id through a static field that is not final.
 */
public abstract class InjetLayoutIds {
    @LayoutRes
    public static int webViewLayout = R.layout.injet_web_view_layout;
}
