/*
 * Decides which offer screen, if any, to show for a named spot or for a deep link.
 * chooseScreenVariant tries the deep link first and uses its host as a spot name; it falls back to
 * the plain spot. Both paths go through getScreenVariantBySpot, which reads the LTO option from
 * the Houston segment config and the LtoCampaign state. From those it picks either the LTO screen
 * (selectVariant) or the screen configured for that spot (variantByHouston). variantByHouston
 * looks up the spot's HoustonSpotData and turns its screen id into one of three variant types,
 * each carrying the converted products. The class keeps no mutable state; campaign state lives in
 * LtoCampaign, which the deep-link path may reset.
 */
package com.brivirel.flight.tracker.platforms

import android.net.Uri
import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.platforms.houston.HoustonScreenId
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.platforms.houston.HoustonSpotData
import com.brivirel.flight.tracker.platforms.houston.LtoOption
import com.brivirel.flight.tracker.platforms.houston.toScreenIdName
import com.brivirel.flight.tracker.ui.activities.subs.data.toProductData
import com.brivirel.flight.tracker.ui.activities.subs.lto.LtoOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.lto.LtoScreenVariant
import com.brivirel.flight.tracker.ui.activities.subs.promo.PromoBadgesData
import com.brivirel.flight.tracker.ui.activities.subs.promo.PromoBadgesOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.promo.PromoBadgesScreenVariant
import com.brivirel.flight.tracker.ui.activities.subs.switcher.SwitcherData
import com.brivirel.flight.tracker.ui.activities.subs.switcher.SwitcherOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.switcher.SwitcherScreenVariant
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.ScreenType
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsData
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsScreenVariant
import com.brivirel.sos.ScreenVariantChooser
import com.brivirel.sos.variant.ScreenVariant

