/*
 * Builds styled text from a plain string by applying each annotation's transformation to the parts
 * marked with its tag, then draws it with Text. When any transformation has an onClick, a tap is
 * turned into a character offset using the latest layout result. Every annotation whose tag covers
 * that offset then has its onClick called. onTextLayout writes the layout result and the tap
 * handler reads it.
 */
package com.dormevan.android.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.dormevan.android.ui.extensions.applyStringTransformation
import com.dormevan.android.ui.extensions.toAnnotatedString

/**
 * A custom text component that supports changing the single word style and on click listener.
 * @param text - string to display
 * @param modifier - modifier
 * @param color - text color
 * @param textAlign - text align
 * @param style - default text style
 * @param annotations - a list of string annotations and theirs styles/actions
 */
@Composable
fun AnnotatedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    annotations: List<StringAnnotation> = emptyList(),
) {
    // Rebuilt on every recomposition. Transformations apply in list order, each to the previous
    // result.
    var annotatedText = text.toAnnotatedString()
    annotations.forEach { annotation ->
        annotatedText = annotatedText.applyStringTransformation(
            stringTag = annotation.tag,
            stringTransformation = annotation.transformation
        )
    }
    // Stays null until the first onTextLayout call, and taps before then are ignored.
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    val hasClickAction = annotations.any { it.transformation.onClick != null }

    // The tap handler is installed once with key Unit. rememberUpdatedState makes it use the
    // latest annotations and text, not those from the first composition.
    val callbackState = rememberUpdatedState { offset: Int ->
        annotations.forEach { annotation ->
            annotatedText.getStringAnnotations(annotation.tag, offset, offset).firstOrNull()
                ?.let {
                    // If several annotations cover the same offset, each one's onClick fires.
                    annotation.transformation.onClick?.invoke()
                }
        }
    }

    // With no onClick anywhere, no pointer input is attached, so taps pass through.
    val modifierToUse = if (hasClickAction) {
        modifier.then(
            Modifier.pointerInput(Unit) {
                detectTapGestures { pos ->
                    val offset = layoutResult.value?.getOffsetForPosition(pos) ?: return@detectTapGestures
                    callbackState.value.invoke(offset)
                }
            }
        )
    } else {
        modifier
    }

    Text(
        text = annotatedText,
        modifier = modifierToUse,
        color = color,
        textAlign = textAlign,
        style = style,
        onTextLayout = {
            layoutResult.value = it
        }
    )
}
