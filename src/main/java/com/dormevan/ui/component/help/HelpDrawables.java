/*
 * Holds three static, non-final int fields for help icons, reassignable at runtime.
 */
package com.dormevan.ui.component.help;

public abstract class HelpDrawables {
    public static int contactUsIcon = 2131231198;
    public static int privacyPolicyIcon = 2131231268;
    public static int rateAppIcon = 2131231282;
}
