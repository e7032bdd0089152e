package com.torreria.maps;

import androidx.annotation.NonNull;

/**
 * Interface definition for a callback to be invoked when the venue camera has been updated.
 */
public interface CameraCallback {

    /**
     * Called when the venue camera is updated.
     */
    void onCameraSet(@NonNull com.torreria.maps.Venue venue);
}
