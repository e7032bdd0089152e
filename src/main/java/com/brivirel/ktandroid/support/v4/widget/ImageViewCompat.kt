/*
 * Property extensions that read and write an ImageView's image tint list and tint mode through
 * AndroidX ImageViewCompat, keeping no state of their own.
 */
package com.brivirel.ktandroid.support.v4.widget

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

var ImageView.imageTintListCompat: ColorStateList?
    get() = ImageViewCompat.getImageTintList(this)
    set(value) {
        ImageViewCompat.setImageTintList(this, value)
    }

var ImageView.imageTintModeCompat: PorterDuff.Mode?
    get() = ImageViewCompat.getImageTintMode(this)
    set(value) {
        ImageViewCompat.setImageTintMode(this, value)
    }
