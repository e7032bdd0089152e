/*
 * Keeps one shared WebView that shows help, loading either a downloaded cached page or a page
 * bundled in the app's assets. init must run first: it subscribes to session state, listens for
 * content-info changes, creates the WebView and resolves the start page. updateConfiguration must
 * then be called before config or helpWebView can be read. Content info is resolved on a
 * background coroutine, which then loads the chosen page on the main thread. Page-load callbacks
 * publish a LiveData state and fall back to the asset page when the cached page fails.
 */
package com.brivirel.android.web.help

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.HelpWebConfig
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.utils.defaultDisplayWindowContext
import com.brivirel.android.web.AppConfigurationListenerService
import com.brivirel.android.web.WebStorage
import com.brivirel.android.web.help.urlhandler.GdprUrlHandler
import com.brivirel.android.web.help.urlhandler.MailToUrlHandler
import com.brivirel.device.info.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object HelpManager {

    private const val TYPE = "help"

    private lateinit var app: Application
    private lateinit var helpWebConfig: HelpWebConfig

    /**
     * Stays null until updateConfiguration runs, and configInitialized is set at the same moment.
     */
    private var config_: HelpConfig? = null
    val config: HelpConfig
        get() {
            checkInitialized()
            return config_!!
        }
    private var configInitialized = false

    private var helpWebView_: WebView? = null
    /**
     * Throws until both init and updateConfiguration have run. If the WebView is null because an
     * earlier setup failed, it is created again, checked twice under the object lock, and once a
     * view exists a cache refresh is requested.
     */
    val helpWebView: WebView?
        get() {
            checkInitialized()

            if (null == helpWebView_) {
                synchronized(this@HelpManager) {
                    if (null == helpWebView_) {
                        setupWebView()
                    }
                }
                if (null != helpWebView_) {
                    updateHelp()
                }
            }
            return helpWebView_
        }

    private var sessionStarted = false

    /**
     * Because this is a SupervisorJob, a failing coroutine does not cancel the scope, so later
     * launches still run.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    var gpsAdid: String? = null
        private set
    var isDoNotTrack = false
        private set

    /**
     * Compared with the newly chosen page so the same URL is not reloaded.
     */
    private var lastSuccessLoadedPage: String? = null

    /**
     * Assigned only inside the content-info coroutine, so the cached-page error callback depends
     * on that coroutine having finished first.
     */
    private lateinit var lastHelpContentInfo: HelpContentInfo

    data class HelpContentInfo(val assetsPath: String, val cachePath: String?)

    internal val pathBuilder by lazy {
        HelpPathBuilder.build(app)
    }

    internal val pageLoadListener: HelpWebViewClient.PageLoadListener = object : HelpWebViewClient.PageLoadListener {
        override fun onPageLoaded(url: String) {
            log("help load successfully: $url")
            lastSuccessLoadedPage = url
            helpPageStateLiveData_.postValue(HelpPageState.LOADED)
        }

        // Falls back to the bundled asset page. NOT_LOADED is posted now, and a later successful
        // asset load posts LOADED through onPageLoaded.
        override fun onCachedPageLoadError(url: String) {
            log("fail to load cached resource: $url")
            helpWebView_?.loadUrl(lastHelpContentInfo.assetsPath)
            helpPageStateLiveData_.postValue(HelpPageState.NOT_LOADED)
        }

        override fun onAssetsPageLoadError(url: String) {
            log("fail to load assets: $url")
            helpPageStateLiveData_.postValue(HelpPageState.NOT_LOADED)
        }
    }

    enum class HelpPageState {
        LOADED,
        NOT_LOADED
    }

    /**
     * postValue lets WebView callbacks and other threads update the state.
     */
    private val helpPageStateLiveData_ = MutableLiveData(HelpPageState.NOT_LOADED)
    val helpPageStateLiveData: LiveData<HelpPageState> = helpPageStateLiveData_

    private var managerInitialized = false

    internal fun init(app: Application, helpWebConfig: HelpWebConfig) {
        this.app = app
        this.helpWebConfig = helpWebConfig
        // Code 101 sets sessionStarted before calling updateHelp, which would otherwise return
        // early. Code 202 stops the listener service. All other codes are ignored.
        SessionTracker.getInstance().observeSessionState().subscribe { state ->
            when (state) {
                // session started
                101 -> {
                    sessionStarted = true
                    updateHelp()
                    AppConfigurationListenerService.startService(app)
                }
                // session stopped
                202 -> {
                    AppConfigurationListenerService.stopService(app)
                    sessionStarted = false
                }
                else -> Unit
            }
        }
        WebStorage.addContentInfoDataListener(object : WebStorage.ContentInfoDataListener {
            override fun onContentInfoDataChanged() {
                updateHelpContentInfo()
            }
        })

        // The WebView is created before content info is resolved, so the coroutine's loadUrl finds
        // a view. managerInitialized is set last, so config and helpWebView keep throwing until
        // init has finished.
        setupWebView() //setup help webView
        updateHelpContentInfo() //get help start path
        initGpsAdid()
        managerInitialized = true
        log("help manager initialized")
    }

    private fun checkInitialized() {
        checkManagerInitialized()
        checkConfigInitialized()
    }

    private fun checkManagerInitialized() {
        if (!managerInitialized) {
            throw java.lang.IllegalStateException("Help module not initialized. Check your web/web_config.json")
        }
    }

    private fun checkConfigInitialized() {
        if (!configInitialized) {
            throw IllegalStateException("Before use help module you have to configure it through call 'updateConfiguration' method")
        }
    }

    /**
     * Needs only init, not an earlier configuration. config_ and its flag are set before
     * helpWebView is read, because that getter checks the flag. The old script interface is
     * removed by name, and the new one is added and the page reloaded so the page can see it.
     */
    fun updateConfiguration(config: HelpConfig) {
        checkManagerInitialized()
        // Inside this block, this is the previous config, captured before it is replaced.
        with(config_) {
            val oldInterface = this?.helpScriptInterface

            config_ = config
            configInitialized = true

            oldInterface?.let {
                helpWebView?.removeJavascriptInterface(it.name)
            }

            config.helpScriptInterface?.let {
                helpWebView?.addJavascriptInterface(it, it.name)

                // reload current page if it exists
                helpWebView?.reload()
            }
        }
        log("help configuration changed: $config")
        updateHelp()
    }

    internal fun updateHelpContentInfo() {
        // Cancels every child of the shared job, so only the latest update runs. This also cancels
        // an initGpsAdid coroutine that is still running.
        job.cancelChildren()
        scope.launch {
            WebStorage.deleteNotActualVersions(TYPE, helpWebConfig.version)
            log("start update help content info")
            val webUrl = buildWebUrl()
            val contentInfo = WebStorage.getContentInfo(webUrl)
            val startLocalPath = contentInfo?.localPageFile?.listFiles()?.firstOrNull {
                HelpPathBuilder.isHelpFile(it)
            }?.let {
                if (it.exists()) "file:///${it.path.removePrefix("/")}"
                else null
            }
            val assetsPath = "file:///android_asset/${pathBuilder.buildAssetsPath(isPremium())}"

            lastHelpContentInfo = HelpContentInfo(assetsPath, startLocalPath)
            log("finish update help content info")
            // WebView calls must run on the main thread. The cached page wins over the asset page.
            // If it equals the last successfully loaded URL, nothing is loaded.
            withContext(Dispatchers.Main) {
                val cachePathToLoad = lastHelpContentInfo.run {
                    cachePath ?: assetsPath // always has a value for the first initialization
                }
                if (lastSuccessLoadedPage != cachePathToLoad) {
                    helpWebView_?.loadUrl(cachePathToLoad)
                } else {
                    log("skip reload page. Reason: successfully loaded: $cachePathToLoad")
                }
            }
        }
    }

    @Synchronized
    private fun setupWebView() {
        log("start setup WebView")
        try {
            val windowBounds = getScreenBounds()
            val windowContext = defaultDisplayWindowContext(app)
            helpWebView_ = webViewFactory.createWebView(windowContext).apply {

                measure(
                    View.MeasureSpec.makeMeasureSpec(windowBounds.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(windowBounds.height(), View.MeasureSpec.EXACTLY)
                )

                layout(0, 0, measuredWidth, measuredHeight)

                settings.apply {
                    javaScriptEnabled = true
                    allowFileAccess = true
                }
            }
        } catch (t: Throwable) {
            log(t)
            log("error setup WebView")
            return
        }

        // Adds the interface only if updateConfiguration has already supplied one.
        config_?.helpScriptInterface?.let {
            helpWebView_?.addJavascriptInterface(it, it.name)
        }
        resetWebViewClient()
        log("finish setup WebView")
    }

    /**
     * On API 30 and later, uses the current window metrics. Earlier versions use the default
     * display's size, and 1080x1920 when that display is missing.
     */
    private fun getScreenBounds(): Rect {
        val context = defaultDisplayWindowContext(app)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm.currentWindowMetrics
        } else {
            val displayManager = DisplayManagerCompat.getInstance(context)
            val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
            if (display != null) {
                val size = Point()
                display.getSize(size)
                return Rect(0, 0, size.x, size.y)
            }
            return Rect(0, 0, 1080, 1920)
        }
        return metrics.bounds
    }

    /**
     * Replaces any previous client with one that reports to pageLoadListener and passes URLs to
     * the mailto and GDPR handlers.
     */
    internal fun resetWebViewClient() {
        helpWebView_?.webViewClient = HelpWebViewClient(
            app,
            pageLoadListener,
            listOf(MailToUrlHandler(), GdprUrlHandler())
        )
    }

    /**
     * Picks the help page again (the theme or premium state may have changed) and refreshes its
     * cached copy.
     */
    fun update() {
        updateHelpContentInfo()
        updateHelp()
    }

    /**
     * Does nothing before the session starts. Otherwise it refreshes the cache for the current web
     * URL and the configured version.
     */
    fun updateHelp() {
        if (!sessionStarted) {
            log("skip update help, session not started")
            return
        }

        WebStorage.updateCache(
            webUrl = buildWebUrl(),
            type = TYPE,
            version = helpWebConfig.version
        )
    }

    internal fun buildWebUrl(): String = pathBuilder.buildWebUrl(helpWebConfig, isPremium())

    /**
     * Every configuration other than FREE counts as premium, which changes both the web URL and
     * the asset path.
     */
    internal fun isPremium(): Boolean =
        PlatformsSdk.getInfrastructureConfigProvider().currentPremiumConfiguration != PremiumConfiguration.FREE

    /**
     * Runs on the Default dispatcher. gpsAdid stays null when limit-ad-tracking is on or no id is
     * available.
     */
    private fun initGpsAdid() {
        scope.launch {
            isDoNotTrack = DeviceInfo.isLimitAdTrackingEnabled
            gpsAdid = DeviceInfo.idfa?.let {
                if (isDoNotTrack) {
                    null
                } else {
                    it
                }
            }
        }
    }

    /**
     * setupWebView uses the factory, so replacing it affects only views created afterwards,
     * including the view init creates if it is set first.
     */
    interface WebViewFactory {
        fun createWebView(context: Context): WebView
    }

    class DefaultWebViewFactory : WebViewFactory {
        override fun createWebView(context: Context): WebView = WebView(context)
    }

    var webViewFactory: WebViewFactory = DefaultWebViewFactory()

    /**
     * Debug and error logs share the WebHelp tag.
     */
    fun log(message: String) {
        Timber.tag("WebHelp").d(message)
    }

    fun log(error: Throwable) {
        Timber.tag("WebHelp").e(error)
    }
}
