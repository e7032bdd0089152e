package com.brivirel.maps.layers.provider.frames

import com.brivirel.maps.layers.entity.LayerEntityFactory
import com.brivirel.maps.layers.entity.TileLayer
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.ServiceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import org.json.JSONException
import timber.log.Timber
import java.io.IOException
import java.io.InterruptedIOException
import java.text.ParseException
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

/**The FramesProvider provide a list of a frames,
 * the @Listener.onFramesLoaded() will be called
 * after update job is done.*/
abstract class FramesProvider(
    protected val networkManager: NetworkManager,
    protected val providerConfig: ProviderConfig
) : CoroutineScope {

    private companion object {
        private const val TAG = "FramesProvider"
    }

    enum class ErrorType {
        Provider,
        Connection,
        ConnectionCache
    }

    interface Listener {
        fun onFramesLoaded(result: FramesLoadResult)
    }

    var listener: Listener? = null

    private var loadJob: Job? = null
    private var updateJob: Job? = null


    private val timer = Timer()
    private var timerTask: TimerTask? = null


    /**
     * Each read creates a new SupervisorJob, so launched coroutines share no parent; only the
     * stored loadJob and updateJob can stop them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**Try to cancel all jobs (load, update) and the scheduled timer task*/
    fun cancel() {
        Timber.tag(TAG).d("$this cancel")
        // Cancels the pending task but not the Timer, so scheduleTask still works after cancel().
        updateJob?.cancel()
        cancelTimerTask()

        loadJob?.cancel()
    }

    private fun cancelTimerTask() {
        timerTask?.cancel()
    }

    protected fun scheduleTask(delay: Long, body: () -> Unit) {
        // Only one task is pending at a time; a new schedule replaces the old one. The body runs
        // on the Timer thread.
        cancelTimerTask()
        val task = FramesTimerTask(body)
        timerTask = task
        timer.schedule(task, delay)
    }

    /**Runs [body] once the network connection becomes available*/
    protected fun launchLoad(body: () -> Unit) {
        // A repeated call drops the previous wait, so only the latest body runs, once, on the
        // first connected state.
        loadJob?.cancel()
        loadJob = launch {
            networkManager.networkConnection.observeConnection()
                .filter { connected -> connected }
                .take(1)
                .collect {
                    body()
                }
        }
    }

    /**Loads frames and delivers the result to the listener on the main thread*/
    fun launchUpdate() {
        // A repeated call cancels the earlier updateJob, so cancel() stops the only running one.
        updateJob?.cancel()
        updateJob = launch {
            try {
                val frames = loadFrames()
                withContext(Dispatchers.Main) {
                    Timber.tag(TAG).d("${this@FramesProvider} onDataUpdatedResult $isActive")
                    // Checked on the main thread so a result is not delivered after cancel().
                    if (isActive) {
                        listener?.onFramesLoaded(frames)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (isActive) {
                        listener?.onFramesLoaded(FramesLoadResult(null, mapError(e)))
                    }
                }
            }
        }
    }

    /**This method is called off the main thread.
     * It tries to load frames and returns the result of the operation.  */
    @Throws(ServiceException::class, IOException::class, ParseException::class, JSONException::class)
    abstract fun loadFrames(): FramesLoadResult

    /**Making @TileLayer entity based on @FrameInfo content*/
    abstract fun createEntity(factory: LayerEntityFactory, frame: FrameInfo): TileLayer

    /**
     * Interruptions map to null, so the listener gets neither data nor an error type;
     * ParseException counts as Connection.
     */
    private fun mapError(e: Exception): ErrorType? {
        return when (e) {
            is InterruptedIOException, is InterruptedException -> null
            is JSONException, is ServiceException -> ErrorType.Provider
            else -> ErrorType.Connection
        }
    }

    /**
     * Same mapping as mapError, except that other failures report ConnectionCache.
     */
    protected fun classifyCachedError(e: Exception): ErrorType? {
        return when (e) {
            is InterruptedIOException, is InterruptedException -> null
            is JSONException, is ServiceException -> ErrorType.Provider
            else -> ErrorType.ConnectionCache
        }
    }

    /**This class just are proxy to @body call*/
    private class FramesTimerTask(private val body: () -> Unit) : TimerTask() {
        override fun run() {
            body()
        }
    }

}
