/*
 * Extension wrappers that read and store IBinder values in a Bundle through androidx BundleCompat.
 */
package com.brivirel.ktandroid.support.v4.app

import android.os.Bundle
import android.os.IBinder
import androidx.core.app.BundleCompat

fun Bundle.getBinderCompat(key: String?): IBinder? {
    return BundleCompat.getBinder(this, key)
}

fun Bundle.putBinderCompat(key: String?, binder: IBinder?) {
    BundleCompat.putBinder(this, key, binder)
}
