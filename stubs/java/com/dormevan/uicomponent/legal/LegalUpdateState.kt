// Stand-in for the maker's legal UI component library (not available): the states the legal update
// pane renders.
package com.dormevan.uicomponent.legal

import com.dormevan.legal.model.PrivacyPolicy
import com.dormevan.legal.model.TermsOfService

sealed class LegalUpdateState {
    /** The documents are still being fetched. */
    object Loading : LegalUpdateState()

    /** The current documents the user is asked to accept. */
    data class LoadedState(
        val privacyPolicy: PrivacyPolicy,
        val termsOfService: TermsOfService,
    ) : LegalUpdateState()
}
