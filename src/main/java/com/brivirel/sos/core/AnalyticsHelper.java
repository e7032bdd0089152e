/*
 * Each public tracker has a short overload that passes null args to the full form. The full form
 * builds one event, copies any extra parameters onto it through attachArgs, and hands it to
 * BrivirelSdk.logEvent. The shown, option-selected and closed trackers log an error and return
 * early when a required identifier is null. Only the screen-shown path also stores the screen id
 * on AppMessages4Extension.
 */
package com.brivirel.sos.core;

import androidx.annotation.Nullable;

import com.brivirel.am4.configuration.AppMessages4Extension;
import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.manual.PremiumOptionSelectedEvent;
import com.brivirel.android.event.manual.PremiumScreenClosedEvent;
import com.brivirel.android.event.manual.PremiumScreenShownEvent;
import com.brivirel.android.event.purchase.CheckoutFailedEvent;

import java.util.Map;

import timber.log.Timber;

/**
 * Static helpers that build premium-screen events, attach optional extra parameters and log them
 * through BrivirelSdk.
 */
public final class AnalyticsHelper {

    public static void trackPremiumScreenShown(String screenId, String source) {
        trackPremiumScreenShown(screenId, source, null);
    }

    public static void trackPremiumScreenShown(String screenId, String source, @Nullable Map<String, String> args) {
        if (screenId == null || source == null) {
            Timber.tag("SOS").e("Can't track PremiumScreenShownEvent. ScreenId or source is null");
            return;
        }

        final PremiumScreenShownEvent event = new PremiumScreenShownEvent(screenId, source);
        attachArgs(event, args);
        BrivirelSdk.logEvent(event);
        // Runs only after a successful log. A call rejected for null input therefore leaves the
        // previously stored screen id in place.
        AppMessages4Extension.INSTANCE.setScreenId(screenId);
        Timber.tag("SOS").d("PremiumScreenShownEvent is logged");
    }

    public static void trackPremiumOptionSelected(String screenId, String source, String option) {
        trackPremiumOptionSelected(screenId, source, option, null);
    }

    public static void trackPremiumOptionSelected(String screenId, String source, String option, @Nullable Map<String, String> args) {
        // In the error text, option is called productId.
        if (screenId == null || source == null || option == null) {
            Timber.tag("SOS").e("Can't track PremiumOptionSelectedEvent. ScreenId or source or productId is null");
            return;
        }

        // Note the argument order: the constructor takes option before source, unlike this
        // method's parameters.
        final PremiumOptionSelectedEvent event = new PremiumOptionSelectedEvent(screenId, option, source);
        attachArgs(event, args);
        BrivirelSdk.logEvent(event);
        Timber.tag("SOS").d("PremiumOptionSelectedEvent is logged");
    }

    public static void trackPremiumScreenClosed(String screenId, String source) {
        trackPremiumScreenClosed(screenId, source, null);
    }

    public static void trackPremiumScreenClosed(String screenId, String source, @Nullable Map<String, String> args) {
        if (screenId == null || source == null) {
            Timber.tag("SOS").e("Can't track PremiumScreenClosedEvent. ScreenId or source is null");
            return;
        }

        final PremiumScreenClosedEvent event = new PremiumScreenClosedEvent(screenId, source);
        attachArgs(event, args);
        BrivirelSdk.logEvent(event);
        Timber.tag("SOS").d("PremiumScreenClosedEvent is logged");
    }

    public static void trackCheckoutFailed(String screenId, String source, String productId, String period, String error) {
        trackCheckoutFailed(screenId, source, productId, period, error, null);
    }

    public static void trackCheckoutFailed(String screenId, String source, String productId, String period, String error, @Nullable Map<String, String> args) {
        // Unlike the other trackers, this one has no null check, so every value, null or not, goes
        // straight to the CheckoutFailedEvent constructor.
        final CheckoutFailedEvent event = new CheckoutFailedEvent(screenId, source, productId, period, error);
        attachArgs(event, args);
        BrivirelSdk.logEvent(event);
        Timber.tag("SOS").d("CheckoutFailedEvent is logged");
    }

    /**
     * With null or empty args, nothing is attached. Otherwise each entry's key and value are
     * passed to attach in the map's iteration order.
     */
    private static void attachArgs(AppEvent event, @Nullable Map<String, String> args) {
        if (args == null) {
            return;
        }

        for (Map.Entry<String, String> entry : args.entrySet()) {
            event.attach(entry.getKey(), entry.getValue());
        }
    }

}
