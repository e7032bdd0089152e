/*
 * Adds or removes a single banner view in a host container according to an enabled flag. Enabling
 * creates and loads a banner only when none exists, centres it horizontally, raises the container
 * and shows it. Disabling destroys the banner and hides the container.
 */
package com.brivirel.flight.tracker.ads.banner

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brivirel.flight.tracker.util.px
import com.brivirel.ktandroid.platform.view.removeFromParent
import com.mopub.mobileads.OptimizedBannerView

class BannerAdsController(
    private val context: Context,
    private val bannerContainer: ViewGroup
) {
    private var banner: OptimizedBannerView? = null

    fun enableBannerStateChanged(isEnabled: Boolean) {
        if (isEnabled) {
            // This null check makes repeated true calls do nothing, so at most one banner is
            // attached.
            if (banner == null) {
                val banner = OptimizedBannerView(context)
                banner.loadAd()

                this.banner = banner
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                params.gravity = Gravity.CENTER_HORIZONTAL
                bannerContainer.addView(banner, params)
                bannerContainer.elevation = 8.px.toFloat()
                bannerContainer.visibility = View.VISIBLE
            }
        } else {
            destroyBanner()
            bannerContainer.visibility = View.GONE
        }
    }

    /**
     * Destroys the ad, detaches it from its parent and clears the reference so the next enable
     * builds a new one. It does nothing when no banner exists.
     */
    fun destroyBanner() {
        banner?.destroy()
        banner?.removeFromParent()
        banner = null
    }
}
