/*
 * Reads device facts for the game as plain strings or numbers. The facts cover the Android ID,
 * Wi-Fi MAC, screen size in pixels, SIM operator, connection type and screen density, plus a
 * permission check. Getters that go through resources or the content resolver use the context they
 * are given. The three that need a system service read appContext and ignore their argument, so
 * only those depend on init having run.
 */
package com.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

/**
 * Device facts for the game. init must run first: the system services are taken from the
 * application context it keeps, so none holds on to an activity.
 */
public class CommonUtil {
    private static Context appContext;

    public static void init(Context context) {
        // Calling init again only replaces the kept context, and any context of the app leads to
        // the same application context.
        appContext = context.getApplicationContext();
    }

    /**
     * True when the permission is not granted yet, so the caller has to request it.
     */
    public static boolean checkPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static String getDeviceID(Context context) {
        // The ID is read through the passed context's resolver, so it does not depend on init; a
        // test can plant it with Settings.Secure.putString, as GameActivityTest does.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacID(Context context) {
        // The WifiManager comes from appContext, not from the context argument, so a test must set
        // the connection info on the application context's manager.
        WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * Width and height in pixels, such as "1080*1920".
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Display metrics follow the current orientation, so the same phone turned to landscape
        // gives width and height swapped, such as "1920*1080".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * The SIM's operator as MCC and MNC, such as "46000".
     */
    public static String getSimOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // As with getMacID, the TelephonyManager is taken from appContext and the argument is
        // unused.
        return telephony.getSimOperator();
    }

    /**
     * "none" without a connected network, else "wifi" or "mobile".
     */
    public static String getNetwork(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, and a network that is
        // only connecting is not connected; both cases give "none".
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than TYPE_WIFI, such as ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static float getDensity(Context context) {
        // Density is the scale against 160 dpi, so a 480 dpi screen gives 3.0.
        return context.getResources().getDisplayMetrics().density;
    }
}
