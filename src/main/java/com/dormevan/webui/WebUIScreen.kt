package com.dormevan.webui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.dormevan.core.serialization.errorDetails
import com.dormevan.core.serialization.field
import com.dormevan.webui.entities.WebUIError
import kotlinx.coroutines.flow.Flow

/**
 * Creates a WebUI screen.
 *
 * @param url The URL of the page to be loaded.
 * @param onBack An optional lambda expression to be invoked on back navigation.
 * @param onEvent A listener for WebUI events.
 * @param onError A listener for WebUI errors.
 * @param messageFlow A flow that WebUI listens on. Messages coming
 * from this flow will be pushed to the WebUI.
 * @param view A WebUI view to use instead of creating a new one.
 * @param content A Composable overlay used while the page is loading.
 * @param headers Headers passed along when loading [url].
 * @param backgroundColor Background color passed to the created view.
 * Allows for backgrounds with transparency.
 * @param mode Mode passed to the created view when it loads [url].
 */
@Composable
fun WebUIScreen(
    url: String,
    onBack: (() -> Unit)?,
    onEvent: WebUIView.OnEventListener,
    onError: WebUIView.OnErrorListener,
    messageFlow: Flow<Any>,
    modifier: Modifier = Modifier,
    view: WebUIView? = null,
    content: @Composable () -> Unit = {},
    headers: Map<String, String> = emptyMap(),
    backgroundColor: Color = Color.Unspecified,
    mode: Int = 2,
) {
    val context = LocalContext.current

    if (view != null) {
        // A supplied view is never loaded here, so it must already hold a page; otherwise this
        // throws IllegalStateException.
        check(view.hasLoadedUrl()) { "Prefetched WebView has not loaded a URL." }

        // A mismatch is only reported: the supplied view keeps its own page and url is not loaded.
        // This check runs on every recomposition, so onError can fire more than once.
        if (view.currentUrl != url) {
            onError.onError(
                WebUIError(
                    url,
                    WebUIError.ErrorCode.PREFETCHED_URL_MISMATCH,
                    errorDetails(
                        field(
                            name = "description",
                            value = "Warning: Prefetched WebView has a different URL than the one provided.",
                        ),
                        field(
                            name = "provided_url",
                            value = url,
                        ),
                        field(
                            name = "prefetched_url",
                            value = view.currentUrl ?: "",
                        ),
                    )
                )
            )
        }
    }

    // remember has no keys, so the view is built and wired once; later changes to url, listeners,
    // messageFlow or the load options are not applied to it.
    val webView = remember {
        (view ?: WebUIView(context)).apply {
            setOnEventListener(onEvent)
            setOnErrorListener(onError)

            // Only a freshly created view loads url, so headers, mode and backgroundColor have no
            // effect on a supplied view.
            if (view == null) {
                loadPage(
                    url = url,
                    mode = mode,
                    backgroundColor = backgroundColor.toArgb(),
                    headers = headers,
                )
            }

            setMessageFlow(messageFlow)
        }
    }

    // Starts as true so the loading overlay shows before the flow first emits.
    val isDrawableState by webView.isLoadingFlow().collectAsState(initial = true)

    AndroidView(
        factory = { webView },
        modifier = modifier.fillMaxWidth(),
    )

    if (onBack != null) {
        BackHandler(onBack = onBack)
    }

    if (isDrawableState) {
        content()
    }
}
