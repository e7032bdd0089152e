package com.dormevan.experiments.remote

import com.dormevan.serialization.json.MoshiJsonSerializer
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The remote configuration the backend sends (JSON), read into the app's own types with [serializer].
 */
class RemoteExperiments internal constructor(
    val serializer: MoshiJsonSerializer,
    private val responses: StateFlow<String?>,
) {
    /** The last response, null while none has come. */
    fun response(): String? = responses.value

    /** The last response, waiting for the first one if none has come. */
    suspend fun awaitResponse(): String = responses.filterNotNull().first()

    companion object
}
