/*
 * Adapts a HyBid leaderboard ad to MoPub's custom banner interface. loadBanner checks the server
 * extras and the app token, then starts a leaderboard load with this class as its listener.
 * HyBid's callbacks are passed to the stored MoPub banner listener, and onInvalidate destroys the
 * view.
 */
package net.pubnative.lite.adapters.mopub.mediation;

import android.content.Context;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.utils.Logger;
import net.pubnative.lite.sdk.views.HyBidLeaderboardAdView;
import net.pubnative.lite.sdk.views.PNAdView;

public class HyBidMediationLeaderboardCustomEvent extends CustomEventBanner implements PNAdView.Listener {

    private static final String TAG = HyBidMediationBannerCustomEvent.class.getSimpleName();

    private static final String ZONE_ID_KEY = "pn_zone_id";
    private static final String APP_TOKEN_KEY = "pn_app_token";
    private HyBidLeaderboardAdView mLeaderboardView;
    private CustomEventBannerListener mBannerListener;

    @Override
    protected void loadBanner(Context context, CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // With no listener there is no way to report an error, so the load is dropped after
        // logging.
        if (customEventBannerListener == null) {
            Logger.e(TAG, "customEventBannerListener is null");
            return;
        }

        mBannerListener = customEventBannerListener;

        // Checks that both keys are present; their values may still be null.
        if (!serverExtras.containsKey(ZONE_ID_KEY) || !serverExtras.containsKey(APP_TOKEN_KEY)) {
            Logger.e(TAG, "Could not find the required params in CustomEventBanner serverExtras");
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        String zoneID = serverExtras.get(ZONE_ID_KEY);
        String appToken = serverExtras.get(APP_TOKEN_KEY);

        // The token from the server must equal the one HyBid was set up with, so HyBid has to be
        // set up first with the same token.
        if (appToken != null && appToken.equals(HyBid.getAppToken())) {
            mLeaderboardView = new HyBidLeaderboardAdView(context);
            mLeaderboardView.setMediation(true);
            mLeaderboardView.load(zoneID, this);
        } else {
            Logger.e(TAG, "The provided app token doesn't match the one used to initialise HyBid");
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
    }

    @Override
    protected void onInvalidate() {
        if (mLeaderboardView != null) {
            mLeaderboardView.destroy();
            mLeaderboardView = null;
        }
    }

    @Override
    public void onAdLoaded() {
        // Passes the view created in loadBanner to MoPub, which displays it.
        if (mBannerListener != null) {
            mBannerListener.onBannerLoaded(mLeaderboardView);
        }
    }

    @Override
    public void onAdLoadFailed(Throwable error) {
        if (mBannerListener != null) {
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    /**
     * Impressions are not passed on to MoPub.
     */
    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClick() {
        if (mBannerListener != null) {
            mBannerListener.onBannerClicked();
        }
    }

}
