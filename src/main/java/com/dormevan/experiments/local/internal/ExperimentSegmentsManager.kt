/*
 * Assigns each local experiment one segment and publishes both the assignments and the flattened
 * override values. Construction filters the experiments and picks weighted random segments for
 * ephemeral ones at once. A coroutine on the given dispatcher then loads stored segments, assigns
 * missing ones through the segmenter and writes back changes. It emits the combined map on a
 * replaying flow and completes state with the merged overrides. overrideSegments only persists; it
 * neither re-emits nor changes state.
 */
package com.dormevan.experiments.local.internal

import com.dormevan.experiments.local.ExperimentsRepository
import com.dormevan.experiments.local.LocalExperiment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.random.Random

internal class ExperimentSegmentsManager(
    private val experiments: Iterable<LocalExperiment>,
    private val segmentsRepository: LocalExperimentsStore,
    private val segmenter: ExperimentSegmenter,
    dispatcher: CoroutineDispatcher
) : ExperimentsRepository {

    private val state = CompletableDeferred<Map<Any, Any?>>()
    private val segmentsCache = mutableMapOf<Any, Any?>()
    private val mutableSegmentsFlow = MutableSharedFlow<Map<LocalExperiment, Int>>(replay = 1)

    init {

        // Order matters: only experiments passing their audience condition are checked for
        // duplicate ids, and the conflict filter keeps whichever clashing experiment comes first.
        val (ephemeral, regular) = experiments
            .filter { it.audienceCondition() }
            .checkUniqueIds()
            .filterConflictingExperiments()
            .partition { it.ephemeral }

        // Ephemeral experiments get a random segment, by weight, on every start and are never persisted.
        val ephemeralSegments = ephemeral.associateWith { exp ->
            val bucket = Random(System.currentTimeMillis()).nextInt(exp.segments.values.sumOf { it.weight })
            // For weights 1 and 3 the bucket falls in 0..3: bucket 0 stops at the first segment
            // (offset 1), and bucket 2 stops at the second (offset 4).
            var offset = 0
            exp.segments.entries.first { offset += it.value.weight; bucket < offset }.key
        }

        ephemeralSegments.forEach { (exp, segment) ->
            segmentsCache.putAll(exp.segments.getValue(segment).overrides)
        }

        CoroutineScope(dispatcher).launch {

            val segmentsStored = resolveSegments()

            // A stored segment keeps a non-running experiment active, while a running one without
            // a stored segment gets a fresh assignment.
            val segmentsToActivate = regular.filter {
                it.status == LocalExperiment.ExperimentStatus.RUNNING || segmentsStored.containsKey(it)
            }

            val newSegments = segmentsToActivate.associateWith { exp ->
                segmentsStored[exp] ?: segmenter.assignSegment(exp)
            }

            // Writes only on a change, such as a newly assigned experiment or a dropped stored
            // entry.
            if (newSegments != segmentsStored) {
                storeSegments(newSegments)
            }

            val allSegments = newSegments + ephemeralSegments

            mutableSegmentsFlow.emit(allSegments)

            // Override keys are disjoint after the conflict filter, so associate loses no values.
            // State completes once, and later overrides don't update it.
            state.complete(allSegments.flatMap { it.key.segments.getValue(it.value).overrides.entries }.associate { it.key to it.value })
        }
    }

    override fun observeSegments(): MutableSharedFlow<Map<LocalExperiment, Int>> {
        return mutableSegmentsFlow
    }

    /**
     * Empty until the startup coroutine has emitted.
     */
    override val segments: Map<LocalExperiment, Int>
        get() = mutableSegmentsFlow.replayCache.firstOrNull() ?: emptyMap()

    override suspend fun overrideSegments(segments: Map<LocalExperiment, Int>) {
        // Given entries replace current ones for the same experiment.
        storeSegments(this.segments + segments)
    }

    private fun Iterable<LocalExperiment>.checkUniqueIds() = also {
        val ids = hashSetOf<String>()
        forEach {
            require(!ids.contains(it.id)) {
                "Experiment ids must be unique. Found multiple with id '${it.id}'"
            }
            ids.add(it.id)
        }
    }

    // Drops experiments whose override keys clash with those of an earlier experiment.
    private fun Iterable<LocalExperiment>.filterConflictingExperiments(): List<LocalExperiment> {
        val allKeys = hashSetOf<Any>()

        return filter {
            val expKeys = it.segments.values.flatMap { segment -> segment.overrides.keys }

            val intersect = expKeys.intersect(allKeys)
            if (intersect.isNotEmpty()) {
                false
            } else {
                allKeys.addAll(expKeys)
                true
            }
        }
    }

    private suspend fun resolveSegments(): Map<LocalExperiment, Int> {
        // Drops stored entries whose id matches no experiment or whose segment no longer exists.
        return segmentsRepository.loadSegments()?.mapNotNull { (id, segment) ->
            val experiment = experiments.firstOrNull {
                it.id == id && it.segments.containsKey(segment)
            }
            experiment?.to(segment)
        }?.toMap() ?: emptyMap()
    }

    private suspend fun storeSegments(segments: Map<LocalExperiment, Int>) {
        val availableSegments = segments.filterKeys { !it.ephemeral }
        segmentsRepository.saveSegments(availableSegments.mapKeys { it.key.id })
    }
}
