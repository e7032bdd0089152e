/*
 * Sets up sharing on this menu's item menuResId with the intent from intentBuilder, through
 * ShareCompat.
 */
package com.brivirel.ktandroid.support.v4.view

import android.view.Menu
import androidx.core.app.ShareCompat

fun Menu.configureMenuItem(menuResId: Int, intentBuilder: ShareCompat.IntentBuilder) {
    androidx.core.app.ShareCompat.configureMenuItem(this, menuResId, intentBuilder)
}
