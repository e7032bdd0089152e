/*
 * Describes one segment's app configuration as five required sections: spot product lists, app
 * preference flags, a limited-time offer, ads and map refresh settings. It also supplies a
 * complete in-code instance of that configuration. The SerializedName annotations tie four
 * sections to snake_case JSON keys, so Gson puts parsed values in the matching properties, while
 * spots keeps its property name as its key. The companion builds the fallback once, and getDefault
 * hands out that same object, so callers share it and derive variants with copy rather than
 * rebuilding the tree.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoustonSegmentConfig(
    val spots: HoustonSpotsData,
    @SerializedName("app_preferences_data")
    val appPreferencesData: HoustonAppPreferencesData,
    @SerializedName("lto_data")
    val ltoData: HoustonLtoData,
    @SerializedName("ads_data")
    val adsData: HoustonAdsData,
    @SerializedName("map_data")
    val mapData: MapData
) {

    /**
     * Besides the spots, the default turns on isPiMapEnabled, enableSubsCampaign,
     * allowFollowForFree and automaticFlightSave, leaves emailCollectionEnabled off, and picks
     * HoustonReviewFlow.None and HoustonOnboardingType.V2. The LTO section carries both an offer
     * product and an older monthly product even though its option is LtoOption.None, so those
     * products are present whatever the option says. adsStartSessionNumber is 3. The map
     * coefficients are 1.5, 1.0 and 0.5 for low, mid and high zoom, and 2.0 for free users.
     */
    companion object {
        /**
         * Returns the companion's single BSP_DEFAULT instance rather than a fresh one, so two
         * calls give the identical reference. The return type is inferred from that private
         * property as HoustonSegmentConfig. BSP_DEFAULT is declared below this function, but the
         * function reads it only when called, after the companion has finished initialising.
         * Because copy is shallow, a copied config still shares its nested spot and product
         * objects with the default.
         */
        fun getDefault() = BSP_DEFAULT

        /**
         * Built once, when the companion object is first loaded, and handed to every caller of
         * getDefault. The constructor takes no defaults for its five sections, so every section is
         * filled here. All eighteen spots are set, by position, and the rewarded video spot by name,
         * and each names one screen and a non-empty product list. Most spots repeat the same pair: a monthly SKU with
         * trialDays = 3, then a yearly SKU. Spots 7, 8 and 17 list three products, and spot9
         * lists only the yearly one. Spot4, spot11 and spot16 use a different monthly SKU from the
         * rest. No constant ties these repeated SKU strings together, so changing one shared SKU
         * means editing every spot that uses it. Products that leave out trialDays take
         * whatever default HoustonProductData declares for that parameter. The LTO countdown is 60
         * seconds, and both refresh delays are 10.
         */
        private val BSP_DEFAULT = HoustonSegmentConfig(
            spots = HoustonSpotsData(
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedBlack,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0699",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedBlack,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.WhiteAnimatedSwitcher,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_3dt_0499",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_1499",
                            period = HoustonPeriod.Year
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.BlueAnimatedSwitcher,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_0699",
                            period = HoustonPeriod.Month
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.SubIndiaSpecial,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghStaticBlack,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0699",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedBlack,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0699",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.HandsWithNotifications,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_0899",
                            period = HoustonPeriod.Month
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                HoustonSpotData(
                    screenId = HoustonScreenId.PlaneAndStars,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                rewarded_video = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDays = 3
                        ),
                        HoustonProductData(
                            productId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                )
            ),
            appPreferencesData = HoustonAppPreferencesData(
                isPiMapEnabled = true,
                enableSubsCampaign = true,
                reviewFlow = HoustonReviewFlow.None,
                allowFollowForFree = true,
                onboardingType = HoustonOnboardingType.V2,
                automaticFlightSave = true,
                emailCollectionEnabled = false
            ),
            ltoData = HoustonLtoData(
                option = LtoOption.None,
                ltoSubscription = HoustonProductData(
                    productId = "com.brivirel.flight.tracker.01y_2999_lto",
                    period = HoustonPeriod.Year
                ),
                oldSubscription = HoustonProductData(
                    productId = "com.brivirel.flight.tracker.01m_0899",
                    period = HoustonPeriod.Month
                ),
                timerDuration = 60,
            ),
            adsData = HoustonAdsData(
                adsStartSessionNumber = 3
            ),
            mapData = MapData(
                flightsRefreshRateData = FlightsRefreshRateData(
                    defaultRefreshRateSec = 10,
                    defaultRefreshRateSelectedSec = 10,
                    mapRefreshCoefficients = MapRefreshCoefficients(
                        lowZoomLevel = 1.5,
                        midZoomLevel = 1.0,
                        highZoomLevel = 0.5,
                        freeUsers = 2.0
                    )
                )
            )
        )
    }

}
