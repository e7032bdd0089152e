/*
 * Collects the string keys under which user and device properties are named, as one Kotlin object
 * of read-only String values. Callers read these fields instead of writing literals, so changing a
 * value here changes the key for every use that goes through this object.
 */
package com.brivirel.am4.core

object UserPropertiesKeys {
    val idfa: String = "idfa"
    val idfv: String = "idfv"
    val isAdvertisingTrackingEnabled: String = "is_advertising_tracking_enabled"
    val bundleId: String = "bundle_id"
    val buildVersion: String = "build_version"
    val appVersion: String = "app_version"
    val deviceType: String = "device_type"
    val deviceName: String = "device_name"
    val deviceModel: String = "device_model"
    val osName: String = "os_name"
    val osBuild: String = "os_build"
    val osVersion: String = "os_version"
    val languageCode: String = "language_code"
    val countryCode: String = "country_code"
    val region: String = "region"
    /**
     * The stored key is am_ip_country, not am_country, so the field name does not match its value.
     */
    val amCountry: String = "am_ip_country"
    val hardwareName: String = "hardware_name"
    val sdkVersion: String = "sdk_version"
    val timeZone: String = "time_zone"
    val timeZoneId: String = "time_zone_id"
    val localeId: String = "locale_id"
    val preferredLocaleId: String = "preferred_locale_id"
    val preferredLanguage: String = "preferred_language"
    val carrierName: String = "carrier_name"
    val carrierIso: String = "carrier_iso"
    val originalAppVersion: String = "original_app_version"
    val promotionalPushConsent: String = "promotional_push_consent"
    val promotionalEmailConsent: String = "promotional_email_consent"
    val adjustTrackerToken: String = "adjust_tracker_token"
    val adjustTrackerName: String = "adjust_tracker_name"
    val adjustNetwork: String = "adjust_network"
    val adjustCampaign: String = "adjust_campaign"
    val adjustAdgroup: String = "adjust_adgroup"
    val adjustCreative: String = "adjust_creative"
    val adjustClickLabel: String = "adjust_click_label"
    val adjustAdid: String = "adjust_adid"
    val pushToken: String = "push_token"
    val fcmToken: String = "fcm_token"
    val firebaseInstanceId: String = "firebase_instance_id"
    val storeCountry: String = "store_country"
    val storeCurrency: String = "store_currency"
    val ldTrackId: String = "ld_track_id"
    /**
     * Unlike most keys here, these two values contain a space and capital letters, so anything
     * matching them must use them exactly as written.
     */
    val renewStatus: String = "Renew Status"
    val subscriptionStatus: String = "Subscription Status"
    val subscriptionCancelReason: String = "subscription_cancel_reason"
    val inAppPurposes: String = "inapp_purposes"
    /**
     * The values of productId and screenId carry an am_subs_ prefix that their field names leave
     * out.
     */
    val productId: String = "am_subs_product_id"
    val screenId: String = "am_subs_screen_id"
    val amClientSubscriptionStatus: String = "am_client_subscription_status"
    val amUserDataEmail: String = "am_user_data_email"
}
