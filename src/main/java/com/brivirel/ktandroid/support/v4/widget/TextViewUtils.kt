/*
 * Adds TextView extension functions that replace one compound drawable slot (left, top, right,
 * bottom, start or end) while keeping the other three. Each public function takes either a
 * Drawable or a drawable resource id, resolves the id with getDrawableCompat on the view's
 * context, and passes a slot index to one of four private helpers. A helper reads the current
 * four-entry drawable array, overwrites one entry and reapplies the whole array through the
 * matching setter. The plain variants keep each drawable's own bounds, and the WithIntrinsicBounds
 * variants size it to its intrinsic size. A last function turns dimension resources into pixels
 * for uniform auto-sizing.
 */
package com.brivirel.ktandroid.support.v4.widget

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat

import com.brivirel.ktandroid.support.v4.content.getDrawableCompat

/**
 * Indices into the array returned by compoundDrawables, which is ordered left, top, right, bottom.
 */
private const val LEFT = 0

private const val TOP = 1

private const val RIGHT = 2

private const val BOTTOM = 3

/**
 * Relative arrays are ordered start, top, end, bottom, so START shares index 0 with LEFT and END
 * shares index 2 with RIGHT, while TOP and BOTTOM stay valid for both orders.
 */
private const val START = 0

private const val END = RIGHT

fun TextView.setCompoundDrawableLeft(drawable: Drawable?) {
    setCompoundDrawable(LEFT, drawable)
}

