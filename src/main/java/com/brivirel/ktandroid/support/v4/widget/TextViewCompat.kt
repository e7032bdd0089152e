/*
 * Extensions on TextView that forward to AndroidX TextViewCompat for auto-sizing, relative
 * compound drawables, line limits and text appearance. Values are read through read-only
 * properties and changed through set functions. This matters because some values must be set
 * together, such as the min, max, step and unit of uniform auto-sizing.
 */
package com.brivirel.ktandroid.support.v4.widget

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.widget.TextViewCompat

val TextView.autoSizeMaxTextSizeCompat: Int
    get() = TextViewCompat.getAutoSizeMaxTextSize(this)

val TextView.autoSizeMinTextSizeCompat: Int
    get() = TextViewCompat.getAutoSizeMinTextSize(this)

val TextView.autoSizeStepGranularityCompat: Int
    get() = TextViewCompat.getAutoSizeStepGranularity(this)

val TextView.autoSizeTextAvailableSizesCompat: IntArray
    get() = TextViewCompat.getAutoSizeTextAvailableSizes(this)

val TextView.autoSizeTextTypeCompat: Int
    get() = TextViewCompat.getAutoSizeTextType(this)

/**
 * The array has four entries in start, top, end, bottom order, with null where a side has no
 * drawable.
 */
val TextView.compoundDrawablesRelativeCompat: Array<Drawable?>
    get() = TextViewCompat.getCompoundDrawablesRelative(this)

val TextView.maxLinesCompat: Int
    get() = TextViewCompat.getMaxLines(this)

val TextView.minLinesCompat: Int
    get() = TextViewCompat.getMinLines(this)

/**
 * For example, arguments 12, 100, 2 and TypedValue.COMPLEX_UNIT_SP let the text size range from
 * 12sp to 100sp in 2sp steps.
 */
fun TextView.setAutoSizeTextTypeUniformWithConfigurationCompat(
    autoSizeMinTextSize: Int,
    autoSizeMaxTextSize: Int,
    autoSizeStepGranularity: Int,
    unit: Int
) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        autoSizeMinTextSize,
        autoSizeMaxTextSize,
        autoSizeStepGranularity,
        unit
    )
}

fun TextView.setAutoSizeTextTypeUniformWithPresetSizesCompat(
    presetSize: IntArray,
    unit: Int
) {
    TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(this, presetSize, unit)
}

fun TextView.setAutoSizeTextTypeWithDefaultsCompat(autoSizeTextType: Int) {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, autoSizeTextType)
}

/**
 * This keeps each drawable's existing bounds, so those bounds must be set beforehand. The
 * overloads below apply intrinsic bounds instead.
 */
fun TextView.setCompoundDrawablesRelativeCompat(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?
) {
    TextViewCompat.setCompoundDrawablesRelative(this, start, top, end, bottom)
}

fun TextView.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?
) {
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, start, top, end, bottom)
}

/**
 * This overload takes drawable resource ids, where 0 leaves that side empty.
 */
fun TextView.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
) {
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, start, top, end, bottom)
}

fun TextView.setTextAppearanceCompat(resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}
