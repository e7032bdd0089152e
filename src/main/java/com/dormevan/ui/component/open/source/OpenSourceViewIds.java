/*
 * Holds the child view ids that OpenSourceBinding looks up.
 */
package com.dormevan.ui.component.open.source;

public abstract class OpenSourceViewIds {
    public static int closeButtonId = 2131362052;
    public static int titleTextId = 2131363290;
    public static int webViewId = 2131363414;
}
