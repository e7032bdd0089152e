/*
 * Loads the frame list from the secondary frame server, with the primary server or a cached
 * response as fallbacks, and schedules its own next update. loadFrames stores the parsed data.
 * createEntity needs that data to build a ForecaTileProvider with the tile token and update time,
 * so it only works after a successful load. A successful fetch schedules the next update an hour
 * later. A ConnectException hands the relaunch to launchLoad, and other failures retry after one
 * minute.
 */
package com.brivirel.maps.layers.provider.foreca

import com.brivirel.maps.layers.entity.LayerEntityFactory
import com.brivirel.maps.layers.entity.TileLayer
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.data.ForecaFrameData
import com.brivirel.maps.layers.provider.foreca.json.toFramesInfo
import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource
import com.brivirel.maps.layers.provider.foreca.utils.TileFilter
import com.brivirel.maps.layers.provider.frames.FramesLoadResult
import com.brivirel.maps.layers.provider.frames.FramesProvider
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.ServiceException
import com.brivirel.maps.layers.server.frame.FrameServer
import com.brivirel.maps.layers.server.tile.TileServer
import java.io.IOException
import java.net.ConnectException
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

abstract class ForecaFrameProvider(
    private val framesInfoProviderSelector: ForecaServerSource<FrameServer>,
    private val tilesInfoProviderSelector: ForecaServerSource<TileServer>,
    networkManager: NetworkManager,
    providerConfig: ProviderConfig,
    private val forecaKey: String,
    private val latitude: Double,
    private val longitude: Double
) : FramesProvider(networkManager, providerConfig) {

    companion object {
        private const val UPDATE_INTERVAL_MILLIS = 3600 * 1000L
        private const val UPDATE_INTERVAL_MILLIS_RETRY = 60 * 1000L
    }

    /**
     * The result of the last loadFrames, replaced on each load.
     */
    private var data: ForecaFrameData? = null

    @Throws(ServiceException::class, IOException::class, JSONException::class)
    private fun fetchJson(request: Request): JSONObject =
        try {
            JSONObject(networkManager.fetchBody(request))
        } catch (e: ConnectException) {
            throw e
        } catch (e: Exception) {
            val primaryRequest = framesInfoProviderSelector.primaryServer.buildFrameRequest()
            JSONObject(networkManager.fetchBody(primaryRequest))
        }

    override fun createEntity(frameFactory: LayerEntityFactory, frameInfo: FrameInfo): TileLayer {
        val frameData = data
        // Throws IllegalStateException if no frames have been loaded yet.
        check(frameData != null) { "data is null" }
        val tileProvider = ForecaTileProvider(
            tilesInfoProviderSelector, networkManager, providerConfig,
            forecaKey, frameData.tileToken, frameData.updateTimeUtc
        )
        // The filter receives this provider's latitude and longitude.
        return frameFactory.create(frameInfo, tileProvider, TileFilter(latitude, longitude))
    }

    override fun loadFrames(): FramesLoadResult {
        var errorType: FramesProvider.ErrorType? = null

        val secondaryRequest = framesInfoProviderSelector.secondaryServer.buildFrameRequest()
        val json = try {
            fetchJson(secondaryRequest).also {
                // The hourly update is scheduled only once the JSON has been fetched and parsed.
                scheduleTask(UPDATE_INTERVAL_MILLIS) { launchUpdate() }
            }
        } catch (e: Exception) {
            if (e is ConnectException)
                launchLoad { launchUpdate() }
            else
                scheduleTask(UPDATE_INTERVAL_MILLIS_RETRY) { launchUpdate() }

            // Falls back to the cached body of the secondary request; without one, the original
            // exception propagates, with the retry already scheduled.
            val cachedJson = networkManager.fetchCachedBody(secondaryRequest) ?: throw e

            // The result then carries this error type alongside the cached frames, while a fresh
            // fetch leaves it null.
            errorType = classifyCachedError(e)
            JSONObject(cachedJson)
        }

        data = json?.toFramesInfo(forecaKey)
        return FramesLoadResult(data?.framesInfo, errorType)
    }
}
