package com.dormevan.oracle.extensions

import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.oracle.Oracle
import com.dormevan.serialization.json.MoshiJsonSerializer

/**
 * Remote configuration taken from Oracle's settings.
 */
fun RemoteExperiments.Companion.createWithOracle(serializer: MoshiJsonSerializer, oracle: Oracle): RemoteExperiments =
    RemoteExperiments(serializer, oracle.settingsJsonFlow)
