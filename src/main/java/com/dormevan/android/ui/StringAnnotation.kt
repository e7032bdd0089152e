package com.dormevan.android.ui

/**
 * Annotation for the specific string in text.
 * @param tag - tag that we'll use for marking given part of the string
 * @param transformation - transformation that we want to apply to that string
 */
data class StringAnnotation(
    val tag: String,
    val transformation: StringTransformation
)
