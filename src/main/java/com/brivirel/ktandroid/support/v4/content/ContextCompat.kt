/*
 * Exposes androidx ContextCompat helpers as Kotlin extensions on Context, each passing the
 * receiver as the context argument and returning the library result unchanged.
 */
package com.brivirel.ktandroid.support.v4.content

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.io.File

/**
 *
 * @see ContextCompat.checkSelfPermission
 */
fun Context.checkSelfPermissionCompat(permission: String): Int {
    // Result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, so compare it against
    // those constants rather than treating it as a boolean.
    return ContextCompat.checkSelfPermission(this, permission)
}

/**
 * @see ContextCompat.createDeviceProtectedStorageContext
 */
fun Context.createDeviceProtectedStorageContextCompat(): Context? {
    // Null is returned on platform versions that lack device-protected storage, so callers must
    // handle the absent context.
    return ContextCompat.createDeviceProtectedStorageContext(this)
}

/**
 * @see ContextCompat.getCodeCacheDir
 */
val Context.codeCacheDirCompat: File?
    get() = ContextCompat.getCodeCacheDir(this)

/**
 * @see ContextCompat.getColor
 */
fun Context.getColorCompat(colorResId: Int): Int {
    // Returns the resolved ARGB color value, not the resource id passed in.
    return ContextCompat.getColor(this, colorResId)
}

/**
 * @see ContextCompat.getColorStateList
 */
fun Context.getColorStateListCompat(colorResId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, colorResId)
}

/**
 * @see ContextCompat.getDataDir
 */
val Context.dataDirCompat: File?
    get() = ContextCompat.getDataDir(this)

/**
 * @see ContextCompat.getDrawable
 */
fun Context.getDrawableCompat(drawableResId: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableResId)
}

/**
 * @see ContextCompat.getExternalCacheDirs
 */
val Context.externalCacheDirsCompat: Array<File?>
    get() = ContextCompat.getExternalCacheDirs(this)

/**
 * @see ContextCompat.getExternalFilesDirs
 */
fun Context.externalFilesDirsCompat(type: String? = null): Array<File?> {
    // A null type selects the root of each app-specific external files directory; entries in the
    // array may be null for unavailable storage.
    return ContextCompat.getExternalFilesDirs(this, type)
}

/**
 * @see ContextCompat.getExternalFilesDirs
 */
fun Context.getExternalFilesDirsCompat(type: String? = null): Array<File?> {
    // Same call as externalFilesDirsCompat, so both names give identical arrays for the same type.
    return ContextCompat.getExternalFilesDirs(this, type)
}

/**
 * @see ContextCompat.getNoBackupFilesDir
 */
val Context.noBackupFilesDirCompat: File?
    get() = ContextCompat.getNoBackupFilesDir(this)

/**
 * @see ContextCompat.getObbDirs
 */
val Context.obbDirsCompat: Array<File?>
    get() = ContextCompat.getObbDirs(this)

/**
 * @see ContextCompat.isDeviceProtectedStorage
 */
fun Context.isDeviceProtectedStorageCompat(): Boolean {
    return ContextCompat.isDeviceProtectedStorage(this)
}

/**
 * @see ContextCompat.startForegroundService
 */
fun Context.startForegroundServiceCompat(intent: Intent) {
    // The return passes back Unit; this only starts the service and gives no result to check.
    return ContextCompat.startForegroundService(this, intent)
}
