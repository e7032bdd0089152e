/*
 * Groups static, non-final int fields for help texts covering CCPA, the support email subject,
 * footer and subscription entries; any of them can be reassigned at runtime.
 */
package com.dormevan.ui.component.help;

public abstract class HelpStrings {
    public static int ccpaText = 2132017328;
    public static int ccpaTitle = 2132017329;
    public static int supportEmailSubject = 2132017383;
    public static int footerNote = 2132017531;
    public static int footerLink = 2132017906;
    public static int subscriptionText = 2132018181;
    public static int subscriptionTitle = 2132018182;
    public static int subscriptionUrl = 2132018183;
}
