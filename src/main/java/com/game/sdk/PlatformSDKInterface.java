/*
 * Contract for a platform SDK that GameSDKProxy drives. Script requests such as login and pay are
 * forwarded to it, along with Activity lifecycle, activity result, permission and configuration
 * events.
 */
package com.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface PlatformSDKInterface {
	public void onCreate(SandglassActivity activity);

    /**
     * GameSDKProxy.changeOrientation sends nothing to the script while this returns false.
     */
    public boolean sdkIsInit();

	public void initSDK(String params);

	public void login(String params);

	public void logout(String params);

	public void pay(String params);

	public void exitGame();

	public void submitData(String params);

	public void showAccountCenter(String params);

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onRestart();

	public void onDestroy();

	public void onNewIntent(Intent intent);

	public void onConfigurationChanged(Configuration config);

	public void onSaveInstanceState(Bundle outState);

	public void onRestoreInstanceState(Bundle savedInstanceState);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void afterPay(String params);

	/**
	 * GameSDKProxy calls this on the UI thread once per back-key release.
	 */
	public void onBackPressed(String params);

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults);

	public void setPayCbUrl(String payCbUrl);
}
