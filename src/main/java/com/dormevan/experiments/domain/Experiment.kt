/*
 * Immutable experiment record holding a name, an optional lifecycle state and compatibility flag,
 * one optional segment and a list of segments.
 */
package com.dormevan.experiments.domain

data class Experiment(
    val name: String,
    val segment: Segment?,
    val state: ExperimentState?,
    val isCompatible: Boolean?,
    val segments: List<Segment>,
) {
    /**
     * sortOrder ranks states 1 to 4 in declaration order, from DRAFT lowest to COMPLETED highest.
     */
    enum class ExperimentState(val sortOrder: Int) {
        DRAFT(1),
        RUNNING(2),
        OBSERVING(3),
        COMPLETED(4),
    }

    data class Segment(
        val index: Int,
        val name: String?,
    )
}
