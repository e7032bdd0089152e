package com.brivirel.ktandroid.support.v4.content

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.AppLaunchChecker
import androidx.core.app.NavUtils
import androidx.core.os.UserManagerCompat

/**
 * Determine whether the user's previously encrypted storage has been unlocked.
 *
 * @see UserManagerCompat.isUserUnlocked
 */
fun Context.isUserUnlocked(): Boolean = UserManagerCompat.isUserUnlocked(this)

/**
 * @see AppLaunchChecker.hasStartedFromLauncher
 */
val Context.hasStartedFromLauncher: Boolean
    get() = AppLaunchChecker.hasStartedFromLauncher(this)

/**
 * @see NavUtils.getParentActivityIntent
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getParentActivityIntentCompat(componentName: ComponentName): Intent? =
    NavUtils.getParentActivityIntent(this, componentName)

/**
 * @see NavUtils.getParentActivityIntent
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getParentActivityIntentCompat(sourceActivityClass: Class<*>): Intent? =
    NavUtils.getParentActivityIntent(this, sourceActivityClass)

/**
 * @see NavUtils.getParentActivityName
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getParentActivityNameCompat(componentName: ComponentName): String? =
    NavUtils.getParentActivityName(this, componentName)
