/*
 * Property extensions on CompoundButton that read and write its button drawable, tint list and
 * tint mode through AndroidX CompoundButtonCompat, which also covers API levels where the platform
 * lacks these accessors.
 */
package com.brivirel.ktandroid.support.v4.widget

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.CompoundButton
import androidx.core.widget.CompoundButtonCompat

/**
 * Read-only, because no setter wraps the button drawable.
 */
val CompoundButton.buttonDrawableCompat: Drawable?
    get() = CompoundButtonCompat.getButtonDrawable(this)

var CompoundButton.buttonTintListCompat: ColorStateList?
    get() = CompoundButtonCompat.getButtonTintList(this)
    set(value) {
        CompoundButtonCompat.setButtonTintList(this, value)
    }

var CompoundButton.buttonTintModeCompat: PorterDuff.Mode?
    get() = CompoundButtonCompat.getButtonTintMode(this)
    set(value) {
        CompoundButtonCompat.setButtonTintMode(this, value)
    }
