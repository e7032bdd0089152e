package com.brivirel.am4.configuration

import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.android.analytics.DataCollectionConsent

/**
 * Holds the user's promotional consents, stored as user properties.
 *
 * @property pushConsent Setup or get the promotional push user consent.
 * @property emailConsent Setup or get the promotional email user consent.
 */
object AppMessages4Consent {

  /**
   * Both consents are read and written through ConsentDelegate, each under its own user property
   * key.
   */
  var pushConsent: DataCollectionConsent by ConsentDelegate(UserPropertiesKeys.promotionalPushConsent)
  var emailConsent: DataCollectionConsent by ConsentDelegate(UserPropertiesKeys.promotionalEmailConsent)
}
