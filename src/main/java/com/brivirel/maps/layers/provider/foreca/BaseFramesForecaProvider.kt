/*
 * Loads the list of Foreca frames and builds a frame object for each entry. loadFramesData asks
 * the base frames server first. On errors other than connection failures it retries against the
 * fallback server, and if that also fails it reads the cached response. It then stores the parsed
 * ForecaFrameData and schedules the next refresh. createFrameForFrameInfo reads that stored data,
 * so it must run only after a load has produced data. It gives each frame a TilesForecaProvider
 * carrying the tile token and update time, plus a latitude filter.
 */
package com.brivirel.maps.layers.provider.foreca

import com.brivirel.maps.commons.BrivirelMap
import com.brivirel.maps.layers.entity.Frame
import com.brivirel.maps.layers.entity.FrameFactory
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.data.ForecaFrameData
import com.brivirel.maps.layers.provider.foreca.json.toFramesInfo
import com.brivirel.maps.layers.provider.foreca.server.InfoProviderSelector
import com.brivirel.maps.layers.provider.foreca.utils.ForecaTilesFilter
import com.brivirel.maps.layers.provider.frames.FramesLoadResult
import com.brivirel.maps.layers.provider.frames.FramesProvider
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.frame.FramesInfoProvider
import com.brivirel.maps.layers.server.tile.TileInfoProvider
import com.brivirel.maps.layers.utils.TilesFilter

import java.net.ConnectException

import okhttp3.Request

import org.json.JSONObject

abstract class BaseFramesForecaProvider(
    private val framesInfoProviderSelector: InfoProviderSelector<FramesInfoProvider>,
    private val tilesInfoProviderSelector: InfoProviderSelector<TileInfoProvider>,
    networkManager: NetworkManager,
    providerConfig: ProviderConfig,
    private val forecaKey: String,
    private val maxLat: Double,
    private val minLat: Double
) : FramesProvider(networkManager, providerConfig) {

    private var framesData: ForecaFrameData? = null
    override fun getFramesInfo(): List<FrameInfo>? = framesData?.framesInfo

    /**
     * A ConnectException is rethrown so the caller can wait for connectivity. Any other failure,
     * including an unparsable body, retries once against the fallback server, and a failure there
     * propagates.
     */
    private fun requestFrameList(request: Request): JSONObject = try {
        val ret = networkManager.executeRequestAsString(request)
        JSONObject(ret)
    } catch (e: ConnectException) {
        throw e
    } catch (e: Exception) {
        // Fallback provider should be provided
        val requestFallbackProvider =
            framesInfoProviderSelector.fallbackProvider().createFramesRequest()
        val ret = networkManager.executeRequestAsString(requestFallbackProvider)
        JSONObject(ret)
    }

    override fun <M : BrivirelMap> createFrameForFrameInfo(
        frameFactory: FrameFactory<M>,
        frameInfo: FrameInfo
    ): Frame<M> {
        // Throws until a load has stored non-null frame data.
        val data = framesData ?: throw IllegalStateException("data is null")
        return frameFactory.createFrame(
            frameInfo,
            TilesForecaProvider(
                tilesInfoProviderSelector,
                networkManager,
                providerConfig,
                forecaKey,
                data.tileToken,
                data.updateTimeUtc
            ),
            ForecaTilesFilter(maxLat, minLat)
        )
    }

    override fun loadFramesData(): FramesLoadResult {
        var errorType: ErrorType? = null
        val requestFromBaseProvider =
            framesInfoProviderSelector.baseProvider().createFramesRequest()
        var foundJson: JSONObject? = null
        try {
            foundJson = requestFrameList(requestFromBaseProvider)
            // After a successful fetch, the next refresh runs in an hour (60 × 60,000 ms =
            // 3,600,000 ms).
            scheduleUpdate(DELAY_HOUR) { updateData() }
        } catch (e: Exception) {
            // A connection failure waits until the device is connected before refreshing, while
            // other failures retry after one minute.
            if (e is ConnectException) {
                subscribeScheduleUpdateOnConnected { updateData() }
            } else {
                scheduleUpdate(DELAY_MINUTE) { updateData() }
            }
            val cachedData = networkManager.getCachedRequestAsString(requestFromBaseProvider)
            // With a cached response the load still succeeds but reports an error type. Without
            // one, the original exception propagates after the refresh has already been scheduled.
            if (cachedData != null) {
                errorType = providerOrCacheError(e)
                foundJson = JSONObject(cachedData)
            } else throw (e)
        }

        val data = (foundJson?.let { toFramesInfo(it, forecaKey) })
        // Replaces the data read by getFramesInfo and createFrameForFrameInfo.
        this.framesData = data
        return FramesLoadResult(data?.framesInfo, errorType)
    }

    private companion object {
        const val DELAY_MINUTE = 60 * 1000L
        const val DELAY_HOUR = 60 * DELAY_MINUTE
    }
}
