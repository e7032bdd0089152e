package com.dormevan.uicomponent.help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dormevan.ui.component.help.HelpStrings

/**
 * Draws a divider, an optional clickable link and a note. With no onClick the link is left out,
 * leaving just the divider and the note.
 */
@Composable
fun HelpScreenFooter(onClick: (() -> Unit)? = null) {
    Divider(Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    if (onClick != null) {
        Text(
            text = stringResource(HelpStrings.footerLink),
            modifier = Modifier.clickable(onClick = onClick).fillMaxWidth(),
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
    }
    // The leading newline puts the note one line below the link.
    Text(
        text = "\n" + stringResource(HelpStrings.footerNote),
        style = MaterialTheme.typography.body2,
    )
}
