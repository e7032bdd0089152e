/*
 * Checks a resource ID's type by comparing the type name from getResourceTypeName with a fixed
 * literal, one function per type. The checks share no state, and each makes its own lookup. An ID
 * that the resources do not contain makes the lookup throw Resources.NotFoundException instead of
 * returning false.
 */
@file:JvmName("ResourcesUtils")

package com.brivirel.ktandroid.platform.content.res

import android.content.res.Resources

fun Resources.isAnim(id: Int): Boolean = "anim" == getResourceTypeName(id)

fun Resources.isAnimator(id: Int): Boolean = "animator" == getResourceTypeName(id)

fun Resources.isDrawable(id: Int): Boolean = "drawable" == getResourceTypeName(id)

fun Resources.isColor(id: Int): Boolean = "color" == getResourceTypeName(id)

fun Resources.isLayout(id: Int): Boolean = "layout" == getResourceTypeName(id)

fun Resources.isRaw(id: Int): Boolean = "raw" == getResourceTypeName(id)

fun Resources.isString(id: Int): Boolean = "string" == getResourceTypeName(id)

fun Resources.isStyle(id: Int): Boolean = "style" == getResourceTypeName(id)

fun Resources.isBool(id: Int): Boolean = "bool" == getResourceTypeName(id)

/**
 * Integer resources report the type name "integer", so the function name and the literal differ.
 */
fun Resources.isInt(id: Int): Boolean = "integer" == getResourceTypeName(id)

fun Resources.isAttr(id: Int): Boolean = "attr" == getResourceTypeName(id)

fun Resources.isDimen(id: Int): Boolean = "dimen" == getResourceTypeName(id)

fun Resources.isId(id: Int): Boolean = "id" == getResourceTypeName(id)

fun Resources.isStyleable(id: Int): Boolean = "styleable" == getResourceTypeName(id)
