/*
 * Stand-in for the Cocos2d-x JS engine's bridge (org.cocos2dx.lib). There is no JS engine here:
 * evalString logs the script under the tag "Cocos2dxJavascriptJavaBridge", so a run reads what
 * the JS side would have received.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
