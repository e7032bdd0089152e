/*
 * Shows one promo badge as a card. bind maps the badge to an icon and label resource and wires the
 * card and its close button to the caller's callbacks. The layout is inflated once at
 * construction, so bind can be called again to reuse the view for another badge, and each call
 * replaces the close listener.
 */
package com.brivirel.flight.tracker.ui.fragments.explore.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.databinding.ViewExplorePromoBadgeBinding
import com.brivirel.flight.tracker.promo.badges.PromoBadge
import com.brivirel.flight.tracker.util.view.setClickAction

/**
 * Promo badge card with an icon, a label and a close button.
 */
class ExplorePromoBadgeView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrSet, defStyleAttr) {

    /**
     * Passing true for attach adds the inflated layout as this FrameLayout's child.
     */
    private val binding = ViewExplorePromoBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(promoBadge: PromoBadge, onClick: (PromoBadge) -> Unit, onClose: () -> Unit) {
        val iconRes: Int
        val textRes: Int
        // Both vals must be assigned before use. Because of that, every PromoBadge case needs a
        // branch, and adding a case without one fails to compile.
        when (promoBadge) {
            PromoBadge.FlightNotification -> {
                iconRes = TrackerDrawables.icPromoFlightNotification
                textRes = StringRes2.promoFlightNotification
            }

            PromoBadge.FullAirportSchedule -> {
                iconRes = TrackerDrawables.icPromoFullAirportSchedule
                textRes = StringRes2.promoFullAirportSchedule
            }

            PromoBadge.NoAds -> {
                iconRes = TrackerDrawables.icPromoNoAds
                textRes = StringRes2.promoNoAds
            }

            PromoBadge.WeatherMaps -> {
                iconRes = TrackerDrawables.icPromoWeatherMaps
                textRes = StringRes2.promoWeatherMaps
            }

            PromoBadge.WhereIsMyPlane -> {
                iconRes = TrackerDrawables.icPromoWhereIsMyPlane
                textRes = StringRes2.promoWhereIsMyPlane
            }
        }

        binding.badgeIcon.setImageResource(iconRes)
        binding.badgeText.setText(textRes)
        // A tap on the card hands back the bound badge, so one handler can tell the badge types
        // apart.
        binding.root.setClickAction {
            onClick(promoBadge)
        }
        // The close callback takes no badge, so the caller must already know which badge is shown.
        binding.close.setOnClickListener {
            onClose()
        }
    }
}
