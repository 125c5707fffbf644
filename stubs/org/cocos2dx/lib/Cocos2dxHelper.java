/*
 * Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib). The engine's sensor input is
 * not part of this project: init and enableAccelerometer only log.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    public static void init(Activity activity) {
        Log.d(TAG, "init " + activity.getClass().getName());
    }

    public static void enableAccelerometer() {
        Log.d(TAG, "enableAccelerometer");
    }
}
