/*
 * Public static int values for the app's text entries, in non-final fields that other code can
 * reassign.
 */
package com.brivirel.android.base;

public abstract class TextResources {

    public static int textAppName = 2132017385;
    public static int textAppTitle = 2132017728;
    public static int textMessage = 2132018411;
    public static int textAction = 2132018418;
}
