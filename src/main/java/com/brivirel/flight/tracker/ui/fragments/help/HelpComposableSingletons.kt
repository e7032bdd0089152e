/*
 * Holds the help screen's body as one composable lambda stored in an object, so every caller
 * reuses the same instance. It renders eleven resource paragraphs, then subscription info, a
 * spacer line, the CCPA block and the footer, in that order.
 */
package com.brivirel.flight.tracker.ui.fragments.help

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brivirel.flight.tracker.R
import com.dormevan.android.ui.AnnotatedText
import com.dormevan.android.ui.StringAnnotation
import com.dormevan.android.ui.StringTransformation
import com.dormevan.uicomponent.help.HelpScreenCCPAInfo
import com.dormevan.uicomponent.help.HelpScreenFooter
import com.dormevan.uicomponent.help.HelpScreenSubscriptionInfo

internal object HelpComposableSingletons {
    /**
     * Paragraphs appear in list order, each passed to AnnotatedText with one annotation pairing
     * the name "bold" with StringTransformation.BOLD_STYLE. The empty Text after the subscription
     * info only adds a blank line before the CCPA block.
     */
    val helpScreenLambda: @Composable ColumnScope.() -> Unit = {
        listOf(
            R.string.help_paragraph_1,
            R.string.help_paragraph_2,
            R.string.help_paragraph_3,
            R.string.help_paragraph_4,
            R.string.help_paragraph_5,
            R.string.help_paragraph_6,
            R.string.help_paragraph_7,
            R.string.help_paragraph_8,
            R.string.help_paragraph_9,
            R.string.help_paragraph_10,
            R.string.help_paragraph_11,
        ).forEach { resId ->
            AnnotatedText(
                text = stringResource(resId),
                annotations = listOf(StringAnnotation("bold", StringTransformation.BOLD_STYLE)),
            )
        }
        HelpScreenSubscriptionInfo()
        Text("")
        HelpScreenCCPAInfo(
            optOutUrl = "https://privacyportal.onetrust.com/webform/YOUR_TENANT_ID/YOUR_WEBFORM_ID",
        )
        HelpScreenFooter()
    }
}
