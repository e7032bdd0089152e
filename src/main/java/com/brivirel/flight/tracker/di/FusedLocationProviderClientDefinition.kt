/*
 * Exposes the Play services fused location client to Koin, built from the bound Context.
 */
package com.brivirel.flight.tracker.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.koin.core.definition.Definition

/**
 * The explicit Context type argument is needed because getFusedLocationProviderClient has
 * overloads for Context and Activity, so plain get() cannot infer which type to resolve.
 */
internal val FusedLocationProviderClientDefinition: Definition<FusedLocationProviderClient> = {
    LocationServices.getFusedLocationProviderClient(get<Context>())
}
