package com.dormevan.ui.component.help;

/**
 * These fields are non-final, so they are not compile-time constants and are read at each use
 * rather than inlined.
 */
public abstract class HelpDrawables {
    public static int helpIcon1 = 2131231198;
    public static int helpIcon2 = 2131231268;
    public static int helpIcon3 = 2131231282;
}
