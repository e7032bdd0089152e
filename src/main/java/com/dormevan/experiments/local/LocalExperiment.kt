package com.dormevan.experiments.local

/**
 * Represents a local experiment.
 *
 * @property id The ID of the experiment.
 * @property status The status of the experiment.
 * @property audienceCondition The audience condition of the experiment.
 * @property segments The segments of the experiment, keyed by segment id. Each segment has a weight,
 * which determines the share of users that are assigned to it, and a map of overrides. There must be
 * at least one segment, no weight may be negative and the sum of the weights must be positive.
 * @property ephemeral Whether the experiment is ephemeral.
 */
class LocalExperiment(
    val id: String,
    val status: ExperimentStatus,
    val audienceCondition: () -> Boolean,
    val segments: Map<Int, Segment>,
    val ephemeral: Boolean = false
) {

    /**
     * Represents the status of a local experiment.
     */
    enum class ExperimentStatus {
        RUNNING,
        OBSERVING
    }

    /**
     * Represents a segment declared for local experiments.
     * @property weight The weight of the segment.
     * @property name An optional name for the segment.
     * @property overrides The map of overrides for this segment.
     */
    class Segment private constructor(
        val weight: Int,
        val name: String?,
        val overrides: Map<Any, Any?>
    ) {
        /**
         * The primary constructor is private, so a segment's overrides always come from running
         * this DSL on a fresh OverridesBuilder.
         */
        constructor(
            weight: Int,
            name: String? = null,
            overrides: OverridesBuilder.() -> Unit
        ) : this(weight, name, OverridesBuilder().apply(overrides).overrides)

        class OverridesBuilder {
            val overrides = mutableMapOf<Any, Any?>()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Segment) return false
            if (weight != other.weight) return false
            if (name != other.name) return false
            if (overrides != other.overrides) return false

            return true
        }

        /**
         * Built from the same fields as equals, so equal segments always hash equally.
         */
        override fun hashCode(): Int {
            var result = weight.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + overrides.hashCode()
            return result
        }

        override fun toString(): String {
            return "Segment(weight=$weight, name=$name, overrides=$overrides)"
        }
    }

    /**
     * Any violation throws IllegalArgumentException here, so an experiment that breaks these rules
     * is never created.
     */
    init {
        require(segments.isNotEmpty()) { "Experiment must have at least one segment." }
        segments.values.forEach {
            require(it.weight >= 0) { "Segments must have a non-negative weight." }
        }
        // Together with the checks above, this gives the segment assigner a positive range for its
        // modulo, so it never divides by zero. Segments of weight zero are allowed but are never
        // picked.
        require(segments.values.sumOf { it.weight } > 0) { "Sum of segment weights must be positive." }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalExperiment) return false
        if (id != other.id) return false
        if (status !== other.status) return false
        // Kotlin lambdas do not override equals, so this compares identity: two experiments with
        // separately created but identical conditions are unequal.
        if (audienceCondition != other.audienceCondition) return false
        if (segments != other.segments) return false
        if (ephemeral != other.ephemeral) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + audienceCondition.hashCode()
        result = 31 * result + segments.hashCode()
        result = 31 * result + ephemeral.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalExperiment(" +
            "id=$id, " +
            "status=$status, " +
            "audienceCondition=$audienceCondition, " +
            "segments=$segments, " +
            "ephemeral=$ephemeral)"
    }
}
