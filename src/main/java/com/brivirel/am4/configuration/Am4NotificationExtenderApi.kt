package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationFactory

/**
 * Interface which contains necessary information which can be used in notification extender.
 */
interface Am4NotificationExtenderApi {

  /** Gets an instance of configured NotificationFactory. */
  fun notificationFactory(): NotificationFactory
}
