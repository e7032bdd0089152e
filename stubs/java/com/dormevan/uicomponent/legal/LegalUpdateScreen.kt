// Stand-in for the maker's legal UI component library (not available): the legal update screen
// loads the current documents from the LegalManager, shows them in the LegalUpdatePane and stores
// the acceptance before dismissing.
package com.dormevan.uicomponent.legal

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivirel.flight.tracker.R
import com.dormevan.legal.LegalManager
import kotlinx.coroutines.launch

@Composable
internal fun LegalUpdateScreen(
    @DrawableRes icon: Int,
    showCloseButton: Boolean,
    legal: LegalManager,
    content: @Composable (LegalAcceptance) -> Unit,
    onDismiss: () -> Unit,
) {
    var state by remember { mutableStateOf<LegalUpdateState>(LegalUpdateState.Loading) }
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current

    LaunchedEffect(legal) {
        state = LegalUpdateState.LoadedState(legal.getPrivacyPolicy(), legal.getTermsOfService())
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Box(modifier = Modifier.padding(bottom = 16.dp).align(Alignment.CenterHorizontally)) {
            Image(painterResource(icon), contentDescription = null)
        }
        if (showCloseButton) {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.legal_update_close)) }
        }
        val loaded = state as? LegalUpdateState.LoadedState
        LegalUpdatePane(
            titleRes = R.string.legal_update_title,
            state = state,
            titleContent = {
                loaded?.let { content(LegalAcceptance.Both(false, it.privacyPolicy, it.termsOfService)) }
            },
            onTosClicked = { loaded?.termsOfService?.url?.takeIf { it.isNotEmpty() }?.let(uriHandler::openUri) },
            onPpClicked = { loaded?.privacyPolicy?.url?.takeIf { it.isNotEmpty() }?.let(uriHandler::openUri) },
            onAcceptClicked = {
                scope.launch {
                    legal.acceptLegalUpdate()
                    onDismiss()
                }
            },
        )
    }
}
