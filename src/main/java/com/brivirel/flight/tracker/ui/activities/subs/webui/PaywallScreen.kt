/*
 * Shows a paywall web page through WebUIScreen, with a full-screen loading overlay passed as its
 * content. WebPaywall builds the final url from the state and wraps its callbacks in remembered
 * listener objects. Those listeners map the page's string actions and errors onto the callbacks.
 * LoadingOverlay draws a spinner over a background that swallows touches.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.dormevan.webui.WebUIScreen
import com.dormevan.webui.WebUIView
import com.dormevan.webui.entities.WebUIError
import kotlinx.coroutines.flow.Flow

@Composable
fun WebPaywall(
    state: PaywallContentState.Paywall,
    onPurchaseClicked: (String) -> Unit,
    onBackPressed: () -> Unit,
    restoreSubscription: () -> Unit,
    onError: (WebUIError) -> Unit,
    onClose: () -> Unit,
) {
    // The query params go along in the url of the page.
    val url = Uri.parse(state.url).buildUpon().apply {
        // Each map entry is appended as an encoded query parameter after any query already in the
        // url, so {lang=en} adds lang=en.
        state.queryParams.forEach { (name, value) -> appendQueryParameter(name, value) }
    }.build().toString()

    // Remembered so WebUIScreen keeps the same listener across recompositions until one of these
    // lambdas changes. Actions other than the three below are ignored, and purchase forwards the
    // event message.
    val callbackHandler = remember(onClose, onPurchaseClicked, restoreSubscription) {
        WebUIView.OnEventListener { action, message ->
            when (action) {
                "close" -> onClose()
                "restore" -> restoreSubscription()
                "purchase" -> onPurchaseClicked(message!!)
            }
        }
    }

    val errorListener = remember(onError) {
        WebUIView.OnErrorListener { error ->
            onError(error)
        }
    }

    // Remembered for the same reason, so the back lambda stays stable until onBackPressed changes.
    val onSystemBackPressed: () -> Unit = remember(onBackPressed) {
        { onBackPressed() }
    }

    // The state holds the flow as Flow<*>, so it is cast to Flow<Any> here, and the suppression
    // hides the unchecked-cast warning.
    @Suppress("UNCHECKED_CAST")
    WebUIScreen(
        url = url,
        onBack = onSystemBackPressed,
        onEvent = callbackHandler,
        onError = errorListener,
        messageFlow = state.messageFlow as Flow<Any>,
        content = { LoadingOverlay() },
    )
}

@Composable
fun LoadingOverlay(modifier: Modifier = Modifier) {
    // zIndex at Float.MAX_VALUE draws the overlay above its sibling content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            // Consumes touches so the content underneath can't be used while loading
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
            .zIndex(Float.MAX_VALUE),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
