// Stand-in for the maker's legal UI component library (not available): the title and body of the
// legal update pane.
package com.dormevan.uicomponent.legal.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivirel.flight.tracker.R
import com.dormevan.uicomponent.legal.LegalUpdateState

@Composable
fun LegalUpdateTitle(@StringRes titleRes: Int) {
    Text(stringResource(titleRes), style = MaterialTheme.typography.headlineSmall)
}

/**
 * Placed below the pane's title: the update text, the two document buttons and the accept button.
 */
@Composable
fun LegalContent(
    state: LegalUpdateState.LoadedState,
    titleContent: @Composable ColumnScope.() -> Unit,
    onTosClicked: () -> Unit,
    onPpClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        titleContent()
        Text(state.termsOfService.updateMessage ?: stringResource(R.string.legal_update_text))
        state.termsOfService.effectiveDate?.let {
            Text(stringResource(R.string.legal_update_effective_date, it.toLocalDate().toString()))
        }
        OutlinedButton(onClick = onTosClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.legal_terms_of_service, state.termsOfService.version))
        }
        OutlinedButton(onClick = onPpClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.legal_privacy_policy, state.privacyPolicy.version))
        }
        Button(onClick = onAcceptClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.legal_update_accept))
        }
    }
}
