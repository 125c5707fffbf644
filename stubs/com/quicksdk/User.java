/*
 * Stand-in for the QuickSDK channel SDK (com.quicksdk), a sign-in and billing service that is not
 * rebuilt here: see QuickSDK.java.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Signs a guest in once the SDK is initialised; role data is logged under the tag "User". */
public class User {
    private static final String TAG = "User";
    private static final User INSTANCE = new User();

    UserInfo userInfo;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().initialized) {
            QuickSDK.getInstance().loginNotifier.onFailed("SDK is not initialised", "");
            return;
        }
        UserInfo guest = new UserInfo();
        guest.setUID(UUID.randomUUID().toString());
        guest.setUserName("guest-" + guest.getUID().substring(0, 8));
        guest.setToken(UUID.randomUUID().toString());
        userInfo = guest;
        QuickSDK.getInstance().loginNotifier.onSuccess(guest);
    }

    public void logout(Activity activity) {
        if (userInfo == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("nobody is logged in", "");
            return;
        }
        userInfo = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i(TAG, (isCreate ? "create role " : "update role ") + roleInfo);
    }
}