class PlanesScreenVariantChooser(
    private val config: HoustonSegmentConfig,
    private val ltoCampaign: LtoCampaign,
) : ScreenVariantChooser {

    /**
     * These strings are the spot names compared in houstonSpotBySpot and selectVariant. They are
     * also the values of Spots.spotName, so changing one changes both the matching and the public
     * enum.
     */
    private companion object {

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.Start.spotName")
        )
        const val SPOT_START = "start"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.Winback.spotName")
        )
        const val SPOT_WINBACK = "winback_notification"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.FollowFlightScreen.spotName")
        )
        const val SPOT_FOLLOW_FLIGHT_SCREEN = "follow_flight_screen"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.FollowMapScreen.spotName")
        )
        const val SPOT_FOLLOW_MAP_SCREEN = "follow_map_screen"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.UndoMyFlightsScreen.spotName")
        )
        const val SPOT_UNDO_MY_FLIGHTS_SCREEN = "unfollow"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.Settings.spotName")
        )
        const val SPOT_SETTINGS_SCREEN = "settings"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.Arrival.spotName")
        )
        const val SPOT_ARRIVAL = "arrival"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.Departure.spotName")
        )
        const val SPOT_DEPARTURE = "departure"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.InhouseMapAirport.spotName")
        )
        const val SPOT_INHOUSE_MAP_AIRPORT = "inhouse_map_airport"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.InhouseMapFlight.spotName")
        )
        const val SPOT_INHOUSE_MAP_FLIGHT = "inhouse_map_flight"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.WhereIsMyPlane.spotName")
        )
        const val SPOT_WHERE_IS_MY_PLANE = "where_is_my_plane"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.SubsCampaign.spotName")
        )
        const val SPOT_SUBS_CAMPAIGN = "subs_campaign"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.RewardedVideo.spotName")
        )
        const val SPOT_REWARDED_VIDEO = "rewarded_video"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.FlightStatDeparture.spotName")
        )
        const val SPOT_FLIGHT_STAT_DEPARTURE = "flight_stat_departure"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.AircraftInfo.spotName")
        )
        const val SPOT_AIRCRAFT_INFO = "aircraft_info"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.WeatherMaps.spotName")
        )
        const val SPOT_WEATHER_MAPS = "weather_maps"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.PromoBadges.spotName")
        )
        const val SPOT_PROMO_BADGES = "promo_badges"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.WhatsNew.spotName")
        )
        const val SPOT_WHATS_NEW = "whats_new"

        /**
         * No replacement is named, yet selectVariant and Spots.AutostartLto still use it directly.
         */
        @Deprecated("")
        const val SPOT_LTO_AUTOSTART = "autostart"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.Am4Lto.spotName")
        )
        const val SPOT_LTO = "am4g_lto"

        @Deprecated(
            "",
            replaceWith = ReplaceWith("Spots.Notifications.spotName")
        )
        const val SPOT_NOTIFICATIONS = "notifications_page"

        /**
         * Serves two purposes: it is the screen id given to every LtoScreenVariant, and it is the
         * deep-link host that makes handleDeepLink reset an ended campaign.
         */
        @Deprecated("")
        private const val LTO_SCREEN_ID = "LTO Blue"

    }

    /**
     * The suppression is needed because each entry reads a deprecated constant. Am4Lto and
     * AutostartLto have no case in houstonSpotBySpot, so variantByHouston returns null for them;
     * only selectVariant can give them a screen.
     */
    @Suppress("DEPRECATION")
    enum class Spots(val spotName: String) {
        Start(SPOT_START),
        Winback(SPOT_WINBACK),
        FollowFlightScreen(SPOT_FOLLOW_FLIGHT_SCREEN),
        FollowMapScreen(SPOT_FOLLOW_MAP_SCREEN),
        UndoMyFlightsScreen(SPOT_UNDO_MY_FLIGHTS_SCREEN),
        Settings(SPOT_SETTINGS_SCREEN),
        Arrival(SPOT_ARRIVAL),
        Departure(SPOT_DEPARTURE),
        InhouseMapAirport(SPOT_INHOUSE_MAP_AIRPORT),
        InhouseMapFlight(SPOT_INHOUSE_MAP_FLIGHT),
        WhereIsMyPlane(SPOT_WHERE_IS_MY_PLANE),
        SubsCampaign(SPOT_SUBS_CAMPAIGN),
        RewardedVideo(SPOT_REWARDED_VIDEO),
        FlightStatDeparture(SPOT_FLIGHT_STAT_DEPARTURE),
        AircraftInfo(SPOT_AIRCRAFT_INFO),
        WeatherMaps(SPOT_WEATHER_MAPS),
        PromoBadges(SPOT_PROMO_BADGES),
        WhatsNew(SPOT_WHATS_NEW),
        Am4Lto(SPOT_LTO),
        AutostartLto(SPOT_LTO_AUTOSTART),
        Notifications(SPOT_NOTIFICATIONS)
    }

    /**
     * A variant from the deep link wins, and then spot is ignored. If the link gives null (no
     * link, no host, or no screen for that host), spot is tried with byDeepLink false. If both
     * give null, the result is null.
     */
    override fun chooseScreenVariant(spot: String?, deepLink: Uri?): ScreenVariant? {
        return chooseFromDeepLink(deepLink) ?: spot?.let { getScreenVariantBySpot(it, false) }
    }

    private fun chooseFromDeepLink(deepLink: Uri?): ScreenVariant? {
        // the link should have the same structure as realized in spots
        deepLink ?: return null
        // A link without a host returns null here, so the caller moves on to the spot. For
        // example, a link whose host is "settings" is looked up like the spot "settings".
        val host = deepLink.host ?: return null
        // The possible reset happens before the lookup, so any campaign state it changes is
        // already in place when selectVariant reads canStartLtoCampaign and campaignIsEnded.
        handleDeepLink(host)
        return getScreenVariantBySpot(host, true)
    }

    /**
     * Resets an ended LTO campaign when the LTO screen is requested via deep link.
     */
    private fun handleDeepLink(spot: String) {
        // The host must equal LTO_SCREEN_ID exactly. Any other host, or a campaign that has not
        // ended, leaves the campaign untouched.
        if (spot == LTO_SCREEN_ID && ltoCampaign.campaignIsEnded()) {
            ltoCampaign.resetCampaign()
        }
    }

    /**
     * byDeepLink affects the result only under Start and Am4. Example with Am4: a deep link always
     * goes to selectVariant, while a spot call before the campaign starts uses the Houston screen
     * for that spot.
     */
    private fun getScreenVariantBySpot(spot: String, byDeepLink: Boolean): ScreenVariant? {
        val ltoOption = config.ltoData.option
        return when (ltoOption) {
            // None: this path never offers LTO; only the per-spot Houston config decides.
            LtoOption.None -> {
                variantByHouston(spot)
            }

            // SecondSession: LTO is considered only while firstSessionAfterOtherCampaignsEnded is
            // true; otherwise the Houston screen is used.
            LtoOption.SecondSession -> {
                if (ltoCampaign.firstSessionAfterOtherCampaignsEnded) {
                    // only the 2-nd session after other campaigns can get LTO
                    selectVariant(spot)
                } else {
                    variantByHouston(spot)
                }
            }
            // Start: the null returned for a deep link is not final, because chooseScreenVariant
            // then tries the spot argument (if any) with byDeepLink false, which reaches
            // selectVariant.
            LtoOption.Start -> {
                // deep links get no screen
                if (!byDeepLink) selectVariant(spot) else null
            }
            // Am4: a deep link, or a campaign that has already started, leads to selectVariant;
            // otherwise the Houston screen is used.
            LtoOption.Am4 -> {
                if (byDeepLink || ltoCampaign.campaignIsStarted()) {
                    selectVariant(spot)
                } else {
                    variantByHouston(spot)
                }
            }
        }
    }

    /**
     * Returns the LTO screen in two cases: the campaign can start and has not ended, or the spot
     * is SPOT_LTO or SPOT_LTO_AUTOSTART (these two get it whatever the campaign state). Otherwise
     * it falls back to the Houston screen. Example: spot "settings" with canStartLtoCampaign false
     * leads to variantByHouston("settings"), which uses spots.settings.
     */
    private fun selectVariant(spot: String): ScreenVariant? {
        return if (
            (ltoCampaign.canStartLtoCampaign() && !ltoCampaign.campaignIsEnded())
            || spot == SPOT_LTO || spot == SPOT_LTO_AUTOSTART
        ) LtoScreenVariant(
            screenId = LTO_SCREEN_ID,
            spot = spot,
            variantClass = LtoOfferActivity::class.java
        ) else variantByHouston(spot)
    }

    /**
     * Maps a spot name to its section of config.spots. The comparison is an exact, case-sensitive
     * string match, so "Settings" matches nothing. Unknown names return null, and variantByHouston
     * then returns null too.
     */
    private fun houstonSpotBySpot(spot: String): HoustonSpotData? {
        val spots = config.spots
        return when (spot) {
            SPOT_START -> spots.start
            SPOT_WINBACK -> spots.winback_notification
            SPOT_FOLLOW_FLIGHT_SCREEN -> spots.follow_flight_screen
            SPOT_FOLLOW_MAP_SCREEN -> spots.follow_map_screen
            SPOT_UNDO_MY_FLIGHTS_SCREEN -> spots.unfollow
            SPOT_SETTINGS_SCREEN -> spots.settings
            SPOT_ARRIVAL -> spots.arrival
            SPOT_DEPARTURE -> spots.departure
            SPOT_INHOUSE_MAP_AIRPORT -> spots.inhouse_map_airport
            SPOT_INHOUSE_MAP_FLIGHT -> spots.inhouse_map_flight
            SPOT_WHERE_IS_MY_PLANE -> spots.where_is_my_plane
            SPOT_SUBS_CAMPAIGN -> spots.subs_campaign
            SPOT_REWARDED_VIDEO -> spots.rewarded_video
            SPOT_FLIGHT_STAT_DEPARTURE -> spots.flight_stat_departure
            SPOT_AIRCRAFT_INFO -> spots.aircraft_info
            SPOT_WEATHER_MAPS -> spots.weather_maps
            SPOT_PROMO_BADGES -> spots.promo_badges
            SPOT_WHATS_NEW -> spots.whats_new
            // SPOT_LTO doent't have an own config
            SPOT_NOTIFICATIONS -> spots.notifications_page
            else -> null
        }
    }

    /**
     * Only these five ids map to a ScreenType. They are the same five that variantByHouston routes
     * here, so its null branch is not reached for those ids.
     */
    private fun HoustonScreenId.toTwoButtonsScreenType(): ScreenType? {
        return when (this) {
            HoustonScreenId.SubIndiaSpecial -> ScreenType.SubIndiaSpecial
            HoustonScreenId.VanGoghAnimatedBlack -> ScreenType.VanGoghAnimatedBlack
            HoustonScreenId.VanGoghAnimatedWhite -> ScreenType.VanGoghAnimatedWhite
            HoustonScreenId.VanGoghAnimatedWhiteCompliant -> ScreenType.VanGoghAnimatedWhiteCompliant
            HoustonScreenId.VanGoghStaticBlack -> ScreenType.VanGoghStaticBlack
            else -> null
        }
    }

    /**
     * Maps the three switcher ids that variantByHouston routes here. BlueAnimatedSwitcher maps to
     * Type.Black, not to a blue type.
     */
    private fun HoustonScreenId.toSwitcherType(): com.brivirel.flight.tracker.ui.activities.subs.switcher.Type? {
        return when (this) {
            HoustonScreenId.WhiteAnimatedSwitcher -> com.brivirel.flight.tracker.ui.activities.subs.switcher.Type.White
            HoustonScreenId.BlueAnimatedSwitcher -> com.brivirel.flight.tracker.ui.activities.subs.switcher.Type.Black
            HoustonScreenId.HandsWithNotifications -> com.brivirel.flight.tracker.ui.activities.subs.switcher.Type.Orange
            else -> null
        }
    }

    /**
     * Builds the variant from the spot's config. The screen id name comes from toScreenIdName, and
     * the products are converted one by one with toProductData, keeping their config order. A spot
     * with no config, or a screen id not listed below, gives null.
     */
    private fun variantByHouston(spot: String): ScreenVariant? {
        return houstonSpotBySpot(spot)?.let { houstonSpotData ->
            val screenId = houstonSpotData.screenId
            when (screenId) {
                HoustonScreenId.SubIndiaSpecial,
                HoustonScreenId.VanGoghAnimatedBlack,
                HoustonScreenId.VanGoghAnimatedWhite,
                HoustonScreenId.VanGoghAnimatedWhiteCompliant,
                HoustonScreenId.VanGoghStaticBlack -> {
                    screenId.toTwoButtonsScreenType()?.let { screenType ->
                        TwoButtonsScreenVariant(
                            screenId = screenId.toScreenIdName(),
                            spot = spot,
                            data = TwoButtonsData(
                                screenType = screenType,
                                products = houstonSpotData.products.map { it.toProductData() }
                            ),
                            variantClass = TwoButtonsOfferActivity::class.java
                        )
                    }
                }

                HoustonScreenId.WhiteAnimatedSwitcher,
                HoustonScreenId.BlueAnimatedSwitcher,
                HoustonScreenId.HandsWithNotifications -> {
                    screenId.toSwitcherType()?.let { type ->
                        SwitcherScreenVariant(
                            screenId = screenId.toScreenIdName(),
                            spot = spot,
                            data = SwitcherData(
                                type = type,
                                products = houstonSpotData.products.map { it.toProductData() }
                            ),
                            variantClass = SwitcherOfferActivity::class.java
                        )
                    }
                }

                HoustonScreenId.PromoBadgesScreen -> {
                    PromoBadgesScreenVariant(
                        screenId = screenId.toScreenIdName(),
                        spot = spot,
                        data = PromoBadgesData(
                            products = houstonSpotData.products.map { it.toProductData() }
                        ),
                        variantClass = PromoBadgesOfferActivity::class.java
                    )
                }

                else -> null
            }
        }
    }
}
