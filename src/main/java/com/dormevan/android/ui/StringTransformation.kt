package com.dormevan.android.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * Transformation of the word in the string
 * @param underline - apply underline
 * @param lineThrough - apply line through
 * @param bold - apply bold
 * @param semiBold - apply semiBold
 * @param italic - apply italic
 * @param color - change color
 * @param fontSize - change font size
 * @param onClick - listener for action on click
 */
data class StringTransformation(
    val underline: Boolean = false,
    val lineThrough: Boolean = false,
    val bold: Boolean = false,
    val semiBold: Boolean = false,
    val italic: Boolean = false,
    val color: Color? = null,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val onClick: (() -> Unit)? = null
) {
    /**
     * Presets with one flag set and every other field at its default; onClick is null, so they
     * never make the text tappable.
     */
    companion object {
        val BOLD_STYLE = StringTransformation(bold = true)
        private val SEMI_BOLD_STYLE = StringTransformation(semiBold = true)
        private val LINE_THROUGH_STYLE = StringTransformation(lineThrough = true)
    }
}
