/*
 * Forwards app events and user properties to AppMessages4 and reports the AM4G registry flavor for
 * this consumer.
 */
package com.brivirel.android.logger.consumer

import com.brivirel.am4.AppMessages4
import com.brivirel.android.event.AppEvent
import com.brivirel.android.logger.registery.RegisteryAppEventConsumer
import com.brivirel.android.logger.registery.RegisteryFlavor

class AppMessages4EventConsumer : RegisteryAppEventConsumer {

    override fun provideRegisteryFlavor(): RegisteryFlavor {
        return RegisteryFlavor.AM4G
    }

    override fun setUserProperty(key: String, value: String?) {
        // A null value is skipped, so no call is ever made to clear a property.
        value?.also {
            AppMessages4.setUserProperty(key, it)
        }
    }

    override fun onEvent(event: AppEvent) {
        AppMessages4.event(event)
    }

}
