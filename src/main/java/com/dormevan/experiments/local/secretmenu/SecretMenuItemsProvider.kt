package com.dormevan.experiments.local.secretmenu

import com.dormevan.experiments.local.ExperimentsRepository
import com.dormevan.experiments.local.secretmenu.items.experiments.Content
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.domain.SecretMenuItem

fun SecretMenu.registerExperimentsItems(
    experimentsManager: ExperimentsRepository
) {
    // Lets the secret menu screen read and write overrides through the experiments manager
    val experimentsOverrides = object : SecretMenuExperiments {
        override suspend fun saveOverrides(overrides: Overrides) {
            // Saving stores these overrides as the experiments' segments.
            experimentsManager.overrideSegments(overrides)
        }

        override suspend fun loadOverrides(): Overrides {
            // The screen starts from the repository's current segments as its overrides.
            return experimentsManager.segments
        }
    }
    // The screen content is built only from the adapter above.
    addItem(
        category = SecretMenu.Category.DEVELOPER,
        item = SecretMenuItem.Screen(
            title = "Experiments (local)",
            icon = "\uD83E\uDDEA",
            content = {
                Content(experimentsOverrides)
            }
        )
    )
}
