package com.brivirel.sos

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.action.LaunchAction
import com.brivirel.am4.configuration.AppMessages4Extension
import com.brivirel.am4.core.LinkFormat
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.sos.variant.FragmentScreenVariant
import com.brivirel.sos.variant.ScreenVariant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

object SosManager : CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so later show and
     * update calls still run.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    private var moduleConfig: ModuleConfig<*>? = null

    /**
     * This has no replay or buffer, so a close sent while nobody collects is dropped. Subscribe
     * through waitClose before the screen can close.
     */
    private val closeState = MutableSharedFlow<String>()

    /**
     * Stays null until prepareChooser first returns a chooser. StateFlow only keeps the latest
     * chooser.
     */
    private val chooserState = MutableStateFlow<ScreenVariantChooser?>(null)

    private val configState = MutableStateFlow<Any?>(null)

    fun isInitialized() = moduleConfig != null

    fun getContext(): Context? {
        SosLog.w("[getContext] dump is initialized %s", isInitialized())
        return moduleConfig?.context
    }

    /**
     * Initializes SOS.
     *
     * @param config SOS configuration.
     */
    fun init(config: ModuleConfig<*>) {
        SosLog.w("Sos Initializing...")
        SosLog.d("Initializing...")
        // This must be set before registerDeepLinkListener reads urlScheme and before update reads
        // moduleConfig.
        this.moduleConfig = config
        registerDeepLinkListener()
        moduleConfig?.chooserConfig?.let { update(it) }
    }

    fun billingManager(
        context: Context,
        listener: BillingManager.Listener? = null,
    ) = BillingManager(context, listener)

    /**
     * Shows SOS campaign defined by [spot].
     *
     * @param spot State or name of SOS campaign. Is used to create screen variant dynamically.
     * @param payload Additional data that will be passed to the SOS screen.
     */
    fun show(spot: String, payload: Bundle? = null) {
        launch(Dispatchers.Main) {
            SosLog.w("[show] dump is initialized %s", isInitialized())
            if (!isInitialized()) {
                SosLog.e("Module is not initialized")
                return@launch
            }
            SosLog.d("Spot is called : %s", spot)
            // This waits for the first non-null chooser, uses only that one, then completes. It
            // does not react to later chooser updates.
            chooserState
                .filterNotNull()
                .take(1)
                .map { it.chooseScreenVariant(spot, null) }
                .flowOn(Dispatchers.Default)
                .collectLatest {
                    // This calls the ScreenVariant overload, which launches the screen. It does
                    // nothing when no variant matches the spot.
                    it?.let { show(it, spot, payload = payload) }
                }
        }
    }

    /**
     * Creates Fragment for the SOS campaign defined by [spot].
     *
     * Creates a fragment for the SOS campaign if available. Unlike [show], this method does
     * not automatically launch Activity flows if the created fragment is an Activity variant.
     *
     * If Fragment flow is not possible, fragment will be null.
     *
     * @param spot State or name of SOS campaign.
     * @param payload Additional data that will be passed to the SOS screen via fragment arguments.
     * @return The created fragment, or null if no fragment is available.
     */
    fun tryGetFragment(spot: String, payload: Bundle? = null): Fragment? {
        SosLog.w("[show] dump is initialized %s", isInitialized())
        if (!isInitialized()) {
            SosLog.e("Module is not initialized")
            return null
        }
        SosLog.d("Spot is called : %s", spot)

        // Unlike show, this does not wait. It returns null if no chooser has been prepared yet.
        val chooser = chooserState.value ?: return null
        val screenVariant = chooser.chooseScreenVariant(spot, null)
        if (screenVariant == null) {
            SosLog.d("No variant found for spot: $spot")
            return null
        }

        return createFragment(screenVariant, spot, payload)
    }

    /**
     * Creates Fragment for the SOS campaign defined by [spot].
     *
     * Creates a fragment for the SOS campaign if available. Unlike [show], this method does
     * not automatically launch Activity flows if the created fragment is an Activity variant.
     *
     * If Fragment flow is not possible, fragment will be null.
     *
     * @param spot State or name of SOS campaign.
     * @param payload Additional data that will be passed to the SOS screen via fragment arguments.
     * @return A flow emitting the created fragment, or null if no fragment is available.
     */
    fun tryGetFragmentFlow(spot: String, payload: Bundle? = null): Flow<Fragment?> {
        SosLog.d("Spot is called : %s", spot)

        // There is no init check here. Collection waits until a chooser exists, and the maps run
        // in the collector's context.
        return chooserState
            .filterNotNull()
            .take(1)
            .map { it.chooseScreenVariant(spot, null) }
            .map { screenVariant ->
                screenVariant?.let {
                    createFragment(it, spot, payload)
                }
            }
    }

    /**
     * Creates Fragment for the SOS campaign defined by [spot].
     *
     * Creates a fragment for the SOS campaign if available. If the created fragment
     * represents an Activity flow instead of a Fragment, the Activity is launched automatically.
     * If Fragment flow is not possible, fragment will be null.
     *
     * @param spot State or name of SOS campaign.
     * @param payload Additional data that will be passed to the SOS screen.
     * @return The created fragment, or null if no fragment is available or if the variant
     *         resulted in an Activity launch.
     */
    fun tryGetFragmentOrLaunch(spot: String, payload: Bundle? = null): Fragment? {
        SosLog.w("[show] dump is initialized %s", isInitialized())
        if (!isInitialized()) {
            SosLog.e("Module is not initialized")
            return null
        }
        SosLog.d("Spot is called : %s", spot)
        val chooser = chooserState.value ?: return null
        val screenVariant = chooser.chooseScreenVariant(spot, null)
        if (screenVariant == null) {
            SosLog.d("No variant found for spot: $spot")
            return null
        }

        // Null means the variant is not a FragmentScreenVariant or creation failed. Either way the
        // variant is launched instead.
        val fragment = createFragment(screenVariant, spot, payload)
        if (fragment == null) {
            show(screenVariant, spot, payload = payload)
            return null
        }

        return fragment
    }

    /**
     * Creates Fragment for the SOS campaign defined by [spot].
     *
     * Creates a fragment for the SOS campaign if available. If the created fragment
     * represents an Activity flow instead of a Fragment, the Activity is launched automatically.
     * If Fragment flow is not possible, fragment will be null.
     *
     * @param spot State or name of SOS campaign.
     * @param payload Additional data that will be passed to the SOS screen.
     * @return A flow emitting the created fragment, or null if no fragment is available or if
     *         the variant resulted in an Activity launch.
     */
    fun tryGetFragmentOrLaunchFlow(spot: String, payload: Bundle? = null): Flow<Fragment?> {
        SosLog.d("Spot is called : %s", spot)

        // chooseScreenVariant runs on Default. createFragment and show run on Main because of the
        // later flowOn.
        return chooserState
            .filterNotNull()
            .take(1)
            .map { it.chooseScreenVariant(spot, null) }
            .flowOn(Dispatchers.Default)
            .map { screenVariant ->
                screenVariant?.let {
                    val fragment = createFragment(it, spot, payload)
                    if (fragment == null) {
                        show(it, spot, payload = payload)
                    }
                    fragment
                }
            }
            .flowOn(Dispatchers.Main)
    }

    fun getModuleConfig(): ModuleConfig<*>? {
        SosLog.w("[getModuleConfig] dump is initialized %s", isInitialized())
        return moduleConfig
    }

    fun show(
        screenVariant: ScreenVariant,
        spot: String,
        info: ActionContext? = null,
        payload: Bundle? = null,
    ) {
        screenVariant.launch(spot, info?.let { LaunchAction(it) }, payload)
    }

    fun waitClose(spot: String): Flow<String> {
        // This emits every close of this spot and never completes, so the collector must cancel
        // it.
        return closeState.filter { it == spot }
    }

    suspend fun sendClosed(spot: String) {
        closeState.emit(spot)
    }

    fun <T : Any> update(config: T) {
        launch {
            // The config is published even before init. Observers see it even if no chooser can be
            // built from it.
            configState.emit(config)
            val moduleConfig = moduleConfig ?: return@launch
            // A null result keeps the previous chooser, so the last valid one stays in use.
            moduleConfig.prepareChooser(config = config)?.let {
                chooserState.emit(it)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> observeConfig(): Flow<T> {
        // This is an unchecked cast, and the first value is the initial null. Asking for a type
        // other than the one given to update fails in the collector.
        return configState as Flow<T>
    }

    fun observeChooser(): Flow<ScreenVariantChooser?> = chooserState

    private fun registerDeepLinkListener() {
        SosLog.w("[registerDeepLinkListener] dump is initialized %s", isInitialized())
        // Without a urlScheme, no deep link listener is registered.
        val urlScheme = moduleConfig?.urlScheme ?: return
        AppMessages4Extension.setPrimaryDeepLinkListener(LinkFormat(urlScheme)) { linkString, info ->
            if (!isInitialized()) {
                SosLog.e("Module is not initialized")
                return@setPrimaryDeepLinkListener false
            }
            val chooser = chooserState.value
            if (chooser == null) {
                SosLog.e("Chooser is not initialized")
                return@setPrimaryDeepLinkListener false
            }
            val linkUri = Uri.parse(linkString)
            // Deep links pass the parsed URI to the chooser; spot-based calls pass null.
            val screenVariant = chooser.chooseScreenVariant(info.spot, linkUri)
            if (screenVariant == null) {
                return@setPrimaryDeepLinkListener false
            }
            SosLog.d("Deep link is clicked: %s", linkString)
            show(screenVariant, info.spot, info)
            true
        }
    }

    /**
     * Creates a Fragment instance from the given ScreenVariant.
     * If the screen variant is not a FragmentScreenVariant, returns null.
     */
    private fun createFragment(
        screenVariant: ScreenVariant,
        spot: String,
        payload: Bundle? = null,
    ): Fragment? {
        if (screenVariant !is FragmentScreenVariant) {
            SosLog.d("No FragmentScreenVariant found for spot: $spot")
            return null
        }

        return runCatching {
            val fragment =
                screenVariant.variantClass.newInstance() as Fragment
            // Later puts override earlier ones. "source" replaces a same-named extra, and payload
            // keys replace both.
            val args = Bundle().apply {
                putAll(screenVariant.extras())
                putString("source", spot)
                payload?.let { putAll(it) }
            }
            fragment.arguments = args
            fragment
        }.onFailure { SosLog.e("Fragment creation failed", it) }
            .getOrNull()
    }
}
