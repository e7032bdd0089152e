/*
 * Picks a segment for the current user by hashing the user id together with the experiment id into
 * a bucket below the total segment weight. The segments are then walked in map order, adding up
 * their weights, until the running total passes that bucket. A given user and experiment therefore
 * always land in the same segment. The user id is read from Concierge once and then cached.
 */
package com.dormevan.experiments.local.internal

import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.FunctionalResult
import com.dormevan.experiments.local.LocalExperiment

internal class ConciergeSegmentAssigner(
    private val concierge: Concierge
) : ExperimentSegmenter {
    /**
     * Stays null until the first successful read, so a failed read is tried again on the next
     * call.
     */
    private var cachedUserId: String? = null

    override suspend fun assignSegment(experiment: LocalExperiment): Int {
        val userId = fetchUserId()
        return userId
            .atBucket(experiment.id, experiment.segments.values.sumOf { it.weight })
            .let { bucket ->
                var currentOffset = 0
                // With weights 1 and 3 the range is 4, so bucket 0 gives the first key and buckets
                // 1 to 3 give the second. A zero-weight segment adds nothing to the offset and is
                // never chosen.
                experiment.segments
                    .entries
                    .firstOrNull {
                        currentOffset += it.value.weight
                        bucket < currentOffset
                    }?.key
                    ?: error("No segment found for userId '$userId' and experiment $experiment")
            }
    }

    /**
     * Reads the user id from Concierge's predefined internal Android id and caches it.
     * If it can't be read, an empty string is returned and nothing is cached.
     */
    private suspend fun fetchUserId(): String {
        return cachedUserId ?: run {
            when (val userId = concierge.getInternalId(Id.Predefined.Internal.Type.ANDROID_ID)) {
                is FunctionalResult.FailureResult -> {
                    ""
                }

                is FunctionalResult.SuccessResult -> userId.value.value.also { cachedUserId = it }
            }
        }
    }

    private fun String.atBucket(experimentId: String, range: Int): Int {
        // LocalExperiment's init makes the range positive, so the modulo never divides by zero.
        return (Math.abs((this + experimentId).hashCode()) % range)
    }
}
