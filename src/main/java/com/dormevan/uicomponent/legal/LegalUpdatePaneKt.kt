package com.dormevan.uicomponent.legal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormevan.legal.model.PrivacyPolicy
import com.dormevan.legal.model.TermsOfService
import com.dormevan.uicomponent.legal.components.LegalContent
import com.dormevan.uicomponent.legal.components.LegalUpdateTitle
import java.time.LocalDateTime

/**
 * A sample value. LocalDateTime.now() runs once, when this file's top-level values are first
 * initialised, so the date does not change afterwards.
 */
private val previewAcceptance = LegalAcceptance.Both(
    true,
    PrivacyPolicy("1.0.0", "https://www.example.com/pp"),
    TermsOfService("1.0.0", "https://www.example.com/tos", LocalDateTime.now(), "Terms of Service update")
)

/**
 * Legal update pane with information about the document update, download buttons and accept button.
 *
 * @param modifier the modifier associated with this pane.
 * @param titleRes the title for this pane; if null it will not be shown.
 * @param state the [LegalUpdateState.LoadedState] state to render.
 * @param titleContent the content to render as title for the PP/TOS update body text.
 * @param onTosClicked what to do when the user clicks on the TOS button.
 * @param onPpClicked what to do when the user clicks on the PP button.
 * @param onAcceptClicked what to do when the user clicks on the Accept button.
 */
@Composable
fun LegalUpdatePane(
    modifier: Modifier = Modifier,
    titleRes: Int?,
    state: LegalUpdateState,
    titleContent: @Composable ColumnScope.() -> Unit,
    onTosClicked: () -> Unit,
    onPpClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
) {
    // Any state other than LoadedState draws nothing at all. The caller must render whatever
    // should appear while no documents are loaded.
    if (state !is LegalUpdateState.LoadedState) {
        return
    }

    // Column draws its children one below the other. LegalContent comes
    // after the title, so it is drawn below it.
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        titleRes?.let {
            LegalUpdateTitle(titleRes = titleRes)
        }
        // The earlier return guarantees state is a LoadedState here, so it can be passed directly.
        LegalContent(
            state = state,
            titleContent = titleContent,
            onTosClicked = onTosClicked,
            onPpClicked = onPpClicked,
            onAcceptClicked = onAcceptClicked
        )
    }
}
