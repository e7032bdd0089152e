/*
 * Lets a developer override the segment of each local experiment from the secret menu. Content
 * loads the saved overrides into local state, filters them by the search query and sorts them by
 * id, then hands rows to ExperimentsScreenContent. A tapped row opens SetSegmentDialog, and a
 * confirmed choice replaces only that experiment's entry in the local map. Nothing is persisted
 * until save, which writes the whole current map.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormevan.experiments.local.LocalExperiment
import com.dormevan.experiments.local.secretmenu.Overrides
import com.dormevan.experiments.local.secretmenu.SecretMenuExperiments
import kotlinx.coroutines.launch

/**
 * Holds the query and the rows already filtered and sorted for it.
 */
internal data class ExperimentsUIState(
    val searchQuery: String,
    val experiments: List<ExperimentUIState>,
)

/**
 * The local experiments screen of the secret menu: the segment each experiment gives, searchable;
 * a tap picks another segment, and "Save and exit" stores the choices.
 */
@Composable
internal fun Content(experiments: SecretMenuExperiments) {
    /**
     * Stays null until loading returns; current reads it as an empty map, so the list starts
     * empty.
     */
    var overrides by remember { mutableStateOf<Overrides?>(null) }
    var searchQuery by remember { mutableStateOf("") }
    /**
     * The experiment whose dialog is open; null means no dialog is shown.
     */
    var selected by remember { mutableStateOf<LocalExperiment?>(null) }
    val scope = rememberCoroutineScope()
    /**
     * Keyed on experiments, so a different source reloads the map and drops unsaved edits.
     */
    LaunchedEffect(experiments) { overrides = experiments.loadOverrides() }
    val current = overrides ?: emptyMap()

    /**
     * Only experiments present in the overrides map are listed. A row's name is the experiment id,
     * so a click looks the experiment up again by id, and the first match wins.
     */
    ExperimentsScreenContent(
        experimentsUIState = ExperimentsUIState(
            searchQuery,
            current.keys
                .filter { ExperimentSearchKt.matchesQuery(it, searchQuery) }
                .sortedBy { it.id }
                .map { it.toUIState(current.getValue(it)) },
        ),
        onSearchChanged = { searchQuery = it },
        onExperimentClicked = { state -> selected = current.keys.firstOrNull { it.id == state.name } },
        onSaveAndExitClicked = { scope.launch { experiments.saveOverrides(current) } },
    )

    /**
     * Confirming builds a new map, so {A→0, B→1} with A set to 2 becomes {A→2, B→1}. Assigning the
     * new map recomposes the list.
     */
    selected?.let { experiment ->
        SetSegmentDialog(
            experiment = experiment,
            segment = current.getValue(experiment),
            onSegmentSet = { segment ->
                overrides = current + (experiment to segment)
                selected = null
            },
            onDismiss = { selected = null },
        )
    }
}

/**
 * Shows the subtitle only when showSelection is set, and the status name whenever there is a
 * status.
 */
@Composable
internal fun ExperimentItem(
    experimentUIState: ExperimentUIState,
    showSelection: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(text = experimentUIState.name)
        if (showSelection) {
            Text(text = experimentUIState.subtitle)
        }
        experimentUIState.status?.let { Text(text = it.name) }
    }
}

@Composable
private fun SetSegmentDialog(
    experiment: LocalExperiment,
    segment: Int,
    onSegmentSet: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on experiment, so opening another experiment's dialog starts from that experiment's
    // current segment; cancelling discards the choice.
    var choice by remember(experiment) { mutableStateOf(segment) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onSegmentSet(choice) }, content = SetSegmentDialogLambdas.setSegmentLabelLambda) },
        dismissButton = { TextButton(onClick = onDismiss, content = SetSegmentDialogLambdas.cancelLabelLambda) },
        title = { Text(text = experiment.id) },
        text = {
            Column {
                // One radio row per segment key, and tapping either the row or the button selects
                // that key.
                experiment.segments.forEach { (key, value) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { choice = key },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = key == choice, onClick = { choice = key })
                        Text(text = value.segmentName(key))
                    }
                }
            }
        },
    )
}

/**
 * selectedSegmentIndex is the segment key, not a position in allSegments. A key missing from
 * segments, such as 3 when only 0 and 1 exist, shows as "Segment 3".
 */
private fun LocalExperiment.toUIState(segment: Int) = ExperimentUIState(
    name = id,
    selectedSegmentIndex = segment,
    subtitle = segments[segment]?.segmentName(segment) ?: "Segment $segment",
    allSegments = segments.values.toList(),
    status = status,
)

/**
 * An unnamed segment is labelled by its key.
 */
private fun LocalExperiment.Segment.segmentName(key: Int) = name ?: "Segment $key"
