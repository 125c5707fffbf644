/*
 * Stand-in for the QuickSDK channel SDK (com.quicksdk), a sign-in and billing service that is not
 * rebuilt here: see QuickSDK.java.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** No billing service is here: each order is logged under the tag "Payment" and stays unpaid. */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("Payment", "pay " + orderInfo + " role " + roleInfo);
        // Fails each order before returning, whereas the real SDK answers after its payment flow.
        QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
    }
}
