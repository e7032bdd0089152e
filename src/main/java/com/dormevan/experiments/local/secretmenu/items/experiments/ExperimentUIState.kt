/*
 * Immutable snapshot of one experiment's display data: name, subtitle, every segment, the selected
 * segment index and an optional status.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import com.dormevan.experiments.local.LocalExperiment

internal data class ExperimentUIState(
    val name: String,
    val selectedSegmentIndex: Int,
    val subtitle: String,
    val allSegments: List<LocalExperiment.Segment>,
    val status: LocalExperiment.ExperimentStatus?,
)
