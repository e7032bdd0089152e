/*
 * Draws the CCPA section of the help screen: a bold title, then body text whose "link" spans open
 * optOutUrl through UrlLauncher when tapped and whose "bold" spans get the bold style.
 */
package com.dormevan.uicomponent.help

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dormevan.android.core.utils.UrlLauncher
import com.dormevan.android.ui.AnnotatedText
import com.dormevan.android.ui.StringAnnotation
import com.dormevan.android.ui.StringTransformation
import com.dormevan.ui.component.help.HelpStrings

@Composable
internal fun HelpScreenCCPAInfo(optOutUrl: String) {

    // LocalContext.current can only be read during composition, not inside the onClick lambda, so
    // the Context is captured here for later clicks.
    val context = LocalContext.current

    Text(
        text = stringResource(id = HelpStrings.ccpaTitle),
        fontWeight = FontWeight.Bold
    )

    AnnotatedText(
        text = stringResource(id = HelpStrings.ccpaText),
        annotations = listOf(
            StringAnnotation(
                "link",
                StringTransformation(
                    true,
                    onClick = {
                        openUrl(context = context, url = optOutUrl)
                    }
                )
            ),
            StringAnnotation("bold", StringTransformation.BOLD_STYLE)
        )
    )

}

/**
 * Keeps the click lambda down to one call with the captured context and the opt-out URL.
 */
private fun openUrl(context: Context, url: String) {
    UrlLauncher.openUrl(context = context, url = url)
}
