/*
 * Builds the experiments secret-menu screen from a given ExperimentsUIState and keeps no state of
 * its own, so text edits, row taps and the save button all report out through the callbacks. A
 * white elevated header holds the search field, a lazy list fills the height left over, and a save
 * button sits below it. populateExperiments fills the list with either a placeholder row or one
 * keyed row per experiment.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
internal fun ExperimentsScreenContent(
    modifier: Modifier = Modifier,
    experimentsUIState: ExperimentsUIState,
    onSearchChanged: (String) -> Unit,
    onExperimentClicked: (ExperimentUIState) -> Unit,
    onSaveAndExitClicked: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().background(Color.White)) {
        Surface(
            color = Color.White,
            shadowElevation = 8.dp,
        ) {
            Column {
                OutlinedTextField(
                    value = experimentsUIState.searchQuery,
                    onValueChange = onSearchChanged,
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
                    label = { Text(text = "Search") },
                    trailingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { defaultKeyboardAction(ImeAction.Done) }),
                    shape = OutlinedTextFieldDefaults.shape,
                )
            }
        }

        LazyColumn(
            modifier = Modifier.weight(1f),
        ) {
            populateExperiments(experimentsUIState, onExperimentClicked)
        }

        Button(
            onClick = onSaveAndExitClicked,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            enabled = experimentsUIState.experiments.isNotEmpty(),
        ) {
            Text(text = "Save and exit")
        }
    }
}

private fun LazyListScope.populateExperiments(
    experimentsUIState: ExperimentsUIState,
    onExperimentClicked: (ExperimentUIState) -> Unit,
) {
    // An empty list yields only this placeholder item, and the loop below then adds nothing.
    if (experimentsUIState.experiments.isEmpty()) {
        item {
            Text(text = "No experiments")
        }
    }

    experimentsUIState.experiments.forEach { experiment ->
        item(key = experiment.name) {
            ExperimentItem(
                experimentUIState = experiment,
                showSelection = true,
                onClick = { onExperimentClicked(experiment) },
            )
            // The divider is inside the item, so it scrolls with its row and shares its key.
            Divider()
        }
    }
}
