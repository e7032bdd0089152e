/*
 * Adds a Compose view over an activity's content view and removes it again; show and dismiss find
 * that view by its tag, and show never adds a second menu while one is present. Menu keeps the
 * open screen entry as Compose state and switches between that screen and the category list,
 * drawing each row through Entry. Closing from the list removes the view itself through the
 * callback show passes in.
 */
package com.dormevan.secretmenu.ui.overlay.view

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.domain.SecretMenuItem

/**
 * The menu drawn over an activity's content: its entries by category; a screen entry replaces the
 * list with its content, and "Close" goes back to the list, then closes the menu.
 */
internal object SecretMenuOverlay {
    private const val TAG = "dormevan_secret_menu"

    fun show(content: ViewGroup, items: Map<SecretMenu.Category, List<SecretMenuItem>>) {
        // An open menu stays as it is: items passed now are not shown until it is closed and
        // opened again.
        if (content.findViewWithTag<ComposeView>(TAG) != null) return
        val view = ComposeView(content.context).apply { tag = TAG }
        // Activities that never set a content view have no view-tree owners for Compose yet.
        (content.context as? LifecycleOwner)?.let { view.setViewTreeLifecycleOwner(it) }
        (content.context as? SavedStateRegistryOwner)?.let { view.setViewTreeSavedStateRegistryOwner(it) }
        // onClose removes this very view, so Close on the list takes the menu down without any
        // outside call.
        view.setContent { Menu(items, onClose = { content.removeView(view) }) }
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * SecretMenu calls this when the activity is destroyed; it does nothing when no menu is shown.
     */
    fun dismiss(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<ComposeView>(TAG)?.let { content.removeView(it) }
    }

    @Composable
    private fun Menu(items: Map<SecretMenu.Category, List<SecretMenuItem>>, onClose: () -> Unit) {
        // Null shows the category list; the state lives only as long as this view, so each show
        // starts at the list.
        var screen by remember { mutableStateOf<SecretMenuItem.Screen?>(null) }
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column {
                    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(text = screen?.title ?: "Secret menu", modifier = Modifier.weight(1f))
                        TextButton(onClick = { if (screen != null) screen = null else onClose() }) { Text("Close") }
                    }
                    // Copied to a local so the null check smart-casts; the delegated state
                    // property cannot be smart-cast.
                    val open = screen
                    if (open != null) {
                        open.content()
                    } else {
                        LazyColumn {
                            // Categories come in the map's order, each header followed by its
                            // entries as separate lazy items.
                            items.forEach { (category, entries) ->
                                item { Text(text = category.name, modifier = Modifier.padding(16.dp)) }
                                entries.forEach { entry -> item { Entry(entry, onOpen = { screen = it }) } }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun Entry(entry: SecretMenuItem, onOpen: (SecretMenuItem.Screen) -> Unit) {
        val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        when (entry) {
            is SecretMenuItem.Screen -> Row(modifier = Modifier.clickable { onOpen(entry) }.then(modifier)) {
                Text(text = "${entry.icon} ${entry.title}")
            }
            is SecretMenuItem.Control -> Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                // The title takes the spare width, pushing the control's own content to the row's
                // end.
                Text(text = "${entry.icon} ${entry.title}", modifier = Modifier.weight(1f))
                entry.content()
            }
        }
    }
}
