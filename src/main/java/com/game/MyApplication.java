/*
 * Application class that only inherits QuickSdkApplication's startup behavior.
 */
package com.game;

import com.quicksdk.QuickSdkApplication;

public class MyApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
