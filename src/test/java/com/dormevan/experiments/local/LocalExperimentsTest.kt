/*
 * Builds ExperimentsRepository from lists of LocalExperiment, using the Concierge and SecretMenu
 * from Koin's global context, and reads the first emission of observeSegments. That emission shows
 * which experiments run and which segment each one gets. The expected segment is recomputed from
 * the Android-ID internal id and the experiment id, so the result depends on the Concierge the app
 * registered.
 */
package com.dormevan.experiments.local

import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.getOrNull
import com.dormevan.secretmenu.SecretMenu
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalExperimentsTest {

    /**
     * The segments weigh 30 and 70 and write "a" or "b" to the same override key. The audience
     * condition always returns the fixed flag.
     */
    private fun experiment(id: String, key: String, audience: Boolean = true) = LocalExperiment(
        id = id,
        status = LocalExperiment.ExperimentStatus.RUNNING,
        audienceCondition = { audience },
        segments = mapOf(
            0 to LocalExperiment.Segment(30, "control") { overrides[key] = "a" },
            1 to LocalExperiment.Segment(70, "variant") { overrides[key] = "b" },
        ),
    )

    @Test
    fun experimentsGetTheirSegmentFromTheAppsConciergeAndShowInTheSecretMenu() = runBlocking {
        val koin = GlobalContext.get()
        val secretMenu: SecretMenu = koin.get()
        val mapStyle = experiment("map_style", "style")
        // This experiment overrides the same "style" key as mapStyle, and outOfAudience's
        // condition answers false.
        val sameKeys = experiment("map_style_copy", "style")
        val outOfAudience = experiment("radar", "radar", audience = false)

        val repository = ExperimentsRepository.createRepository(
            listOf(mapStyle, sameKeys, outOfAudience), koin.get<Concierge>(), secretMenu, RuntimeEnvironment.getApplication()
        )
        // The wait for the first emission is bounded at 30 s, so a missing emission fails the test
        // instead of hanging it.
        val segments = withTimeout(30_000) { repository.observeSegments().first() }

        // Only the first of two experiments overriding the same key runs; the other audience is left out.
        assertEquals(setOf(mapStyle), segments.keys)
        // A missing id becomes "", which is then hashed together with the experiment id.
        val userId = koin.get<Concierge>().getInternalId(Id.Predefined.Internal.Type.ANDROID_ID).getOrNull()?.value.orEmpty()
        assertEquals(expectedSegment(userId, mapStyle), segments.getValue(mapStyle))
        // The repository's segments property must hold the same map that observeSegments emitted.
        assertEquals(segments, repository.segments)
        // Among the DEVELOPER titles starting with "Experiments", only the local experiments entry
        // is present, exactly once.
        assertEquals(
            listOf("Experiments (local)"),
            secretMenu.items().getValue(SecretMenu.Category.DEVELOPER).map { it.title }.filter { it.startsWith("Experiments") },
        )
    }

    @Test
    fun anEphemeralExperimentGetsASegmentWithWeightByItsId() = runBlocking {
        val koin = GlobalContext.get()
        val banner = LocalExperiment(
            id = "banner",
            status = LocalExperiment.ExperimentStatus.RUNNING,
            audienceCondition = { true },
            segments = mapOf(
                1 to LocalExperiment.Segment(0, "off") { overrides["banner"] = "off" },
                2 to LocalExperiment.Segment(100, "on") { overrides["banner"] = "on" },
            ),
            ephemeral = true,
        )

        // Here no secret menu is passed.
        val repository = ExperimentsRepository.createRepository(listOf(banner), koin.get<Concierge>(), null, RuntimeEnvironment.getApplication())

        // With weights 0 and 100, the expected segment is 2 whatever bucket the user's id falls
        // in.
        assertEquals(mapOf(banner to 2), withTimeout(30_000) { repository.observeSegments().first() })
    }

    /** The segment whose weight range holds the bucket of the user's id (empty when there is none). */
    private fun expectedSegment(userId: String, experiment: LocalExperiment): Int {
        // For example, a bucket of 29 is below the control weight of 30 and gives segment 0, while
        // a bucket of 30 gives segment 1.
        val bucket = Math.abs((userId + experiment.id).hashCode()) % 100
        return if (bucket < 30) 0 else 1
    }
}
