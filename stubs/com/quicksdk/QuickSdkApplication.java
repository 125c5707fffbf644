/*
 * Stand-in for the QuickSDK channel SDK (com.quicksdk), a sign-in and billing service that is not
 * rebuilt here: see QuickSDK.java.
 */
package com.quicksdk;

import android.app.Application;
import android.util.Log;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("QuickSdkApplication", "onCreate");
    }
}
