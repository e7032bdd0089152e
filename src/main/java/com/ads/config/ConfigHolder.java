package com.ads.config;

import androidx.annotation.NonNull;

import com.brivirel.ads.AdLogger;
import com.google.gson.JsonDeserializer;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Holds the current config of one ad format. A new config replaces the held one and, when it
 * differs, {@link #CONFIG_UPDATED} is emitted to the observers of {@link #asObservable()}.
 *
 * @param <T> the config value class the JSON section is read into.
 */
public abstract class ConfigHolder<T extends Config> implements Config {

    /**
     * Emitted each time the held config is replaced by a different one.
     */
    public static final int CONFIG_UPDATED = 100;

    protected final String mTag;
    protected final DeviceInfo mDeviceInfo;
    protected volatile T mConfig;

    private final Subject<Integer> mUpdates = PublishSubject.<Integer>create().toSerialized();

    protected ConfigHolder(@NonNull String tag, @NonNull DeviceInfo deviceInfo, @NonNull T initialConfig) {
        mTag = tag;
        mDeviceInfo = deviceInfo;
        mConfig = initialConfig;
    }

    /**
     * @return the deserializer that reads this format's JSON section.
     */
    public abstract JsonDeserializer<T> getDeserializer();

    /**
     * @return the class the deserializer is registered for.
     */
    @SuppressWarnings("unchecked")
    public Class<T> getDeserializableClass() {
        return (Class<T>) mConfig.getClass();
    }

    public void setConfig(@NonNull T config) {
        if (config.equals(mConfig)) {
            AdLogger.log(mTag, "config not changed");
            return;
        }
        mConfig = config;
        AdLogger.logFormat(mTag, "config updated: %s", config);
        onUpdated();
        mUpdates.onNext(CONFIG_UPDATED);
    }

    /**
     * Called after a new config has been set, before observers are told.
     */
    protected void onUpdated() {
    }

    @Override
    public Observable<Integer> asObservable() {
        return mUpdates;
    }
}
