/*
 * Builds the initialization analytics request. build() fills the common query parameters, captures
 * device, app and permission state in an InitializationAnalyticsData, and wraps it as a
 * one-element array in the POST body. The capture happens at build time, not when the call
 * executes. Each probe maps its outcome to a fixed string and falls back to "denied", "false" or
 * "undetermined" when a permission is missing, hardware is absent or a system call throws.
 */
package com.torreria.net2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.torreria.PIContext;
import com.torreria.internal.utils.BuildUtils;
import com.torreria.internal.utils.DevIdUtils;

/**
 * Package-private. The webservice facade creates it with the advertising id that the builder
 * requires at construction.
 */
class PostInitializeAnalyticBuilder extends RequestBuilder<PostInitializeAnalyticBuilder> {

    private static final String API_VERSION = "v1.5";

    private final DevIdUtils.AdvertisingId advertisingId;

    PostInitializeAnalyticBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI,
                                  @NonNull PIContext piContext,
                                  @NonNull DevIdUtils.AdvertisingId advertisingId) {
        super(pointInsideRESTAPI, piContext);
        this.advertisingId = advertisingId;
    }

    @NonNull
    public PICall<Void> build(@NonNull final Context context) {
        // Runs before getQueryParams() is read below, in the same order as the other builders.
        super.buildQueryParams(context);

        // Values reflect device state at the moment build() runs, not when the returned call
        // executes.
        InitializationAnalyticsData initializationAnalyticsData = new InitializationAnalyticsData(context, advertisingId);

        // The body always carries exactly one record, wrapped in a one-element array.
        return new PICall<Void>(getRESTAPI().postInitializeAnalytic(API_VERSION,
                getQueryParams(),
                new AnalyticsPOSTData<InitializationAnalyticsData>(
                        new InitializationAnalyticsData[]{initializationAnalyticsData})));
    }

    @NonNull
    @Override
    protected PostInitializeAnalyticBuilder getThis() {
        // Returns this typed as the subclass so the inherited setters can be chained.
        return this;
    }

    /**
     * Value object model to support JSON format for this feed.
     */
    static class InitializationAnalyticsData {

        final String libName;
        final String libVersion;
        final String devModel;
        final String osName;
        final String osVersion;
        final String appName;
        final String appVersion;
        /**
         * Copied directly from the advertising-id result's status and id.
         */
        final String advertisingTrackingEnabled;
        final String advertisingIdentifier;
        /**
         * Not final because both the try and the catch below assign it, which Java does not allow
         * for a final field.
         */
        String locationEnabled;
        final String locationAuthorization;
        final String onWifi;
        final String bluetoothState;
        final String cameraPermission;
        final String microphonePermission;
        final String notificationsOn;

        @SuppressWarnings("MissingPermission")
        InitializationAnalyticsData(@NonNull Context context,
                                           @NonNull DevIdUtils.AdvertisingId advertisingId) {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            this.libName = "PIMapsLib";
            this.libVersion = "5.10.1";
            this.devModel = Build.MODEL;
            this.osName = "Android";
            // SDK level as text, for example 33 becomes "33", not a release name.
            this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
            this.appName = BuildUtils.sAppName;
            this.appVersion = BuildUtils.sAppVersionLabel;
            this.advertisingTrackingEnabled = advertisingId.status;
            this.advertisingIdentifier = advertisingId.id;
            // "true" if either the GPS or the network provider is enabled. A null manager or any
            // exception from these checks gives "false".
            try {
                this.locationEnabled = String.valueOf(
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            } catch (Exception e) {
                this.locationEnabled = "false";
            }
            this.locationAuthorization = getLocationAuth(context);
            this.onWifi = getWifiState(context);
            this.bluetoothState = getBlueToothState(context);
            this.cameraPermission = getCameraPerm(context);
            this.microphonePermission = getMicPerm(context);
            // "true" or "false" depending on whether the app's notifications are enabled.
            this.notificationsOn = String.valueOf(NotificationManagerCompat.from(context).areNotificationsEnabled());
        }

        /**
         * No default adapter gives "unsupported". With BLUETOOTH granted, the result is
         * "available" when the adapter is on and "off" otherwise. A missing grant or any exception
         * gives "denied".
         */
        private static String getBlueToothState(@NonNull Context context) {
            try {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    return "unsupported";
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (bluetoothAdapter.isEnabled()) {
                        return "available";
                    }
                    return "off";
                }
                return "denied";
            } catch (Exception e) {
                return "denied";
            }
        }

        /**
         * Without the camera feature the result is "undetermined" whatever the permission. With
         * it, the CAMERA grant decides between "available" and "denied".
         */
        private static String getCameraPerm(@NonNull Context context) {
            if (isCameraAvailable(context)) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    return "available";
                } else {
                    return "denied";
                }
            }
            return "undetermined";
        }

        /**
         * Fine location is checked first, so an app holding both grants reports "fine". Holding
         * neither gives "undetermined".
         */
        private static String getLocationAuth(@NonNull Context context) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                return "fine";
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                return "coarse";
            } else {
                return "undetermined";
            }
        }

        /**
         * Same rule as the camera probe, with the microphone feature and the RECORD_AUDIO grant.
         */
        private static String getMicPerm(@NonNull Context context) {
            if (isMicAvailable(context)) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    return "available";
                } else {
                    return "denied";
                }
            }
            return "undetermined";
        }

        /**
         * Without ACCESS_WIFI_STATE the result is "denied". Otherwise it is the radio's enabled
         * flag as "true" or "false", which says whether Wi-Fi is switched on, not whether it is
         * connected. Any exception also yields "denied".
         */
        private static String getWifiState(@NonNull Context context) {
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return "denied";
                } else {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    boolean state = wifiManager.isWifiEnabled();
                    return String.valueOf(state);
                }
            } catch (Exception e) {
                return "denied";
            }
        }

        /**
         * hasSystemFeature reports whether the hardware feature is declared, independent of
         * permission or current use.
         */
        private static boolean isCameraAvailable(@NonNull Context context) {
            return context.getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA);
        }

        private static boolean isMicAvailable(@NonNull Context context) {
            return context.getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        }
    }
}
