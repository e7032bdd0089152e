/*
 * Exposes Android system services as read-only extension properties on Context, so callers can
 * write context.alarmService instead of calling getSystemService with a name constant and casting
 * the result. Every property except wifiService calls getSystemService on the receiver itself,
 * passes one Context constant, and casts the result with the non-null `as`. Nothing is cached or
 * shared between properties. Each read runs the lookup again, so a caller that uses a manager
 * repeatedly can keep the returned reference. Any Context can be the receiver, and the receiver
 * decides which context the manager is bound to.
 */
package com.brivirel.ktandroid.platform.content

import android.accounts.AccountManager
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.WallpaperManager
import android.app.admin.DevicePolicyManager
import android.app.job.JobScheduler
import android.app.usage.NetworkStatsManager
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothManager
import android.content.ClipboardManager
import android.content.Context
import android.content.RestrictionsManager
import android.content.pm.LauncherApps
import android.content.pm.ShortcutManager
import android.hardware.ConsumerIrManager
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.hardware.fingerprint.FingerprintManager
import android.hardware.input.InputManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.media.midi.MidiManager
import android.media.projection.MediaProjectionManager
import android.media.session.MediaSessionManager
import android.media.tv.TvInputManager
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import android.net.wifi.aware.WifiAwareManager
import android.net.wifi.p2p.WifiP2pManager
import android.nfc.NfcManager
import android.os.BatteryManager
import android.os.DropBoxManager
import android.os.HardwarePropertiesManager
import android.os.PowerManager
import android.os.UserManager
import android.os.Vibrator
import android.os.health.SystemHealthManager
import android.os.storage.StorageManager
import android.print.PrintManager
import android.telecom.TelecomManager
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager
import android.view.inputmethod.InputMethodManager
import android.view.textclassifier.TextClassificationManager
import android.view.textservice.TextServicesManager

/**
 * The cast is the unsafe `as` to a non-null type. If getSystemService returns null, for example
 * when the name is not a supported service on the running platform, the property throws rather
 * than returning null. Callers that must cope with an absent service need their own nullable
 * lookup. The same holds for every getter below.
 */
val Context.accessibilityService: AccessibilityManager
    get() = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

val Context.accountService: AccountManager
    get() = getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

val Context.activityService: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

val Context.alarmService: AlarmManager
    get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

val Context.appWidgetService: AppWidgetManager
    get() = getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager

val Context.appOpsService: AppOpsManager
    get() = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

val Context.audioService: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

val Context.batteryService: BatteryManager
    get() = getSystemService(Context.BATTERY_SERVICE) as BatteryManager

val Context.bluetoothService: BluetoothManager
    get() = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

val Context.captioningService: CaptioningManager
    get() = getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

val Context.carrierConfigService: CarrierConfigManager
    get() = getSystemService(Context.CARRIER_CONFIG_SERVICE) as CarrierConfigManager

val Context.clipboardService: ClipboardManager
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

val Context.connectivityService: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

val Context.consumerIrService: ConsumerIrManager
    get() = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

val Context.devicePolicyService: DevicePolicyManager
    get() = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

val Context.displaySerivce: DisplayManager
    get() = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

val Context.downloadSerivce: DownloadManager
    get() = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

val Context.dropBoxSerivce: DropBoxManager
    get() = getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager

/**
 * FingerprintManager is hardware-backed, like several other managers here, and is present only
 * where the platform provides it. On a device without it the lookup can yield null, and this
 * getter then throws instead of handing back null.
 */
val Context.fingerprintService: FingerprintManager
    get() = getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

val Context.hardwarePropertiesService: HardwarePropertiesManager
    get() = getSystemService(Context.HARDWARE_PROPERTIES_SERVICE) as HardwarePropertiesManager

val Context.inputMethodService: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

val Context.inputService: InputManager
    get() = getSystemService(Context.INPUT_SERVICE) as InputManager

val Context.jobSchedulerService: JobScheduler
    get() = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

val Context.keyguardService: KeyguardManager
    get() = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

val Context.launcherAppsService: LauncherApps
    get() = getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

/**
 * The inflater comes from the receiver's own getSystemService. Reading this property on an
 * Activity and on the application context can therefore give inflaters bound to different
 * contexts. Choose the receiver whose resources and theme the inflated views should use.
 */
