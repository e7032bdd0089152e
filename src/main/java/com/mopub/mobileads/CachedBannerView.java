package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.AdNetwork;
import com.mopub.mobileads.factories.CustomEventBannerAdapterFactory;
import com.mopub.network.AdResponse;

import java.util.Map;

/**
 * Class for configure adadapters of another banner state
 */
public class CachedBannerView extends MoPubView {
    private static final String TAG = "CachedBannerView";

    /**
     * Index into both mAdResponses and mCustomEventBannerAdapters.
     */
    protected static final int POSITION_ACTUAL_BANNER = 0;  // value for actual Ad network named 'Actual Banner'
    protected static final int POSITION_CACHED_BANNER = 1; // value for Ad network that was loaded but not showed named 'Cached Banner'

    protected AdResponse mAdResponses[] = new AdResponse[2]; // two results of ad network pushed as 'Actual Banner' and 'Cached Banner'
    private CustomEventBannerAdapter mCustomEventBannerAdapters[] = new CustomEventBannerAdapter[2]; // two ad adapters start loading as 'Actual banner' and 'Cached Banner

    public CachedBannerView(Context context) {
        super(context);
    }

    public CachedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Return current AdNetwork
     */
    public AdNetwork getAdNetwork() {
        // The actual response is null before the first adLoaded and after invalidation, and this
        // call throws then.
        return AdNetwork.getByBannerClassName(mAdResponses[POSITION_ACTUAL_BANNER].getCustomEventClassName());
    }

    /**
     * Return AdNetwork that will be assigned when ad will be showed (e.g. cached banner)
     */
    public AdNetwork getFutureAdNetwork() {
        // Null is passed on when nothing is cached.
        return AdNetwork.getByBannerClassName(mAdResponses[POSITION_CACHED_BANNER] != null ? mAdResponses[POSITION_CACHED_BANNER].getCustomEventClassName() : null);
    }

    /**
     * Starts loading a new banner into the 'Cached Banner' position.
     */
    @Override
    protected void loadCustomEvent(String customEventClassName, Map<String, String> serverExtras) {
        if (getAdViewController() == null) {
            OptimizerLog.w(TAG, "something went wrong - AdViewController is null");
            return;
        }

        // Reported through loadFailUrl, which also discards any cached adapter.
        if (TextUtils.isEmpty(getAdvertiserHelper().getCustomEventClassName(customEventClassName))) {
            OptimizerLog.d(TAG, "Couldn't invoke custom event because the server did not specify one.");
            loadFailUrl(MoPubErrorCode.ADAPTER_NOT_FOUND);
            return;
        }

        // Stored before the adapter is created, so getAdResponse reflects the pending banner while
        // it loads.
        mAdResponses[POSITION_CACHED_BANNER] = getAdvertiserHelper().getAdResponse();

        OptimizerLog.d(TAG, "loadCustomEvent");
        mCustomEventBannerAdapters[POSITION_CACHED_BANNER] = CustomEventBannerAdapterFactory.create(this,
                getAdvertiserHelper().getCustomEventClassName(customEventClassName),
                getAdvertiserHelper().getServerExtras(serverExtras),
                getAdViewController().getBroadcastIdentifier(),
                getAdViewController().getAdReport());

        OptimizerLog.d(TAG, "loadCustomEvent - load new banner [CACHED_BANNER {id = %s}]",
                mCustomEventBannerAdapters[POSITION_CACHED_BANNER].hashCode());
        // The shown banner stays untouched until this load reports adLoaded.
        mCustomEventBannerAdapters[POSITION_CACHED_BANNER].loadAd();
    }

    /**
     * Return ad response related to cached state of banner view
     */
    public AdResponse getAdResponse() {
        return mAdResponses[POSITION_CACHED_BANNER];
    }

    /**
     * Return ad response related to actual state of banner view
     */
    public AdResponse getActualAdResponse() {
        return mAdResponses[POSITION_ACTUAL_BANNER];
    }

    /**
     * Mopub method force refresh - here we must refresh banner state and remove cached adapters
     */
    @Override
    public void forceRefresh() {
        OptimizerLog.d(TAG, "force refresh");
        super.forceRefresh();
        // Both slots are cleared after the superclass refresh.
        internalInvalidateBannerAdapters();
    }

    /**
     * Invalidates the MoPub adapter and all banner adapters.
     */
    public void invalidateBannerAdapter() {
        getAdvertiserHelper().invalidateMoPubAdapter();
        OptimizerLog.d(TAG, "direct call invalidateBannerAdapter");
        internalInvalidateBannerAdapters();
    }

    /**
     * Whether Cached or Actual banner state will be destroyed the both of adapters will be cleared
     */
    @Override
    public void destroy() {
        OptimizerLog.d(TAG, "destroy");
        // Adapters are released and the listener detached before the superclass teardown.
        internalInvalidateBannerAdapters();
        setBannerAdListener(null);
        super.destroy();
    }

