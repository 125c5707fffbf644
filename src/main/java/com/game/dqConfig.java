/*
 * SDK configuration constants; dqPlatform passes APP_CODE and APP_KEY to Sdk.init, both on direct
 * init and after the permission request.
 */
package com.game;

public class dqConfig {
    /**
     * Sdk后台分配的appID
     */
    public static final int APP_ID = 0;
    public static final String APP_CODE = "YOUR_APP_CODE";
    /**
     * sdk后台分配的appKey
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * 支付验签的公钥
     */
    public static final String PAY_RSA_PUBLIC = "YOUR_PAY_RSA_PUBLIC_KEY";
}