val Context.layoutInflaterService: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

val Context.locationService: LocationManager
    get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

val Context.mediaProjectionService: MediaProjectionManager
    get() = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

/**
 * MEDIA_ROUTER_SERVICE is cast to the MediaRouter class itself rather than to a separate manager
 * type, so the property type follows that.
 */
val Context.mediaRouterService: MediaRouter
    get() = getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter

val Context.mediaSessionService: MediaSessionManager
    get() = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

val Context.midiService: MidiManager
    get() = getSystemService(Context.MIDI_SERVICE) as MidiManager

val Context.networkStatsService: NetworkStatsManager
    get() = getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

val Context.nfcService: NfcManager
    get() = getSystemService(Context.NFC_SERVICE) as NfcManager

val Context.notificationService: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.nsdService: NsdManager
    get() = getSystemService(Context.NSD_SERVICE) as NsdManager

val Context.powerService: PowerManager
    get() = getSystemService(Context.POWER_SERVICE) as PowerManager

val Context.printService: PrintManager
    get() = getSystemService(Context.PRINT_SERVICE) as PrintManager

val Context.restrictionsService: RestrictionsManager
    get() = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager

val Context.searchService: SearchManager
    get() = getSystemService(Context.SEARCH_SERVICE) as SearchManager

val Context.sensorService: SensorManager
    get() = getSystemService(Context.SENSOR_SERVICE) as SensorManager

val Context.shortcutService: ShortcutManager
    get() = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

/**
 * storageService and storageStatsService below use different constants and return unrelated types.
 * They are two independent lookups, and one does not derive from the other.
 */
val Context.storageService: StorageManager
    get() = getSystemService(Context.STORAGE_SERVICE) as StorageManager

val Context.storageStatsService: StorageStatsManager
    get() = getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

val Context.systemHealthService: SystemHealthManager
    get() = getSystemService(Context.SYSTEM_HEALTH_SERVICE) as SystemHealthManager

val Context.telecomService: TelecomManager
    get() = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

val Context.telephonyService: TelephonyManager
    get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

/**
 * This reads TELEPHONY_SUBSCRIPTION_SERVICE and returns a SubscriptionManager. telephonyService
 * just above reads TELEPHONY_SERVICE instead, and the two are separate lookups with no shared
 * state.
 */
val Context.telephonySubscrptionService: SubscriptionManager
    get() = getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

val Context.textClassificationService: TextClassificationManager
    get() = getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager

val Context.textServicesManagerService: TextServicesManager
    get() = getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE) as TextServicesManager

val Context.tvInputService: TvInputManager
    get() = getSystemService(Context.TV_INPUT_SERVICE) as TvInputManager

val Context.uiModeService: UiModeManager
    get() = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

val Context.usageStatsService: UsageStatsManager
    get() = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

val Context.usbService: UsbManager
    get() = getSystemService(Context.USB_SERVICE) as UsbManager

val Context.userService: UserManager
    get() = getSystemService(Context.USER_SERVICE) as UserManager

/**
 * VIBRATOR_SERVICE yields the Vibrator object directly rather than a manager that wraps it, so the
 * property type is Vibrator.
 */
val Context.vibratorService: Vibrator
    get() = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

val Context.wallpaperService: WallpaperManager
    get() = getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager

val Context.wifiAwareService: WifiAwareManager
    get() = getSystemService(Context.WIFI_AWARE_SERVICE) as WifiAwareManager

/**
 * This getter and wifiAwareService still resolve through the receiver directly. Only wifiService
 * below redirects to applicationContext, so the three Wi-Fi properties can be bound to different
 * contexts when read on the same receiver.
 */
val Context.wifiP2pService: WifiP2pManager
    get() = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager

/**
 * Unlike every other getter in the file, this one resolves through applicationContext. The
 * WifiManager is therefore obtained from the application-wide context whatever the receiver is,
 * and keeping the returned reference does not keep an Activity or other short-lived receiver
 * reachable. Reading it on an Activity and on the application gives managers from the same
 * context.
 */
val Context.wifiService: WifiManager
    get() = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

/**
 * There is no applicationContext redirect here. The window manager comes from the receiver, so on
 * an Activity it is the one tied to that Activity's window, which differs from the one obtained on
 * the application context.
 */
val Context.windowService: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
