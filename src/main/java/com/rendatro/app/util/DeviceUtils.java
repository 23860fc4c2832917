/*
 * Groups device, build and threading helpers: version comparison against the fixed app version,
 * map copying, a blocking sleep, main-thread dispatch through a shared main-looper Handler, and
 * lookups of device identifiers. The device key and the advertising id are cached after their
 * first successful read, the first in AppPrefs and the second in a static field.
 */
package com.rendatro.app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.prefs.AppPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String advertisingId;

    public static int compareWithAppVersion(String otherVersion) {
        return compareVersions(getAppVersion(), otherVersion);
    }

    /**
     * Compares dot-separated numeric parts from left to right; if the common parts match, the
     * longer version is greater, so "1.3" vs "1.3.0" gives -1 and "1.10" vs "1.9" gives 1. A blank
     * side gives 0, and a non-numeric part makes Integer.valueOf throw NumberFormatException.
     */
    public static int compareVersions(String version1, String version2) {
        int result = 0;
        if (!StringUtils.isBlank(version1) && !StringUtils.isBlank(version2)) {
            String[] versionArray1 = version1.split("\\.");
            String[] versionArray2 = version2.split("\\.");
            int parts = Math.min(versionArray1.length, versionArray2.length);
            for (int i = 0; i < parts; i++) {
                int v1 = Integer.valueOf(versionArray1[i]);
                int v2 = Integer.valueOf(versionArray2[i]);
                if (v1 < v2) {
                    result = -1;
                    break;
                } else if (v1 > v2) {
                    result = 1;
                    break;
                }
            }
            if (result == 0) {
                if (versionArray1.length != versionArray2.length) {
                    result = (versionArray1.length > versionArray2.length) ? 1 : -1;
                }
            }
        }
        return result;
    }

    /**
     * Null or empty lists are dropped. Each kept list is a new ArrayList, so callers can change it
     * without touching the original, but the elements are shared.
     */
    public static <K, T> HashMap<K, List<T>> copyNonEmptyLists(Map<K, List<T>> originalMap) {
        HashMap<K, List<T>> result = new HashMap<>();
        if (!StringUtils.isEmptyMap(originalMap)) {
            for (Map.Entry<K, List<T>> entry : originalMap.entrySet()) {
                List<T> currentList = entry.getValue();
                if (StringUtils.isEmptyList(currentList))
                    continue;
                List<T> newList = new ArrayList<>(currentList);
                result.put(entry.getKey(), newList);
            }
        }
        return result;
    }

    public static void sleepMillis(int millis) {
        // Nothing else counts this latch down, so await returns after the full timeout; an
        // interrupt ends the wait early and is only logged.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        try {
            countDownLatch.await(millis, TimeUnit.MILLISECONDS);
            countDownLatch.countDown();
        } catch (InterruptedException e) {
            Logger.logValues(e);
        }
    }

    /**
     * On the main thread the runnable runs before this returns; on any other thread it is queued
     * and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isOnMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static boolean isDevModeEnabled() {
        return false;
    }

    public static boolean isLowRamDevice(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // isLowRamDevice exists only from KitKat on, so older versions count as low-RAM and
        // short-circuit before the call.
        return activityManager == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || activityManager.isLowRamDevice();
    }

    public static boolean isPreviewBuild() {
        return false;
    }

    public static boolean isProductionBuild() {
        return true;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String androidDeviceKey = AppPrefs.getDeviceKey();
        // If ANDROID_ID itself comes back blank, nothing useful is cached and the lookup repeats
        // on the next call.
        if (StringUtils.isBlank(androidDeviceKey)) {
            androidDeviceKey = Settings.Secure.getString(RendatroApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            AppPrefs.setDeviceKey(androidDeviceKey);
        }
        return androidDeviceKey;
    }

    public static String getAppVersion() {
        return "1.3.0";
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getAdvertisingId() {
        // A failed lookup stores an empty string, which isBlank treats as unset, so the next call
        // retries. getAdvertisingIdInfo blocks, and on the main thread it throws
        // IllegalStateException, one of the caught types.
        if (StringUtils.isBlank(advertisingId)) {
            try {
                AdvertisingIdClient.Info advertisingIdInfo =
                        AdvertisingIdClient.getAdvertisingIdInfo(RendatroApp.instance);
                advertisingId = advertisingIdInfo.getId();
            } catch (IOException | IllegalStateException |
                    GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                Logger.logException(e);
                Logger.logExceptionMessage(e, "googleAdsId.not.found");
                advertisingId = "";
            }
        }
        return advertisingId;
    }

    public static boolean isOnMainThread() {
        Looper myLooper = Looper.myLooper();
        // Threads without a Looper get null here and count as not main.
        return myLooper != null && myLooper == Looper.getMainLooper();
    }
}
