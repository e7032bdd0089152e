package com.dormevan.secretmenu.domain

import androidx.compose.runtime.Composable

/**
 * An entry of the secret menu, shown with its [title] and [icon] (an emoji).
 */
sealed class SecretMenuItem {
    abstract val title: String
    abstract val icon: String

    /** An entry that opens [content] as a screen of the menu. */
    class Screen(
        override val title: String,
        override val icon: String,
        val content: @Composable () -> Unit,
    ) : SecretMenuItem()

    /** An entry whose [content] (a switch, a button) sits in the menu's row itself. */
    class Control(
        override val title: String,
        override val icon: String,
        val content: @Composable () -> Unit,
    ) : SecretMenuItem()
}
