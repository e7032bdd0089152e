/*
 * Holds the layout id that OpenSourceBinding inflates.
 */
package com.dormevan.ui.component.open.source;

public abstract class OpenSourceLayouts {
    public static int openSourceLayout = 2131558429;
}
