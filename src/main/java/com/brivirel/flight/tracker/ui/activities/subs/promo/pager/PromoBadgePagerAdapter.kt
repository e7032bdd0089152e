/*
 * Feeds a looping pager with a fixed set of five promo badges, shown in the order of the list
 * below. Each page is inflated from the same layout. bindView picks the icon, title and
 * description resources for the page's badge, and updateUi writes them into the view binding.
 */
package com.brivirel.flight.tracker.ui.activities.subs.promo.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ViewPromoBadgePageBinding
import com.brivirel.flight.tracker.promo.badges.PromoBadge
import com.asksira.loopingviewpager.LoopingPagerAdapter

/**
 * The list order sets the page order. The true flag makes the library's pager loop past the last
 * page back to the first.
 */
class PromoBadgePagerAdapter : LoopingPagerAdapter<PromoBadge>(
    listOf(
        PromoBadge.FlightNotification,
        PromoBadge.FullAirportSchedule,
        PromoBadge.NoAds,
        PromoBadge.WhereIsMyPlane,
        PromoBadge.WeatherMaps
    ),
    true
) {

    /**
     * attachToRoot is false because the pager adds the returned view to the container itself.
     */
    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(container.context).inflate(
            R.layout.view_promo_badge_page,
            container,
            false
        )
    }

    /**
     * Binds a fresh ViewPromoBadgePageBinding on each call, so a recycled view is fully rewritten
     * with the badge at listPosition.
     */
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val ui = ViewPromoBadgePageBinding.bind(convertView)

        when (getItem(listPosition)) {
            // A null item falls back to the airport-schedule page, so the page still shows
            // content.
            null, PromoBadge.FullAirportSchedule -> {
                updateUi(
                    ui,
                    R.drawable.ic_promo_badge_screen_schedule,
                    R.string.promo_badge_full_airport_schedule,
                    R.string.promo_badge_full_airport_schedule_description
                )
            }
            PromoBadge.WhereIsMyPlane -> {
                updateUi(
                    ui,
                    R.drawable.ic_promo_badge_screen_plane,
                    R.string.promo_badge_where_my_plane,
                    R.string.promo_badge_where_my_plane_description
                )
            }
            PromoBadge.NoAds -> {
                updateUi(
                    ui,
                    R.drawable.ic_promo_badge_screen_no_ads,
                    R.string.promo_badge_no_ads,
                    R.string.promo_badge_no_ads_description
                )
            }
            PromoBadge.WeatherMaps -> {
                updateUi(
                    ui,
                    R.drawable.ic_promo_badge_screen_weather_maps,
                    R.string.promo_badge_weather_maps,
                    R.string.promo_badge_weather_maps_description
                )
            }
            PromoBadge.FlightNotification -> {
                updateUi(
                    ui,
                    R.drawable.ic_promo_badge_screen_notifications,
                    R.string.promo_badge_flight_notification,
                    R.string.promo_badge_flight_notification_desription
                )
            }
        }
    }

    /**
     * Sets all three views together, so no text or icon from a previous badge stays on a reused
     * page.
     */
    private fun updateUi(
        ui: ViewPromoBadgePageBinding,
        @DrawableRes icon: Int,
        @StringRes title: Int,
        @StringRes description: Int
    ) {
        ui.icon.setImageResource(icon)
        // getText resolves the string through the page's own context and keeps any styling in the
        // resource.
        ui.title.text = ui.root.context.getText(title)
        ui.description.text = ui.root.context.getText(description)
    }
}
