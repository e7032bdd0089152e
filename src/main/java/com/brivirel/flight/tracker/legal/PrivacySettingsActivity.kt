/*
 * Shows privacy settings in Compose as a header and a settings view. The header's two taps are
 * forwarded to the presenter, and the settings view reports a boolean when dismissed. That boolean
 * becomes the activity result, RESULT_OK for true and RESULT_CANCELED for false, and the activity
 * then finishes. This is how PrivacyBannerActivity learns whether to close. The companion builds
 * the launch intent and can also start the screen without expecting a result.
 */
package com.brivirel.flight.tracker.legal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivirel.flight.tracker.ui.compose.PlanesTheme
import com.dormevan.legal.LegalManager
import com.dormevan.legal.privacy.ui.settings.PrivacySettings
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsHeader
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsPresenter
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsStyle
import com.dormevan.pico.Pico
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class PrivacySettingsActivity : ComponentActivity(), KoinComponent {

    val pico by inject<Pico>()
    val legalManager by inject<LegalManager>()

    /**
     * Lazy, so the presenter is created on first use during composition, and the header and the
     * settings view share this one instance.
     */
    private val presenter: PrivacySettingsPresenter by lazy {
        PrivacySettingsPresenter(
            legalManager,
            pico,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PlanesTheme {
                Surface {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Both taps go straight to the presenter with no local handling.
                        PrivacySettingsHeader(
                            onSystemPrivacyTapped = { presenter.onSystemPrivacyTapped() },
                            onPrivacyPreferencesTapped = { presenter.onPrivacyPreferencesTapped() },
                        )

                        val style = PrivacySettingsStyle()
                        PrivacySettings(
                            presenter = presenter,
                            style = style,
                            onDismissed = {
                                setResult(
                                    if (it) {
                                        Activity.RESULT_OK
                                    } else {
                                        Activity.RESULT_CANCELED
                                    },
                                )
                                finish()
                            },
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used by PrivacyBannerActivity together with its result launcher.
         */
        fun intent(context: Context): Intent = Intent(context, PrivacySettingsActivity::class.java)
        /**
         * Plain startActivity delivers no result, so the OK or cancel outcome reaches no caller
         * when the screen is opened this way.
         */
        fun start(activity: Activity) {
            activity.startActivity(intent(activity))
        }
    }
}
