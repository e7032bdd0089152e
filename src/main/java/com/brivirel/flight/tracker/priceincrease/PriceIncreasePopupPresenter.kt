package com.brivirel.flight.tracker.priceincrease

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity
import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.experiments.remote.extensions.oracleResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch

/**
 * The entry point to show the price increase popup.
 */
class PriceIncreasePopupPresenter(
    private val oracleAppSettingsProvider: RemoteExperiments,
    private val queryActiveSubscriptionInfo: PriceIncreaseChecker
) {

    fun showPriceIncreasePopup(activity: AppCompatActivity) {
        // Runs in the activity's lifecycle scope, so the checks stop if the activity is destroyed
        // before the dialog appears.
        activity.lifecycleScope.launch {
            // A null result ends the flow below.
            val oracleSettings = oracleAppSettingsProvider.oracleResponse<OracleSettingsEntity>()
            // Obtain configuration from Oracle
            val popupConfigs = oracleSettings?.priceIncreasePopupConfigurations ?: return@launch

            // Check if the dialog was previously shown
            if (PriceIncreasePreferences.isPriceIncreaseShown(activity)) return@launch

            // Only SKUs from the configurations are queried. A null result skips the popup.
            val subscriptionInfo =
                queryActiveSubscriptionInfo.queryPriceIncrease(popupConfigs.map { it.sku })
                    ?: return@launch

            val config = popupConfigs.firstOrNull { it.sku == subscriptionInfo.sku }
                ?: return@launch

            // Skip purchases made after the price increase started
            val days = LocalDate.parse(config.increaseStartedAt).atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
            // The comparison is strict, so a purchase exactly at that midnight still counts as
            // before the increase.
            if (subscriptionInfo.purchaseTimeMillis > days) return@launch

            // Calculate the next renewal date after price increase
            val renewalDateLocal = nextRenewalDate(
                days,
                subscriptionInfo.purchaseTimeMillis,
                subscriptionInfo.periodicity,
            )

            // Show dialog if the next renewal date does not exceed 30 days
            val daysUntilRenewal =
                ChronoUnit.DAYS.between(LocalDateTime.now(), renewalDateLocal)
            // DAYS.between truncates, so 30 days 23 hours counts as 30 and still shows. A renewal
            // already past gives a negative value, which also passes.
            if (daysUntilRenewal > 30) return@launch

            // MMMM formats the full month name in the default locale.
            val dateOfChange = renewalDateLocal.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
            PriceIncreasePopupDialog.create(
                sku = subscriptionInfo.sku,
                subscriptionTitle = subscriptionInfo.subscriptionTitle,
                subscriptionPrice = subscriptionInfo.subscriptionPrice,
                priceIncreaseDate = dateOfChange
            ).show(activity.supportFragmentManager, "PriceIncreasePopupDialog")
        }
    }

}
