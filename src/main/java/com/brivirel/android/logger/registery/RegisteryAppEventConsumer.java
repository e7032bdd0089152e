/*
 * Event consumer that also reports which registry flavor it belongs to.
 */
package com.brivirel.android.logger.registery;

import com.brivirel.android.logger.consumer.AppEventConsumer;

public interface RegisteryAppEventConsumer extends AppEventConsumer {

	RegisteryFlavor provideRegisteryFlavor();

}
