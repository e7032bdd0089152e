package com.dormevan.ui.component.help;

/**
 * These fields are non-final statics, so every read returns the current field value rather than an
 * inlined constant.
 */
public abstract class HelpStrings {
    public static int helpString1 = 2132017328;
    public static int helpString2 = 2132017329;
    public static int helpString3 = 2132017383;
    public static int helpString4 = 2132017531;
    public static int helpString5 = 2132017906;
    public static int helpString6 = 2132018181;
    public static int helpString7 = 2132018182;
    public static int helpString8 = 2132018183;
}
