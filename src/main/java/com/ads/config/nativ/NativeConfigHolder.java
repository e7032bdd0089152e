/*
 * Gives native ad settings for the current device by choosing the tablet or phone value from the
 * held NativeConfigImpl on each call. It reports ads as enabled only when the stored flag is on
 * and the chosen regular key is non-empty.
 */
package com.ads.config.nativ;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.AdLogger;
import com.google.gson.JsonDeserializer;

public class NativeConfigHolder extends ConfigHolder<NativeConfigImpl> implements NativeConfig {

	private static final String TAG = "NativeConfig";

	public NativeConfigHolder(@NonNull DeviceInfo deviceInfo) {
		super(TAG, deviceInfo, new NativeConfigImpl.Builder().build());
	}

	@Override
	public JsonDeserializer<NativeConfigImpl> getDeserializer() {
		return new NativeConfigDeserializer();
	}

	@Override
	@Nullable
	public String getKey() {
		return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
	}

	@Override
	@Nullable
	public String getSmallKey() {
		return mDeviceInfo.isTablet() ? mConfig.getTabletSmallKey() : mConfig.getPhoneSmallKey();
	}

	@Override
	public boolean isEnabled() {
		boolean isEnabled = mConfig.isEnabled();
		// Only the regular key is checked; an empty small key never disables native ads here.
		if (isEnabled && TextUtils.isEmpty(getKey())) {
			isEnabled = false;
			AdLogger.log(TAG, "NativeAd is disabled because of missed key");
		}
		return isEnabled;
	}
}
