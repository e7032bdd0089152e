/*
 * Resolves dialog styles from the application's manifest theme and gives buttons the look their
 * ButtonStyle asks for. resolveStyle returns the fallback style whenever the theme lookup throws
 * or yields 0.
 */
package com.brivirel.am4.action.alert

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.Button
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.brivirel.flight.tracker.R
import com.brivirel.am4.core.model.Button.ButtonStyle
import com.brivirel.android.AppContext
import com.brivirel.device.info.ApplicationInfo

@StyleRes
fun resolveStyle(@AttrRes attr: Int, @StyleRes fallback: Int): Int {
    return try {
        getPredefinedStyle(attr)
    } catch (ex: Exception) {
        0
    }.takeIf { it != 0 } ?: fallback
}

// Resolves the attribute against the theme declared for the application in its manifest.
@StyleRes
@VisibleForTesting
private fun getPredefinedStyle(@AttrRes attr: Int): Int {
    val applicationInfo =
        AppContext.app.packageManager.getApplicationInfo(ApplicationInfo.packageName, 0)
    val contextWrapper = ContextThemeWrapper(AppContext.app, applicationInfo.theme)
    val resolved = TypedValue()
    // When the theme does not define attr, resourceId stays 0, which makes resolveStyle return its
    // fallback.
    contextWrapper.theme.resolveAttribute(attr, resolved, true)
    return resolved.resourceId
}

@VisibleForTesting
fun Button.applyStyle(style: ButtonStyle?) {
    when (style) {
        ButtonStyle.CANCEL -> setTypeface(Typeface.DEFAULT_BOLD)
        ButtonStyle.DESTRUCTIVE -> setTextColor(
            ContextCompat.getColor(context, R.color.cancelDialogButtonColor)
        )
        else -> {
        }
    }
}