fun TextView.setCompoundDrawableLeft(@DrawableRes drawable: Int) {
    // The resource overloads only resolve the id and then take the same path as the Drawable
    // overloads.
    setCompoundDrawable(LEFT, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableTop(drawable: Drawable?) {
    setCompoundDrawable(TOP, drawable)
}

fun TextView.setCompoundDrawableTop(@DrawableRes drawable: Int) {
    setCompoundDrawable(TOP, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableRight(drawable: Drawable?) {
    setCompoundDrawable(RIGHT, drawable)
}

fun TextView.setCompoundDrawableRight(@DrawableRes drawable: Int) {
    setCompoundDrawable(RIGHT, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableBottom(drawable: Drawable?) {
    setCompoundDrawable(BOTTOM, drawable)
}

fun TextView.setCompoundDrawableBottom(@DrawableRes drawable: Int) {
    setCompoundDrawable(BOTTOM, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableEnd(drawable: Drawable?) {
    // Start and end use the relative array, so which visual side they land on follows the layout
    // direction rather than a fixed side.
    setCompoundDrawableRelative(END, drawable)
}

fun TextView.setCompoundDrawableEnd(@DrawableRes drawable: Int) {
    setCompoundDrawableRelative(END, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableStart(drawable: Drawable?) {
    setCompoundDrawableRelative(START, drawable)
}

fun TextView.setCompoundDrawableStart(@DrawableRes drawable: Int) {
    setCompoundDrawableRelative(START, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableLeftWithIntrinsicBounds(drawable: Drawable?) {
    setCompoundDrawableWithIntrinsicBounds(LEFT, drawable)
}

fun TextView.setCompoundDrawableLeftWithIntrinsicBounds(@DrawableRes drawable: Int) {
    setCompoundDrawableWithIntrinsicBounds(LEFT, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableTopWithIntrinsicBounds(drawable: Drawable?) {
    setCompoundDrawableWithIntrinsicBounds(TOP, drawable)
}

fun TextView.setCompoundDrawableTopWithIntrinsicBounds(@DrawableRes drawable: Int) {
    setCompoundDrawableWithIntrinsicBounds(TOP, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableRightWithIntrinsicBounds(drawable: Drawable?) {
    setCompoundDrawableWithIntrinsicBounds(RIGHT, drawable)
}

fun TextView.setCompoundDrawableRightWithIntrinsicBounds(@DrawableRes drawable: Int) {
    setCompoundDrawableWithIntrinsicBounds(RIGHT, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableBottomWithIntrinsicBounds(drawable: Drawable?) {
    setCompoundDrawableWithIntrinsicBounds(BOTTOM, drawable)
}

fun TextView.setCompoundDrawableBottomWithIntrinsicBounds(@DrawableRes drawable: Int) {
    setCompoundDrawableWithIntrinsicBounds(BOTTOM, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableEndWithIntrinsicBounds(drawable: Drawable?) {
    setCompoundDrawableRelativeWithIntrinsicBounds(END, drawable)
}

fun TextView.setCompoundDrawableEndWithIntrinsicBounds(@DrawableRes drawable: Int) {
    setCompoundDrawableRelativeWithIntrinsicBounds(END, context.getDrawableCompat(drawable))
}

fun TextView.setCompoundDrawableStartWithIntrinsicBounds(drawable: Drawable?) {
    setCompoundDrawableRelativeWithIntrinsicBounds(START, drawable)
}

fun TextView.setCompoundDrawableStartWithIntrinsicBounds(@DrawableRes drawable: Int) {
    setCompoundDrawableRelativeWithIntrinsicBounds(START, context.getDrawableCompat(drawable))
}

/**
 * The whole array is read and written back, so a null drawable clears only its own slot. Example:
 * with left a and right b, setCompoundDrawableLeft(null) reapplies [null, top, b, bottom].
 */
private fun TextView.setCompoundDrawable(position: Int, drawable: Drawable?) {
    val drawables = compoundDrawables
    drawables[position] = drawable
    // The platform setCompoundDrawables draws each drawable with the bounds it already has, so a
    // drawable whose bounds were never set can end up invisible; the WithIntrinsicBounds variants
    // avoid that.
    setCompoundDrawables(drawables)
}

private fun TextView.setCompoundDrawableWithIntrinsicBounds(position: Int, drawable: Drawable?) {
    val drawables = compoundDrawables
    drawables[position] = drawable
    // This setter resizes each of the four drawables to its intrinsic width and height, so the
    // slots that were kept are resized as well.
    setCompoundDrawablesWithIntrinsicBounds(drawables)
}

private fun TextView.setCompoundDrawableRelative(position: Int, drawable: Drawable?) {
    // TextViewCompat returns the relative order start, top, end, bottom, which is why START and
    // END index it directly.
    val drawables = TextViewCompat.getCompoundDrawablesRelative(this)
    drawables[position] = drawable
    setCompoundDrawablesRelativeCompat(drawables)
}

private fun TextView.setCompoundDrawableRelativeWithIntrinsicBounds(position: Int, drawable: Drawable?) {
    val drawables = TextViewCompat.getCompoundDrawablesRelative(this)
    drawables[position] = drawable
    setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(drawables)
}

/**
 * Positional unpacking that needs at least four entries; the arrays passed in come from the
 * four-slot getters above.
 */
private fun TextView.setCompoundDrawables(drawables: Array<Drawable?>) {
    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
}

private fun TextView.setCompoundDrawablesWithIntrinsicBounds(drawables: Array<Drawable?>) {
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
}

private fun TextView.setCompoundDrawablesRelativeCompat(drawables: Array<Drawable?>) {
    setCompoundDrawablesRelativeCompat(drawables[0], drawables[1], drawables[2], drawables[3])
}

private fun TextView.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(drawables: Array<Drawable?>) {
    setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(drawables[0], drawables[1], drawables[2], drawables[3])
}

/**
 * Specify the type of auto-size.
 *
 * This function is a convenient compatibility layer over [setAutoSizeTextTypeUniformWithConfigurationCompat]
 * to take resource as parameter.
 *
 * @param autoSizeMinTextSize     the minimum text size dimension resource available for auto-sizing
 * @param autoSizeMaxTextSize     the maximum text size dimension resource available for auto-sizing
 * @param autoSizeStepGranularity how much the text size will be increased in every auto-sizing step
 */
fun TextView.setAutoSizeTextTypeUniformWithConfigurationResCompat(
        @DimenRes autoSizeMinTextSize: Int,
        @DimenRes autoSizeMaxTextSize: Int,
        @DimenRes autoSizeStepGranularity: Int) {
    // getDimensionPixelOffset converts each resource to whole pixels by truncating, and
    // COMPLEX_UNIT_PX marks the values as already converted so they are not scaled a second time.
    // Example: 13sp at a scaled density of 1.75 gives 22.75, which is passed on as 22.
    setAutoSizeTextTypeUniformWithConfigurationCompat(
            resources.getDimensionPixelOffset(autoSizeMinTextSize),
            resources.getDimensionPixelOffset(autoSizeMaxTextSize),
            resources.getDimensionPixelOffset(autoSizeStepGranularity),
            TypedValue.COMPLEX_UNIT_PX)
}
