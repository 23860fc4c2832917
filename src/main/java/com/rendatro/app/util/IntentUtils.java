/*
 * Opens the phone dialer, app store and web links. URLs go to openInCustomTab first. When no
 * Custom Tabs package is found or the launch fails, openUriWithFallback prefers other installed
 * apps that handle the link, and buildExternalAppIntent leaves this app out of that list. Market
 * links target this app's own store page, and openMarketOrDownload falls back to a download URL
 * when no store can open it.
 */
package com.rendatro.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import com.crashlytics.android.Crashlytics;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Version;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {

    /**
     * Copies viewIntent once for each enabled, exported activity outside this app's package. No
     * match gives null and one match gives that intent directly. Two or more give a chooser whose
     * main intent is the last match, with the rest offered as initial intents.
     */
    private static Intent buildExternalAppIntent(Context context, Intent viewIntent, Uri dataUri) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(viewIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> externalIntentsList = new ArrayList<>();
        String packageName = context.getPackageName();
        for (ResolveInfo resInfo : resInfoList) {
            ActivityInfo activityInfo = resInfo.activityInfo;
            if (activityInfo.enabled && activityInfo.exported &&
                    !activityInfo.packageName.equals(packageName)) {
                Intent externalIntent = new Intent(viewIntent);
                externalIntent.setPackage(activityInfo.packageName);
                externalIntent.setDataAndType(dataUri, viewIntent.getType());
                externalIntentsList.add(externalIntent);
            }
        }
        if (externalIntentsList.isEmpty()) {
            return null;
        }
        Intent mainIntent = externalIntentsList.remove(externalIntentsList.size() - 1);
        if (externalIntentsList.isEmpty()) {
            return mainIntent;
        }
        Intent chooserIntent = Intent.createChooser(mainIntent, null);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                externalIntentsList.toArray(new Intent[externalIntentsList.size()]));
        return chooserIntent;
    }

    public static void dialPhone(Activity activity) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; without a ready
        // SIM a toast is shown instead.
        if (DeviceUtils.hasSimCard(activity)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + AppPrefs.getCallCenterPhoneNumber()));
            activity.startActivity(intent);
        } else {
            DialogHelper.showToast(activity, R.string.toast_telephony_is_not_enable);
        }
    }

    private static void openInCustomTab(Activity activity, Uri uri) {
        String packageName = CustomTabsHelper.getCustomTabPackage(activity);
        int secondaryColor = activity.getResources().getColor(R.color.green);
        // A null package means no Custom Tabs browser was found, so the link goes straight to the
        // fallback.
        if (packageName != null) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(secondaryColor).setShowTitle(true).build();
            customTabsIntent.intent.setPackage(packageName);
            try {
                customTabsIntent.launchUrl(activity, uri);
                return;
            } catch (ActivityNotFoundException ignored) {
                // No Custom Tabs capable browser is available, fallback to external app
            }
        }

        // silent is true here, so openUriWithFallback never reaches its branch that calls back
        // into openInCustomTab, which would otherwise loop.
        openUriWithFallback(activity, uri, true);
    }

    public static void openInMarket(final Activity activity, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // The store page is always this app's own. marketPackage only picks which store opens it,
        // and only when that store is installed. No ActivityNotFoundException is caught here.
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        if (isPackageInstalled(activity, marketPackage)) {
            intent.setPackage(marketPackage);
        }
        activity.startActivity(intent);
    }

    private static void openUriWithFallback(Context context, Uri uri, boolean silent) {
        Intent internalIntent = new Intent(Intent.ACTION_VIEW, uri);
        internalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        internalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        Intent externalIntent = buildExternalAppIntent(context, internalIntent, uri);
        try {
            // Tries other apps first. With silent set it then uses the plain VIEW intent.
            // Otherwise it opens a Custom Tab when an Activity can be found for the context, or
            // the plain intent when none can. Any ActivityNotFoundException is swallowed.
            if (externalIntent != null)
                context.startActivity(externalIntent);
            else if (silent)
                context.startActivity(internalIntent);
            else {
                Activity activity = DialogHelper.getActivity(context);
                if (activity != null)
                    openInCustomTab(activity, uri);
                else {
                    context.startActivity(internalIntent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
            // Nothing can open the URI; ignore
        }
    }

    /**
     * Returns true when a store activity started. Otherwise it opens the version's download URL in
     * a Custom Tab, reports a non-fatal to Crashlytics and returns false.
     */
    public static boolean openMarketOrDownload(Activity activity, Version version) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            marketIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(marketIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            openUrl(activity, version.getLastVersionDownloadUrl());
            Crashlytics.logException(new IllegalStateException("no available market installed"));
            return false;
        }
    }

    public static boolean isAnyPackageInstalled(Activity activity, List<String> packages) {
        // A null or empty list counts as nothing installed.
        if (packages == null || packages.isEmpty())
            return false;
        for (String packageName : packages) {
            if (isPackageInstalled(activity, packageName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPackageInstalled(Context context, String marketPackage) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and any exception
            // counts as not installed.
            pm.getPackageInfo(marketPackage, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openUrl(Activity activity, String url) {
        openInCustomTab(activity, Uri.parse(url));
    }
}
