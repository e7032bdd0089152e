// Stand-in for the maker's privacy settings UI (part of its legal library, not available here): lets
// the user choose analytics and marketing consent and stores the choice through PrivacyManager.
package com.dormevan.legal.privacy.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.brivirel.flight.tracker.R
import com.dormevan.legal.LegalManager
import com.dormevan.pico.Pico

class PrivacySettingsStyle

class PrivacySettingsPresenter(private val legal: LegalManager, private val pico: Pico) {
    private val privacy = legal.privacyManager()

    var analytics by mutableStateOf(privacy.hasAnalyticsConsent())
    var marketing by mutableStateOf(privacy.hasMarketingConsent())
    var preferencesShown by mutableStateOf(true)
        private set

    fun onSystemPrivacyTapped() {
        pico.track("privacy_settings_system")
    }

    fun onPrivacyPreferencesTapped() {
        preferencesShown = !preferencesShown
    }

    /** Stores the chosen consent. */
    fun save() {
        privacy.setConsent(analytics, marketing)
        pico.track("privacy_settings_saved")
    }
}

@Composable
fun PrivacySettingsHeader(onSystemPrivacyTapped: () -> Unit, onPrivacyPreferencesTapped: () -> Unit) {
    Text(stringResource(R.string.privacy_settings_title), modifier = Modifier.padding(16.dp))
    TextButton(onClick = onSystemPrivacyTapped) { Text(stringResource(R.string.privacy_system_settings)) }
    TextButton(onClick = onPrivacyPreferencesTapped) { Text(stringResource(R.string.privacy_preferences)) }
}

@Composable
fun PrivacySettings(presenter: PrivacySettingsPresenter, style: PrivacySettingsStyle, onDismissed: (Boolean) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (presenter.preferencesShown) {
            ConsentRow(stringResource(R.string.privacy_analytics), presenter.analytics) { presenter.analytics = it }
            ConsentRow(stringResource(R.string.privacy_marketing), presenter.marketing) { presenter.marketing = it }
        }
        Button(onClick = { presenter.save(); onDismissed(true) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.privacy_save))
        }
        TextButton(onClick = { onDismissed(false) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}

@Composable
private fun ConsentRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}
