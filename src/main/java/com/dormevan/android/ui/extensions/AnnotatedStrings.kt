package com.dormevan.android.ui.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.dormevan.android.ui.StringTransformation

private val TAG = Regex("<(/?)([A-Za-z_][A-Za-z0-9_]*)>")

/**
 * Reads `<tag>…</tag>` marks in the text: the marks are dropped and each marked range carries a
 * string annotation named after its tag. Tags may nest; an unclosed tag runs to the end.
 */
fun String.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    var position = 0
    TAG.findAll(this@toAnnotatedString).forEach { match ->
        append(this@toAnnotatedString.substring(position, match.range.first))
        if (match.groupValues[1].isEmpty()) pushStringAnnotation(match.groupValues[2], match.groupValues[2]) else pop()
        position = match.range.last + 1
    }
    append(this@toAnnotatedString.substring(position))
}

/**
 * Styles every range annotated with [stringTag] as [stringTransformation] says.
 */
fun AnnotatedString.applyStringTransformation(
    stringTag: String,
    stringTransformation: StringTransformation,
): AnnotatedString {
    val style = SpanStyle(
        color = stringTransformation.color ?: androidx.compose.ui.graphics.Color.Unspecified,
        fontSize = stringTransformation.fontSize,
        fontWeight = when {
            stringTransformation.bold -> FontWeight.Bold
            stringTransformation.semiBold -> FontWeight.SemiBold
            else -> null
        },
        fontStyle = if (stringTransformation.italic) FontStyle.Italic else null,
        textDecoration = TextDecoration.combine(
            listOfNotNull(
                TextDecoration.Underline.takeIf { stringTransformation.underline },
                TextDecoration.LineThrough.takeIf { stringTransformation.lineThrough },
            )
        ),
    )
    return buildAnnotatedString {
        append(this@applyStringTransformation)
        getStringAnnotations(stringTag, 0, length).forEach { addStyle(style, it.start, it.end) }
    }
}
