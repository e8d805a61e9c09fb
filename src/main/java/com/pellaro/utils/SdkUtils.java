/*
 * Fills two static fields; both stay null until init has run.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app and device data that the init's requests send.
 */
public class SdkUtils {
    public static String version;
    public static String device;

    public static void init(Context context) {
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found leaves an empty version rather than null.
            version = "";
        }
        // Manufacturer and model are joined by one space.
        device = Build.MANUFACTURER + " " + Build.MODEL;
    }
}
