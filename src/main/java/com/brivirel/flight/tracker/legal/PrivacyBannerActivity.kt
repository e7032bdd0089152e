/*
 * Shows a privacy banner in Compose that the back button cannot dismiss. Closing the banner opens
 * PrivacySettingsActivity for a result, and only a RESULT_OK reply finishes this screen. The
 * banner's own dismiss callback finishes it directly. Both injected services feed one lazily built
 * presenter.
 */
package com.brivirel.flight.tracker.legal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.ui.compose.PlanesTheme
import com.dormevan.legal.LegalManager
import com.dormevan.legal.privacy.ui.banner.PrivacyBanner
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerPresenter
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerStyle
import com.dormevan.pico.Pico
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class PrivacyBannerActivity : ComponentActivity(), KoinComponent {

    val pico by inject<Pico>()
    val legalManager by inject<LegalManager>()

    /**
     * Created on first use inside setContent, so the injected pico and legalManager are resolved
     * only at that point.
     */
    private val presenter: PrivacyBannerPresenter by lazy {
        PrivacyBannerPresenter(
            legalManager,
            pico,
        )
    }

    /**
     * Registered in a field initializer so that registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. Registering later throws.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // A canceled or any other result leaves the banner on screen, so the user has to
            // choose again.
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty callback consumes back presses, so the banner can only be left through its own
        // callbacks.
        onBackPressedDispatcher.addCallback(this) { /* NoOp */ }

        setContent {
            PlanesTheme {
                Surface {
                    val basicStyle = PrivacyBannerStyle()

                    // Starts from the default style and overrides only the image, the top offset
                    // and the banner's bottom padding. The top offset is getStatusBarHeight() plus
                    // 50. The bottom padding is 16.dp on every side, since horizontal and vertical
                    // are both 16.dp.
                    val style = basicStyle.copy(
                        securityImage = TrackerDrawables.privacyBannerImage,
                        topPadding = getStatusBarHeight() + 50,
                        bannerBottomPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                    )

                    PrivacyBanner(
                        presenter = presenter,
                        style = style,
                        onCloseTapped = {
                            settingsLauncher.launch(PrivacySettingsActivity.intent(this))
                        },
                        onChatsPrivacyDismissed = {
                            finish()
                        },
                    )
                }
            }
        }
    }
}
