/*
 * Produces a hex MD5 hash that identifies the device for test ads. A hash already stored in
 * private shared preferences is used first. Otherwise the helper reads an Android ID and an
 * advertising ID from an attribution content provider and hashes the first non-empty one, or a
 * random UUID when both are missing.
 */
package com.brivirel.ads.advertiser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

public class FacebookTestAdsHelper {

    private static final String DEVICE_HASH = "deviceIdHash";
    private static final String FB_ADS_PREFS = "FBAdPrefs";

    private static final Uri URI = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");

    public static String getTestDeviceHash(Context context) {
        String deviceHash = context.getSharedPreferences(FB_ADS_PREFS, Context.MODE_PRIVATE)
                .getString(DEVICE_HASH, null);
        // A missing or empty stored hash triggers resolution, and the Android ID is preferred over
        // the advertising ID.
        if (TextUtils.isEmpty(deviceHash)) {
            AdsInfo adsInfo = resolveAdsInfo(context.getContentResolver());
            if (!TextUtils.isEmpty(adsInfo.androidId)) {
                deviceHash = HashMaker.md5Hash(adsInfo.androidId);
            } else if (!TextUtils.isEmpty(adsInfo.aid)) {
                deviceHash = HashMaker.md5Hash(adsInfo.aid);
            } else {
                // Each call that reaches this branch hashes a fresh UUID, so it returns a
                // different value every time.
                deviceHash = HashMaker.md5Hash(UUID.randomUUID().toString());
            }
        }
        return deviceHash;
    }

    /**
     * Reads only the first row. Any exception, a null cursor or an empty result all produce an
     * AdsInfo with null IDs, and the finally block closes the cursor on every path.
     */
    private static AdsInfo resolveAdsInfo(ContentResolver contentResolver) {
        AdsInfo adsInfo = null;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(URI, new String[]{"aid", "androidid", "limit_tracking"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String aid = cursor.getString(cursor.getColumnIndex("aid"));
                String androidid = cursor.getString(cursor.getColumnIndex("androidid"));
                // Boolean.valueOf is true only for the text "true", ignoring case; null or any
                // other text gives false.
                Boolean limit_tracking = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("limit_tracking")));
                adsInfo = new AdsInfo(aid, androidid, limit_tracking);
            }
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (adsInfo == null) {
            adsInfo = new AdsInfo(null, null, false);
        }
        return adsInfo;
    }

    private static class AdsInfo {
        String aid;
        String androidId;
        boolean limitTracking;

        AdsInfo(String aid, String androidId, boolean limitTracking) {
            this.aid = aid;
            this.androidId = androidId;
            this.limitTracking = limitTracking;
        }
    }

    private static class HashMaker {
        /**
         * Hashing failures, including a null input, are caught, so the method returns null instead
         * of throwing.
         */
        public static String md5Hash(String in) {
            String hash = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] md5 = digest.digest(in.getBytes("utf-8"));
                if (md5 != null) {
                    hash = transform(md5);
                }
            } catch (Exception ignore) {
            }
            return hash;
        }

        private static String transform(byte[] hash) {
            StringBuilder stringBuilder = new StringBuilder();
            for (byte aHash : hash) {
                // Adding 0x100 forces three hex digits, and dropping the first leaves exactly two.
                // For example, 0x0A becomes "10a" and then "0a", and -1 becomes "1ff" and then
                // "ff". The 16 digest bytes therefore give 32 characters.
                String s = Integer.toString((aHash & 0xFF) + 0x100, 16).substring(1);
                stringBuilder.append(s);
            }
            return stringBuilder.toString();
        }
    }
}
