// Stand-in for the maker's privacy banner UI (part of its legal library, not available here): asks
// for the user's consent choice and stores it through the legal manager's PrivacyManager.
package com.dormevan.legal.privacy.ui.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivirel.flight.tracker.R
import com.dormevan.legal.LegalManager
import com.dormevan.pico.Pico

data class PrivacyBannerStyle(
    @DrawableRes val securityImage: Int? = null,
    val topPadding: Int = 0,
    val bannerBottomPadding: PaddingValues = PaddingValues(16.dp),
)

class PrivacyBannerPresenter(private val legal: LegalManager, private val pico: Pico) {

    /** Stores consent to every purpose. */
    fun acceptAll() {
        legal.privacyManager().setConsent(analytics = true, marketing = true)
        pico.track("privacy_banner_accept_all")
    }

    fun settingsOpened() {
        pico.track("privacy_banner_settings")
    }
}

@Composable
fun PrivacyBanner(
    presenter: PrivacyBannerPresenter,
    style: PrivacyBannerStyle,
    onCloseTapped: () -> Unit,
    onChatsPrivacyDismissed: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = style.topPadding.dp).padding(style.bannerBottomPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        style.securityImage?.let { Image(painterResource(it), contentDescription = null) }
        Text(stringResource(R.string.privacy_banner_title))
        Text(stringResource(R.string.privacy_banner_text))
        Button(onClick = { presenter.acceptAll(); onChatsPrivacyDismissed() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.privacy_accept_all))
        }
        OutlinedButton(onClick = { presenter.settingsOpened(); onCloseTapped() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.privacy_settings_title))
        }
    }
}
