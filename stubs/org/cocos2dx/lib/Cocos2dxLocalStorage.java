/*
 * Stand-in for the Cocos2d-x engine's local storage (org.cocos2dx.lib), the key-value store that
 * the JS side reads. Items are kept in the SharedPreferences named "<db>.<table>" after init's
 * arguments, in the context of the running Cocos2dxActivity.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxLocalStorage {
    private static SharedPreferences sStorage;

    public static void init(String dbName, String tableName) {
        sStorage = Cocos2dxActivity.getContext()
                .getSharedPreferences(dbName + "." + tableName, Context.MODE_PRIVATE);
    }

    public static void setItem(String key, String value) {
        sStorage.edit().putString(key, value).apply();
    }
}
