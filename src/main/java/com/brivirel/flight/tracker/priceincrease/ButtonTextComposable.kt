/*
 * Draws the bold white label of the price increase popup's button as a RowScope extension, so it
 * can only be called inside a Row-based slot such as a button's content.
 */
package com.brivirel.flight.tracker.priceincrease

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivirel.flight.tracker.StringRes2

object ButtonTextComposable {

    @Composable
    fun RowScope.renderButtonText() {
        Text(
            text = stringResource(id = StringRes2.price_increase_popup_button),
            modifier = Modifier.padding(8.dp),
            color = Color.White,
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )
    }

}
