/*
 * Koin definition that creates a ShareStorage around the Context resolved from the container.
 */
package com.brivirel.flight.tracker.di

import android.content.Context
import com.brivirel.flight.tracker.storage.share.ShareStorage
import org.koin.core.definition.Definition

internal val ShareStorageDefinition: Definition<ShareStorage> = {
    ShareStorage(get<Context>())
}
