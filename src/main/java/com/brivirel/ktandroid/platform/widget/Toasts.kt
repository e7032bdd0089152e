/*
 * Extensions that show a toast from text or a string resource; resource overloads resolve the text
 * first, and the long variants pass Toast.LENGTH_LONG.
 */
package com.brivirel.ktandroid.platform.widget

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

fun Context.toast(@StringRes text: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(text = getText(text), duration = duration)
}

fun Context.toastLong(text: CharSequence) = toast(text = text, duration = Toast.LENGTH_LONG)

fun Context.toastLong(@StringRes text: Int) = toast(text = text, duration = Toast.LENGTH_LONG)
