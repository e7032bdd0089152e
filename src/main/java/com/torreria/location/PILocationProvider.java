package com.torreria.location;

import androidx.annotation.Nullable;

import com.torreria.maps.PILocation;
import com.torreria.net.requestor.PIError;

/**
 * Listeners are typed by T, so add and remove accept only this provider's listener type.
 */
public interface PILocationProvider<T extends PILocationListener> {

    /**
     * Set Location provider precision
     *
     * @param precision precision level of this provider
     */
    void setPrecision(int precision);

    /**
     * Get the Location provider precision
     *
     * @return precision
     */
    int getPrecision();

    String getName();

    abstract boolean supportsPrecision();

    boolean hasLocationListeners();

    boolean isLocationEnabled();

    boolean enableLocation();

    void disableLocation();

    void removeAllLocationListeners();

    void addLocationListener(T listener);

    void removeLocationListener(T listener);

    @Nullable
    PILocation getLastKnownLocation();

    /**
     * An implementation may throw PIError instead of returning false, as the network provider
     * does.
     */
    boolean isRequiredHardwareEnabled() throws PIError;

    boolean meetsCriteria(PICriteria criteria);

}
