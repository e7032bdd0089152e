/*
 * Builds a help screen with a fixed row of three tappable icons above a scrollable area filled by
 * content supplied by the caller. HelpScreen turns its managers and email list into three click
 * callbacks and passes them to HelpScreenContent, which lays out the row and the scroll area.
 * HelpScreenIconButton draws each icon with its label. The contact and privacy taps run their work
 * in a coroutine scope tied to the screen's composition, while the rate tap runs directly.
 */
package com.dormevan.uicomponent.help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormevan.android.core.utils.UrlLauncher
import com.dormevan.customersupport.CustomerSupport
import com.dormevan.legal.LegalManager
import com.dormevan.ui.component.help.HelpDrawables
import com.dormevan.ui.component.help.HelpStrings
import kotlinx.coroutines.launch

/**
 * The content is passed through unchanged and appears below the button row, and modifier applies
 * only to the outer surface.
 */
@Composable
fun HelpScreen(
    legal: LegalManager,
    customerSupport: CustomerSupport,
    customerSupportEmails: List<String>,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier
    ) {
        // Jobs launched from this scope are cancelled when HelpScreen leaves the composition, so a
        // tap made just before navigating away may not finish.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Resolved here during composition because stringResource is a composable call and cannot
        // run inside a click lambda.
        val customerSupportSubject = stringResource(id = HelpStrings.supportEmailSubject)

        // The rate action builds the store listing address from the running app's package name, so
        // each app variant opens its own listing.
        HelpScreenContent(
            onRateApp = {
                UrlLauncher.openUrl(
                    context,
                    "https://play.google.com/store/apps/details?id=${context.packageName}"
                )
            },
            onContactUs = {
                coroutineScope.launch {
                    customerSupport.sendSupportEmails(
                        context,
                        customerSupportEmails,
                        subject = customerSupportSubject
                    )
                }
            },
            onPrivacyPolicy = {
                coroutineScope.launch {
                    // The policy URL is looked up when the user taps, not during composition.
                    UrlLauncher.openUrl(
                        context,
                        legal.getPrivacyPolicy().url
                    )
                }
            },
            content = content
        )
    }
}

/**
 * Stateless layout that only invokes the three callbacks on tap, with no dependency on
 * LegalManager or CustomerSupport.
 */
@Composable
private fun HelpScreenContent(
    onRateApp: () -> Unit,
    onContactUs: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // IntrinsicSize.Min sizes the row to its tallest button, so the dividers'
            // fillMaxHeight matches that height instead of stretching down the screen.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {

                // Each button has weight 1f, so the three split the width left over after the two
                // 1dp dividers equally.
                HelpScreenIconButton(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(id = HelpDrawables.rateAppIcon),
                    label = "Rate App",
                    onClick = onRateApp
                )

                Divider(Modifier.width(1.dp).fillMaxHeight())

                HelpScreenIconButton(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(id = HelpDrawables.contactUsIcon),
                    label = "Contact Us",
                    onClick = onContactUs
                )

                Divider(Modifier.width(1.dp).fillMaxHeight())

                HelpScreenIconButton(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(id = HelpDrawables.privacyPolicyIcon),
                    label = "Privacy Policy",
                    onClick = onPrivacyPolicy
                )
            }

            val textStyle = MaterialTheme.typography.body1
            // Inside content, body1 becomes the default style for any Text that does not set its
            // own.
            CompositionLocalProvider(
                LocalTextStyle provides textStyle
            ) {
                // Only this inner column scrolls, and the button row above stays fixed.
                Column(
                    modifier = Modifier.verticalScroll(
                        state = rememberScrollState(),
                    ),
                    verticalArrangement = Arrangement.Top
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
private fun HelpScreenIconButton(
    painter: Painter,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole column is the click target, so tapping either the icon or its label triggers
    // onClick.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // contentDescription is null because the label below already describes the button.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp),
        )

        Text(
            text = label,
            style = MaterialTheme.typography.body2,
        )
    }
}
