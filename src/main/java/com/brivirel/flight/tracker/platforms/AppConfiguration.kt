/*
 * Describes the app configuration as one Gson model with four parts: paywall spots, app settings,
 * ad data and map refresh settings. Nested types mirror the JSON through their SerializedName
 * keys. A complete built-in instance is assembled once inside the companion object. getDefault
 * returns that instance, so callers get a full configuration without parsing any JSON.
 */
package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppConfiguration(
    val spots: AppSpotsData,
    @SerializedName("app_preferences_data")
    val appPreferencesData: AppPreferencesData,
    @SerializedName("ads_data")
    val adsData: AdsData,
    @SerializedName("map_data")
    val mapData: MapData,
) {
    /**
     * Holds the single shared default, which is built once when the AppConfiguration class is
     * initialized.
     */
    companion object {
        /**
         * Eighteen SpotData entries are passed positionally to AppSpotsData, so inserting,
         * removing or reordering one shifts what every later position receives. ScreenIds repeat
         * with differing products: VanGoghAnimatedWhiteCompliant appears five times, twice with
         * the 0699 monthly id and three times with 0899. Fourteen entries list two products, three
         * list three, and SubIndiaSpecial lists a single yearly one. Every monthly product that
         * sets trialDays uses 3, while yearly products and the two monthly ids without a trial
         * leave it at its parameter default.
         */
        private val BSP_DEFAULT = AppConfiguration(
            spots = AppSpotsData(
                SpotData(
                    ScreenId.VanGoghAnimatedWhite, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedBlack, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhite, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhiteCompliant, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0699", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedBlack, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhiteCompliant, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.WhiteAnimatedSwitcher, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_3dt_0499", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_1499", SettingsPeriod.Year),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year),
                    )
                ),
                SpotData(
                    ScreenId.BlueAnimatedSwitcher, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01m_0699", SettingsPeriod.Month),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year),
                    )
                ),
                SpotData(
                    ScreenId.SubIndiaSpecial, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year),
                    )
                ),
                SpotData(
                    ScreenId.VanGoghStaticBlack, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year),
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhiteCompliant, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0699", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhite, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedBlack, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhiteCompliant, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhiteCompliant, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.VanGoghAnimatedWhite, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0699", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year)
                    )
                ),
                SpotData(
                    ScreenId.HandsWithNotifications, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01m_0899", SettingsPeriod.Month),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year),
                    )
                ),
                SpotData(
                    ScreenId.PlaneAndStars, listOf(
                        SettingsProductData("com.brivirel.flight.tracker.01m_03dt_0899", SettingsPeriod.Month, trialDays = 3),
                        SettingsProductData("com.brivirel.flight.tracker.01y_2999", SettingsPeriod.Year),
                    )
                ),
            ),
            appPreferencesData = AppPreferencesData(
                enableSubsCampaign = true,
                reviewFlow = SettingsReviewFlow.None,
                allowFollowForFree = true,
                onboardingType = SettingsOnboardingType.V2,
                automaticFlightSave = true,
                emailCollectionEnabled = false,
            ),
            adsData = AdsData(adsStartSessionNumber = 3),
            mapData = MapData(
                FlightsRefreshRateData(
                    defaultRefreshRateSec = 10,
                    defaultRefreshRateSelectedSec = 10,
                    mapRefreshCoefficients = MapRefreshCoefficients(
                        lowZoomLevel = 1.5,
                        midZoomLevel = 1.0,
                        highZoomLevel = 0.5,
                        freeUsers = 2.0,
                    )
                )
            ),
        )

        /**
         * Returns the same instance on every call rather than building a new one, so every caller
         * sees identical values. These are: subs campaign on, review flow None, follow allowed for
         * free, onboarding V2, automatic flight save on and email collection off. Ads data sets
         * adsStartSessionNumber to 3. Map data sets a 10-second default and selected refresh rate,
         * with zoom coefficients 1.5 for low, 1.0 for mid and 0.5 for high, and 2.0 for free
         * users.
         */
        fun getDefault(): AppConfiguration {
            // All of AppConfiguration's own properties are val, so none of them can be reassigned
            // on this shared object; copy() yields changed variants and leaves this instance as it
            // is.
            return BSP_DEFAULT
        }
    }
}
