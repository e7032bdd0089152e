package com.brivirel.flight.tracker.legal

import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.legal.LegalAcceptance

// Empty content for the legal update screen.
object LegalComposables {
    /**
     * Renders nothing; the LegalAcceptance argument is ignored.
     */
    internal val legalUpdateContent: @Composable (LegalAcceptance) -> Unit = { }
}
