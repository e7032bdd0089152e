/*
 * Public static int values for the app's themes, in non-final fields that other code can reassign.
 */
package com.brivirel.android.base;

public abstract class ThemeResources {

    public static int themeDefault = 2131886083;
    public static int themeDark = 2131886088;
    public static int themeLight = 2131886094;
    public static int themeOnboarding = 2131886095;

}
