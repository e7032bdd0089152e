/*
 * Holds one set of interstitial settings: an on/off flag, phone and tablet ad keys with cached
 * variants, a bidding flag with phone and tablet slots, and two delays in milliseconds. Instances
 * come only from the nested Builder, because the constructor is private. Any value the Builder
 * never sets keeps the constructor default. The device-neutral interface getters return null here,
 * and the holder reads the phone and tablet getters to choose.
 */
package com.ads.config.inter;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.Objects;

/**
 * Config for interstitial ads
 */
public class InterConfigImpl implements InterConfig {

	/**
	 * Defaults to true in the constructor, so input that never sets it leaves interstitials on.
	 */
	private boolean enabled;
	@Nullable
	private String phoneKey;
	@Nullable
	private String cachedPhoneKey;
	@Nullable
	private String tabletKey;
	@Nullable
	private String cachedTabletKey;
	private boolean isAmazonBiddingEnabled;
	@Nullable
	private String phoneAmazonBiddingSlot;
	@Nullable
	private String tabletAmazonBiddingSlot;
	/**
	 * Milliseconds; 3000 unless the Builder sets another value.
	 */
	private long sessionStartCachingDelay;
	/**
	 * Milliseconds; 5000 unless the Builder sets another value.
	 */
	private long interAwaitTime;

	private InterConfigImpl() {
		enabled = true;
		interAwaitTime = 5 * 1000L;   // 5 seconds
		sessionStartCachingDelay = 3 * 1000L;   // 3 seconds
	}

	@Override
	public Observable<Integer> asObservable() {
		return null;
	}

	// Device-specific values are resolved by the holder
	@Override
	@Nullable
	public String getAmazonBiddingSlot() {
		return null;
	}

	@Override
	@Nullable
	public String getCachedKey() {
		return null;
	}

	/**
	 * Read by the holder's getCachedKey on phones; the tablet variant below is used on tablets.
	 */
	@Nullable
	public String getCachedPhoneKey() {
		return cachedPhoneKey;
	}

	@Nullable
	public String getCachedTabletKey() {
		return cachedTabletKey;
	}

	@Override
	public long getInterAwaitTime() {
		return interAwaitTime;
	}

	@Override
	public String getKey() {
		return null;
	}

	/**
	 * Package-private, so only same-package code such as the holder and the Builder can reach the
	 * raw per-device keys.
	 */
	@Nullable
	String getPhoneKey() {
		return phoneKey;
	}

	public String getPhoneSlot() {
		return phoneAmazonBiddingSlot;
	}

	@Override
	public long getSessionsStartCachingDelay() {
		return sessionStartCachingDelay;
	}

	@Nullable
	String getTabletKey() {
		return tabletKey;
	}

	public String getTabletSlot() {
		return tabletAmazonBiddingSlot;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean isAmazonBiddingEnabled() {
		return isAmazonBiddingEnabled;
	}

	@Override
	public String toString() {
		return "InterConfigImpl{" +
				"enabled=" + enabled +
				", phoneKey='" + phoneKey + '\'' +
				", cachedPhoneKey='" + cachedPhoneKey + '\'' +
				", tabletKey='" + tabletKey + '\'' +
				", cachedTabletKey='" + cachedTabletKey + '\'' +
				", sessionStartCachingDelay=" + sessionStartCachingDelay +
				", interAwaitTime=" + interAwaitTime +
				'}';
	}

	/**
	 * Equality covers the flag, both delays and the four ad keys. The bidding flag and the two
	 * bidding slots take no part, so configs that differ only there compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		InterConfigImpl that = (InterConfigImpl) o;
		return enabled == that.enabled &&
				sessionStartCachingDelay == that.sessionStartCachingDelay &&
				interAwaitTime == that.interAwaitTime &&
				Objects.equals(phoneKey, that.phoneKey) &&
				Objects.equals(cachedPhoneKey, that.cachedPhoneKey) &&
				Objects.equals(tabletKey, that.tabletKey) &&
				Objects.equals(cachedTabletKey, that.cachedTabletKey);
	}

	/**
	 * Hashes exactly the fields that equals compares, so equal configs always hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(enabled, phoneKey, cachedPhoneKey, tabletKey, cachedTabletKey,
				sessionStartCachingDelay, interAwaitTime);
	}

	/**
	 * Every setter writes into the single product made in the constructor and returns the Builder
	 * for chaining. build() hands out that same object, so a setter called after build() changes
	 * the instance already returned.
	 */
	static class Builder {

		private InterConfigImpl product;

		Builder() {
			product = new InterConfigImpl();
		}

		public InterConfigImpl build() {
			return product;
		}

		Builder setCachedPhoneKey(String cachedPhoneKey) {
			product.cachedPhoneKey = cachedPhoneKey;
			return this;
		}

		Builder setCachedTabletKey(String cachedTabletKey) {
			product.cachedTabletKey = cachedTabletKey;
			return this;
		}

		Builder setEnabled(boolean enabled) {
			product.enabled = enabled;
			return this;
		}

		Builder setInterAwaitTime(long interAwaitTime) {
			product.interAwaitTime = interAwaitTime;
			return this;
		}

		Builder setIsAmazonBiddingEnabled(boolean isAmazonBiddingEnabled) {
			product.isAmazonBiddingEnabled = isAmazonBiddingEnabled;
			return this;
		}

		Builder setPhoneAmazonBiddingSlot(String phoneAmazonBiddingSlot) {
			product.phoneAmazonBiddingSlot = phoneAmazonBiddingSlot;
			return this;
		}

		Builder setPhoneKey(String phoneKey) {
			product.phoneKey = phoneKey;
			return this;
		}

		Builder setSessionStartCachingDelay(long sessionStartCachingDelay) {
			product.sessionStartCachingDelay = sessionStartCachingDelay;
			return this;
		}

		Builder setTabletAmazonBiddingSlot(String tabletAmazonBiddingSlot) {
			product.tabletAmazonBiddingSlot = tabletAmazonBiddingSlot;
			return this;
		}

		Builder setTabletKey(String tabletKey) {
			product.tabletKey = tabletKey;
			return this;
		}
	}
}
