/*
 * Holds native ad settings: an enabled flag plus a regular and a small ad key for phones and for
 * tablets. The nested Builder fills one instance in place, and build() returns it. The private
 * constructor sets enabled to true, and the keys stay null until set. The device-neutral interface
 * getters return null, so the holder picks a value through the phone and tablet getters instead.
 */
package com.ads.config.nativ;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

/**
 * Config for native ads
 */
public class NativeConfigImpl implements NativeConfig {

	/**
	 * True unless the Builder sets it, so a config with no "enabled" field still counts as on.
	 */
	private boolean enabled;
	@Nullable
	private String phoneKey;
	@Nullable
	private String tabletKey;
	@Nullable
	private String phoneSmallKey;
	@Nullable
	private String tabletSmallKey;

	private NativeConfigImpl() {
		enabled = true;
	}

	@Override
	public Observable<Integer> asObservable() {
		return null;
	}

	// Device-specific keys are resolved by the holder
	@Override
	@Nullable
	public String getKey() {
		return null;
	}

	/**
	 * Package-private, so the holder in the same package can read it, but code outside cannot.
	 */
	@Nullable
	String getPhoneKey() {
		return phoneKey;
	}

	@Nullable
	public String getPhoneSmallKey() {
		return phoneSmallKey;
	}

	@Override
	@Nullable
	public String getSmallKey() {
		return null;
	}

	@Nullable
	String getTabletKey() {
		return tabletKey;
	}

	@Nullable
	public String getTabletSmallKey() {
		return tabletSmallKey;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Prints the flag and the two regular keys; the small keys are not included in the text.
	 */
	@Override
	public String toString() {
		return "NativeConfigImpl{" +
				"enabled=" + enabled +
				", phoneKey='" + phoneKey + '\'' +
				", tabletKey='" + tabletKey + '\'' +
				'}';
	}

	/**
	 * Compares all five fields, treating two null keys as equal and a null key against a non-null
	 * one as different.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		NativeConfigImpl that = (NativeConfigImpl) o;

		if (enabled != that.enabled) return false;
		if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null)
			return false;
		if (tabletKey != null ? !tabletKey.equals(that.tabletKey) : that.tabletKey != null)
			return false;
		if (phoneSmallKey != null ? !phoneSmallKey.equals(that.phoneSmallKey) : that.phoneSmallKey != null)
			return false;
		return tabletSmallKey != null ? tabletSmallKey.equals(that.tabletSmallKey) : that.tabletSmallKey == null;
	}

	/**
	 * Standard 31-multiplier hash over the same five fields, where a null key counts 0. For
	 * example, enabled with all keys null gives 1, then 31, 961, 29791 and finally 923521.
	 */
	@Override
	public int hashCode() {
		int result = (enabled ? 1 : 0);
		result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
		result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
		result = 31 * result + (phoneSmallKey != null ? phoneSmallKey.hashCode() : 0);
		result = 31 * result + (tabletSmallKey != null ? tabletSmallKey.hashCode() : 0);
		return result;
	}

	/**
	 * Every setter mutates the single product made in the constructor and returns the Builder for
	 * chaining. build() returns that same instance rather than a copy.
	 */
	static class Builder {

		private NativeConfigImpl product;

		Builder() {
			product = new NativeConfigImpl();
		}

		public NativeConfigImpl build() {
			return product;
		}

		Builder setEnabled(boolean enabled) {
			product.enabled = enabled;
			return this;
		}

		Builder setPhoneKey(String phoneKey) {
			product.phoneKey = phoneKey;
			return this;
		}

		Builder setPhoneSmallKey(String phoneSmallKey) {
			product.phoneSmallKey = phoneSmallKey;
			return this;
		}

		Builder setTabletKey(String tabletKey) {
			product.tabletKey = tabletKey;
			return this;
		}

		Builder setTabletSmallKey(String tabletSmallKey) {
			product.tabletSmallKey = tabletSmallKey;
			return this;
		}
	}
}
