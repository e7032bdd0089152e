/*
 * Shows a bold subscription title, then a text with the subscription URL filled into it. The part
 * of that text annotated "link" opens the URL when tapped.
 */
package com.dormevan.uicomponent.help

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dormevan.android.core.utils.UrlLauncher
import com.dormevan.android.ui.AnnotatedText
import com.dormevan.android.ui.StringAnnotation
import com.dormevan.android.ui.StringTransformation
import com.dormevan.ui.component.help.HelpStrings

@Composable
fun HelpScreenSubscriptionInfo() {
    val context = LocalContext.current
    val linkText = stringResource(HelpStrings.subscriptionUrl)
    Text(text = stringResource(HelpStrings.subscriptionTitle), fontWeight = FontWeight.Bold)
    // remember, keyed on context and linkText, keeps the same lambda across recompositions and
    // builds a new one only when either key changes.
    val onClick: () -> Unit = remember(context, linkText) { { UrlLauncher.openUrl(context, linkText) } }
    AnnotatedText(
        text = stringResource(HelpStrings.subscriptionText, linkText),
        annotations = listOf(StringAnnotation("link", StringTransformation(true, onClick = onClick))),
    )
}
