/*
 * Exposes interstitial ad settings for the current device by picking the phone or tablet value
 * from the held InterConfigImpl on each call. The inherited mDeviceInfo and mConfig come from
 * ConfigHolder. This class seeds it with the Builder's defaults and supplies the Gson deserializer
 * for InterConfigImpl. isEnabled adds a key check on top of the stored flag.
 */
package com.ads.config.inter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.AdLogger;
import com.google.gson.JsonDeserializer;

public class InterConfigHolder extends ConfigHolder<InterConfigImpl> implements InterConfig {

	private static final String TAG = "InterConfig";

	public InterConfigHolder(DeviceInfo deviceInfo) {
		super(TAG, deviceInfo, new InterConfigImpl.Builder().build());
	}

	@Override
	protected void onUpdated() {
		super.onUpdated();
	}

	@Override
	public JsonDeserializer<InterConfigImpl> getDeserializer() {
		return new InterConfigDeserializer();
	}

	@Override
	@Nullable
	public String getAmazonBiddingSlot() {
		return mDeviceInfo.isTablet() ? mConfig.getTabletSlot() : mConfig.getPhoneSlot();
	}

	@Override
	@Nullable
	public String getCachedKey() {
		return mDeviceInfo.isTablet() ? mConfig.getCachedTabletKey() : mConfig.getCachedPhoneKey();
	}

	@Override
	public long getInterAwaitTime() {
		return mConfig.getInterAwaitTime();
	}

	@Override
	@Nullable
	public String getKey() {
		return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
	}

	@Override
	public long getSessionsStartCachingDelay() {
		return mConfig.getSessionsStartCachingDelay();
	}

	@Override
	public boolean isAmazonBiddingEnabled() {
		return mConfig.isAmazonBiddingEnabled();
	}

	@Override
	public boolean isEnabled() {
		boolean isEnabled = mConfig.isEnabled();
		// A config that is on but has no key for this device reports disabled. For example, on a
		// phone with an empty or null phone key, this returns false and logs on every call.
		if (isEnabled && TextUtils.isEmpty(getKey())) {
			isEnabled = false;
			AdLogger.log(TAG, "Interstitial is disabled because of missed key");
		}
		return isEnabled;
	}
}
