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
     * Holds the built-in fallback configuration so it can be reached without an instance.
     */
    companion object {
        /**
         * Returns the same shared instance on every call rather than building a new one. Its
         * properties are vals and its lists are typed as read-only List, so a caller that needs a
         * variant should use copy() instead of changing this one. This is a function, so it reads
         * BSP_DEFAULT only when called, after initialization has finished. A property declared
         * here and initialized from BSP_DEFAULT would instead capture null, because companion
         * properties are initialized in textual order.
         */
        fun getDefault() = BSP_DEFAULT

        /**
         * Built once, when the companion object is first loaded, and handed to every caller of
         * getDefault. The constructor takes no defaults for its five sections, so every section is
         * filled here. All eighteen spots, spot1 to spot18, are set, and each names one screen and
         * a non-empty product list. Most spots repeat the same pair: a monthly SKU with
         * trialDuration = 3, then a yearly SKU. Spots 7, 8 and 17 list three products, and spot9
         * lists only the yearly one. Spot4, spot11 and spot16 use a different monthly SKU from the
         * rest. No constant ties these repeated SKU strings together, so changing one shared SKU
         * means editing every spot that uses it. Products that leave out trialDuration take
         * whatever default HoustonProductData declares for that parameter. The LTO countdown is 60
         * seconds, and both refresh delays are 10.
         */
        private val BSP_DEFAULT = HoustonSegmentConfig(
            spots = HoustonSpotsData(
                spot1 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot2 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedBlack,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot3 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot4 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0699",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot5 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedBlack,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot6 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot7 = HoustonSpotData(
                    screenId = HoustonScreenId.WhiteAnimatedSwitcher,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_3dt_0499",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_1499",
                            period = HoustonPeriod.Year
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot8 = HoustonSpotData(
                    screenId = HoustonScreenId.BlueAnimatedSwitcher,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_0699",
                            period = HoustonPeriod.Month
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot9 = HoustonSpotData(
                    screenId = HoustonScreenId.SubIndiaSpecial,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot10 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghStaticBlack,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot11 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0699",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot12 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot13 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedBlack,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot14 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot15 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot16 = HoustonSpotData(
                    screenId = HoustonScreenId.VanGoghAnimatedWhite,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0699",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot17 = HoustonSpotData(
                    screenId = HoustonScreenId.HandsWithNotifications,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_0899",
                            period = HoustonPeriod.Month
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                ),
                spot18 = HoustonSpotData(
                    screenId = HoustonScreenId.PlaneAndStars,
                    products = listOf(
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01m_03dt_0899",
                            period = HoustonPeriod.Month,
                            trialDuration = 3
                        ),
                        HoustonProductData(
                            skuId = "com.brivirel.flight.tracker.01y_2999",
                            period = HoustonPeriod.Year
                        )
                    )
                )
            ),
            appPreferencesData = HoustonAppPreferencesData(
                isOnboardingFinished = true,
                isRadarSettingsFinished = true,
                majorRateUsFlowType = HoustonReviewFlow.None,
                isQuickStartFinished = true,
                onboardingType = HoustonOnboardingType.V2,
                enableAAFIfAvailable = true,
                isReturning = false
            ),
            ltoData = HoustonLtoData(
                ltoOptOut = LtoOption.None,
                ltoProduct = HoustonProductData(
                    skuId = "com.brivirel.flight.tracker.01y_2999_lto",
                    period = HoustonPeriod.Year
                ),
                ltoReturningProduct = HoustonProductData(
                    skuId = "com.brivirel.flight.tracker.01m_0899",
                    period = HoustonPeriod.Month
                ),
                ltoCountdownSeconds = 60,
            ),
            adsData = HoustonAdsData(
                shortInterstitialFrequency = 3
            ),
            mapData = MapData(
                flightsRefreshRateData = FlightsRefreshRateData(
                    delayAfterGetApi = 10,
                    delayAfterUserLeftSeconds = 10,
                    coefficients = MapRefreshCoefficients(
                        inRepoCoefficient = 1.5,
                        notInMapCoefficient = 1.0,
                        outAreaCoefficient = 0.5,
                        outAppCoefficient = 2.0
                    )
                )
            )
        )
    }

}
