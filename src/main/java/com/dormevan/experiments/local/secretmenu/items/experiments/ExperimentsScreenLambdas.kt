/*
 * Holds fixed composable content for the experiments screen: the search title and icon, an
 * empty-list message and a save-button label. Each lambda lives once in a singleton object, so
 * every caller gets the same instance.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ExperimentsScreenLambdas {
    val searchTitleLambda: @Composable () -> Unit = {
        Text("Search Experiments")
    }

    val searchIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Search, contentDescription = "Search")
    }

    /**
     * The LazyItemScope receiver lets this lambda serve as a lazy list item's content.
     */
    val noExperimentsLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            "No local experiments found.",
            modifier = Modifier.padding(16.dp),
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons.
     */
    val saveAndExitLambda: @Composable RowScope.() -> Unit = {
        Text("Save and Exit")
    }
}
