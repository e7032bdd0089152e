/*
 * Declares the local experiments repository, which adds segment overriding on top of
 * LocalExperimentsSource, together with a factory that assembles its implementation. The factory
 * builds an ExperimentSegmentsManager from the given experiments, a DataStoreSegmentsRepository
 * for the context, a ConciergeSegmentAssigner that picks segments from the Concierge user id, and
 * the IO dispatcher. If a secret menu is supplied, the new manager is registered into it before it
 * is returned.
 */
package com.dormevan.experiments.local

import android.content.Context
import com.dormevan.concierge.Concierge
import com.dormevan.core.library.LibraryFactory
import com.dormevan.experiments.local.internal.ConciergeSegmentAssigner
import com.dormevan.experiments.local.internal.DataStoreSegmentsRepository
import com.dormevan.experiments.local.internal.ExperimentSegmentsManager
import com.dormevan.experiments.local.secretmenu.registerExperimentsItems
import com.dormevan.secretmenu.SecretMenu
import kotlinx.coroutines.Dispatchers

/**
 * Local experiments repository interface.
 */
interface ExperimentsRepository : LocalExperimentsSource {

    /**
     * Takes an Int per experiment, the same type as the segment keys in LocalExperiment.segments
     * and as the value assignSegment returns.
     */
    suspend fun overrideSegments(segments: Map<LocalExperiment, Int>)

    /**
     * [ExperimentsRepository] factory
     */
    companion object Factory : LibraryFactory() {

        /**
         * Create an [ExperimentsRepository].
         * @param experiments the initial experiments
         * @param concierge concierge instance used to read the user id
         * @param secretMenu optional secret menu to register the experiments items into
         */
        fun createRepository(
            experiments: Iterable<LocalExperiment>,
            concierge: Concierge,
            secretMenu: SecretMenu?,
            context: Context
        ): ExperimentsRepository = create {
            // Construction happens inside the lambda handed to create, so it runs when create
            // invokes it.
            buildRepository(experiments, context, concierge, secretMenu)
        }

        private fun buildRepository(
            experiments: Iterable<LocalExperiment>,
            context: Context,
            concierge: Concierge,
            secretMenu: SecretMenu?
        ): ExperimentsRepository {
            return ExperimentSegmentsManager(
                experiments = experiments,
                segmentsRepository = DataStoreSegmentsRepository(context),
                segmenter = ConciergeSegmentAssigner(concierge),
                dispatcher = Dispatchers.IO
            ).also {
                // Because of also, the manager itself is still what is returned, and registration
                // is skipped when secretMenu is null.
                secretMenu?.registerExperimentsItems(it)
            }
        }
    }
}
