package com.dormevan.injet;

import android.annotation.SuppressLint;

import androidx.annotation.StringRes;

/**
 * Exposes the error dialog's title and message string resource ids as static fields that are not
 * final. Lint warnings about the annotation usage are suppressed for the class.
 */
@SuppressLint("SupportAnnotationUsage")
public abstract class InjetStringIds {
    @StringRes
    public static int errorTitle = R.string.injet_error_dialog_title;

    @StringRes
    public static int errorMessage = R.string.injet_error_dialog_message;
}
