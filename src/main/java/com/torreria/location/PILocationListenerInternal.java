package com.torreria.location;

import android.os.Bundle;

/**
 * A location listener that also hears the providers' status changes.
 */
public interface PILocationListenerInternal extends PILocationListener {

    void onStatusChanged(int status, Bundle extras);
}
