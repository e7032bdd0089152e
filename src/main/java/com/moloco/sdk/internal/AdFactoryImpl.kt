/*
 * Decides, from the SDK init response, whether an ad may be created for a placement and which
 * concrete class to build. Every create method first checks the placement against
 * per-inventory-type sets built lazily from the response's ad units, and returns null for an
 * unknown placement. Native requests also look up the placement's native type, which is built at
 * construction, to choose a small, medium-image or medium-video class. Banner, tablet banner and
 * MREC share the BANNER set and build the same Banner class.
 */
package com.moloco.sdk.internal

import android.app.Activity
import com.moloco.sdk.Init.SDKInitResponse
import com.moloco.sdk.Init.SDKInitResponse.AdUnit.InventoryType
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationMediumImage
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationMediumVideo
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationSmall
import com.moloco.sdk.internal.publisher.nativead.NativeBannerMediumImage
import com.moloco.sdk.internal.publisher.nativead.NativeBannerMediumVideo
import com.moloco.sdk.internal.publisher.nativead.NativeBannerSmall
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class AdFactoryImpl(
    private val initResponse: SDKInitResponse,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
) : AdFactory {

    /**
     * Read from the init response only on first use, then reused by every banner and native banner
     * this factory creates.
     */
    private val verifyBannerVisible: Boolean by lazy {
        initResponse.verifyBannerVisible
    }

    /**
     * Maps each of the four listed inventory types to its allowed placement ids; ad units of any
     * other type are dropped because the lookup for their type is null.
     */
    private val placements: Map<SDKInitResponse.AdUnit.InventoryType, MutableSet<String>> by lazy {
        val result = mutableMapOf<SDKInitResponse.AdUnit.InventoryType, MutableSet<String>>()
        listOf(
            InventoryType.BANNER,
            InventoryType.INTERSTITIAL,
            InventoryType.REWARD_VIDEO,
            InventoryType.NATIVE,
        ).forEach {
            // Each type starts with the shared test placement id, so that id passes canCreateAd
            // for every type even when the response lists no ad units.
            result[it] = mutableSetOf("moloco_test_placement")
        }
        initResponse.adUnitsList.forEach {
            // Duplicate ids collapse in the set; e.g. two BANNER units with id "b1" leave the
            // BANNER set as {moloco_test_placement, b1}.
            result[it.type]?.add(it.id)
        }
        result
    }

    /**
     * Unlike placements, this map is filled during construction, so native ad units are read as
     * soon as the factory exists; the test placement counts as a video native ad.
     */
    private val placementNativeTypeMap: Map<String, SDKInitResponse.AdUnit.Native.Type> = run {
        val result = mutableMapOf<String, SDKInitResponse.AdUnit.Native.Type>()
        result["moloco_test_placement"] =
            SDKInitResponse.AdUnit.Native.Type.VIDEO
        initResponse.adUnitsList.forEach {
            if (it.type == SDKInitResponse.AdUnit.InventoryType.NATIVE) {
                // A native unit without native details is recorded as UNKNOWN_TYPE, which both
                // native create methods turn into null; if an id repeats, the later unit's type
                // wins.
                result[it.id] = if (it.hasNative()) {
                    it.native.type
                } else {
                    SDKInitResponse.AdUnit.Native.Type.UNKNOWN_TYPE
                }
            }
        }
        result
    }

    /**
     * False when the type has no set or the name is absent from it.
     */
    private fun canCreateAd(type: InventoryType, placementName: String): Boolean =
        placements[type]?.contains(placementName) ?: false

    override fun createInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): InterstitialAd? {
        // The ad is built with this factory's shared event builder service.
        if (!canCreateAd(InventoryType.INTERSTITIAL, placementName)) return null
        return com.moloco.sdk.internal.publisher.InterstitialAd(
            activity,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            placementName,
        )
    }

    override fun createRewardedInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): RewardedInterstitialAd? {
        // Rewarded interstitials are gated by the REWARD_VIDEO inventory type.
        if (!canCreateAd(InventoryType.REWARD_VIDEO, placementName)) return null
        return com.moloco.sdk.internal.publisher.RewardedInterstitialAd(
            activity,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            placementName,
        )
    }

    override fun createNativeAdForMediation(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        audioService: AudioService,
        placementName: String,
    ): NativeAdForMediation? {
        if (!canCreateAd(InventoryType.NATIVE, placementName)) return null
        // Any placement that passed the NATIVE check has an entry here, since both maps take
        // native ids from the same ad units; e.g. moloco_test_placement maps to VIDEO and yields
        // NativeAdForMediationMediumVideo, and only LOGO, IMAGE and VIDEO produce an ad.
        return when (placementNativeTypeMap[placementName]) {
            SDKInitResponse.AdUnit.Native.Type.LOGO -> NativeAdForMediationSmall(
                activity,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                audioService,
                placementName,
            )

            SDKInitResponse.AdUnit.Native.Type.IMAGE -> NativeAdForMediationMediumImage(
                activity,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                audioService,
                placementName,
            )

            SDKInitResponse.AdUnit.Native.Type.VIDEO -> NativeAdForMediationMediumVideo(
                activity,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                audioService,
                placementName,
            )

            else -> {
                // no native ads at all ignore
                null
            }
        }
    }

    override fun createBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner? {
        // Passing verifyBannerVisible triggers its lazy read when the first banner is created.
        if (!canCreateAd(InventoryType.BANNER, placementName)) return null
        return com.moloco.sdk.internal.publisher.Banner(
            activity,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            placementName,
            verifyBannerVisible,
        )
    }

    /**
     * Built exactly as in createBanner: same BANNER placement set, same Banner class and
     * arguments.
     */
    override fun createBannerTablet(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner? {
        if (!canCreateAd(InventoryType.BANNER, placementName)) return null
        return com.moloco.sdk.internal.publisher.Banner(
            activity,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            placementName,
            verifyBannerVisible,
        )
    }

    /**
     * MREC placements are also checked against the BANNER set and produce the same Banner class.
     */
    override fun createMREC(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner? {
        if (!canCreateAd(InventoryType.BANNER, placementName)) return null
        return com.moloco.sdk.internal.publisher.Banner(
            activity,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            placementName,
            verifyBannerVisible,
        )
    }

    override fun createNativeBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): NativeBanner? {
        if (!canCreateAd(InventoryType.NATIVE, placementName)) return null
        // Same native-type dispatch as createNativeAdForMediation, but it builds banner variants
        // that take the visibility flag instead of an audio service.
        return when (placementNativeTypeMap[placementName]) {
            SDKInitResponse.AdUnit.Native.Type.LOGO -> NativeBannerSmall(
                activity,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                placementName,
                verifyBannerVisible,
            )

            SDKInitResponse.AdUnit.Native.Type.IMAGE -> NativeBannerMediumImage(
                activity,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                placementName,
                verifyBannerVisible,
            )

            SDKInitResponse.AdUnit.Native.Type.VIDEO -> NativeBannerMediumVideo(
                activity,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                placementName,
                verifyBannerVisible,
            )

            else -> null
        }
    }
}