    /**
     * Whether Ad Adapter loaded then we must ensure will the cached param will be deleted
     * and new value of CACHED banner will replace with an old 'ACTUAL BANNER' value
     */
    @Override
    protected void adLoaded() {
        OptimizerLog.d(TAG, "adLoaded");
        // The old shown adapter is invalidated before the cached one replaces it.
        if (mCustomEventBannerAdapters[POSITION_ACTUAL_BANNER] != null) {
            OptimizerLog.d(TAG, "adLoaded - invalidate adapter [ACTUAL_BANNER {id = %s}]",
                    mCustomEventBannerAdapters[POSITION_ACTUAL_BANNER].hashCode());
            mCustomEventBannerAdapters[POSITION_ACTUAL_BANNER].invalidate();
            mCustomEventBannerAdapters[POSITION_ACTUAL_BANNER] = null;
        }
        if (mCustomEventBannerAdapters[POSITION_CACHED_BANNER] != null) {
            OptimizerLog.d(TAG, "adLoaded - switch adapters - to [ACTUAL_BANNER] value from [CACHED_BANNER {id = %s}]",
                    mCustomEventBannerAdapters[POSITION_CACHED_BANNER].hashCode());
            mCustomEventBannerAdapters[POSITION_ACTUAL_BANNER] = mCustomEventBannerAdapters[POSITION_CACHED_BANNER];
            mCustomEventBannerAdapters[POSITION_CACHED_BANNER] = null;
        }
        OptimizerLog.d(TAG, "adLoaded - switch responses - to [ACTUAL_BANNER] value from [CACHED_BANNER]");
        // Copied even when null; the cached slot is not cleared, so both getters return the same
        // response afterwards.
        mAdResponses[POSITION_ACTUAL_BANNER] = mAdResponses[POSITION_CACHED_BANNER];

        //start view ability
        getAdvertiserHelper().startViewAbility(mCustomEventBannerAdapters[POSITION_ACTUAL_BANNER]);
        // Called last, so listeners see the slots already promoted.
        super.adLoaded();
    }

    /**
     * Whether ad has been failed we must clear cached adapter
     */
    @Override
    protected boolean loadFailUrl(MoPubErrorCode errorCode) {
        OptimizerLog.d(TAG, "ad attempt failed");
        // Only the cached slot is dropped; the shown banner stays.
        if (mCustomEventBannerAdapters[POSITION_CACHED_BANNER] != null) {
            OptimizerLog.d(TAG, "ad attempt failed - invalidate adapter [CACHED_BANNER {id = %s}]",
                    mCustomEventBannerAdapters[POSITION_CACHED_BANNER].hashCode());
            mCustomEventBannerAdapters[POSITION_CACHED_BANNER].invalidate();
            mCustomEventBannerAdapters[POSITION_CACHED_BANNER] = null;
        }
        return super.loadFailUrl(errorCode);
    }

    /**
     * Whether ad has been failed we must clear cached adapter
     */
    @Override
    protected void adFailed(MoPubErrorCode errorCode) {
        OptimizerLog.d(TAG, "adFailed");
        if (mCustomEventBannerAdapters[POSITION_CACHED_BANNER] != null) {
            OptimizerLog.d(TAG, "adFailed - invalidate adapter [CACHED_BANNER {id = %s}]",
                    mCustomEventBannerAdapters[POSITION_CACHED_BANNER].hashCode());
            mCustomEventBannerAdapters[POSITION_CACHED_BANNER].invalidate();
            mCustomEventBannerAdapters[POSITION_CACHED_BANNER] = null;
        }
        super.adFailed(errorCode);
    }

    /**
     * Registers an impression for native banner adapters
     */
    @Override
    protected void trackNativeImpression() {
        OptimizerLog.d(TAG, "Tracking impression for native banner adapter.");
        // Tracked only while a banner is shown.
        if (getAdViewController() != null && mAdResponses[POSITION_ACTUAL_BANNER] != null) {
            getAdvertiserHelper().trackImpressionAdvertiser(getAdViewController());
        }
    }

    /**
     * Registers a click for native banner adapters
     */
    @Override
    protected void registerClick() {
        OptimizerLog.d(TAG, "Register click for native banner adapter.");
        if (getAdViewController() != null && mAdResponses[POSITION_ACTUAL_BANNER] != null) {
            getAdvertiserHelper().registerClickAdvertiser(getAdViewController());
            adClicked();
        }
    }

    /**
     * Private method that invalidate all adapter than exists
     */
    private void internalInvalidateBannerAdapters() {
        OptimizerLog.d(TAG, "internal invalidate banner adapters");
        // Each adapter is invalidated before its reference is dropped.
        for (int i = 0; i < mCustomEventBannerAdapters.length; i++) {
            if (mCustomEventBannerAdapters[i] != null) {
                mCustomEventBannerAdapters[i].invalidate();
                mCustomEventBannerAdapters[i] = null;
            }
        }
        // Responses are cleared as well, so getAdNetwork throws until the next adLoaded.
        for (int i = 0; i < mAdResponses.length; i++) {
            mAdResponses[i] = null;
        }
    }
}
