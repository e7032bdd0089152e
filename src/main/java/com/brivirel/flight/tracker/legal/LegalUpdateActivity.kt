/*
 * Shows a full-screen legal update prompt built with Compose. The LegalManager comes from Koin and
 * is handed to the shared update screen, and dismissing the screen finishes the activity.
 */
package com.brivirel.flight.tracker.legal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.ui.compose.PlanesTheme
import com.dormevan.legal.LegalManager
import com.dormevan.uicomponent.legal.LegalUpdateScreen
import org.koin.android.ext.android.getKoin

internal class LegalUpdateActivity: AppCompatActivity() {

    /**
     * The LegalManager is fetched from Koin on first access, which happens while the screen is
     * being composed, not when the activity is created.
     */
    private val legalLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LegalManager>()
    }
    private fun resolveLegal(): LegalManager {
        return legalLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(this)
        composeView.setContent {
            PlanesTheme {
                // No close button is shown, so the screen's own dismiss callback is the only path
                // shown here that ends the activity.
                LegalUpdateScreen(
                    icon = TrackerDrawables.legalUpdateIcon,
                    showCloseButton = false,
                    legal = resolveLegal(),
                    content = LegalComposables.legalUpdateContent,
                    onDismiss = ::finish
                )
            }
        }
        setContentView(composeView)
    }
}
