/*
 * Static bridge between the Cocos2d-x JavaScript layer and a platform SDK implementation. Script
 * requests such as initSDK, login or pay are posted to the UI thread and forwarded to the
 * PlatformSDKInterface. Results are built into JSON and sent back as a JavaScript call evaluated
 * on the GL thread; that call is queued while the activity is not resumed. Activity lifecycle
 * events are passed straight through. onCreate must run first, since every method reads the static
 * activity and sdkPlat it sets.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;

import com.DorsaZo.DorsaZo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSDKProxy {

	public static final String TAG = "GameSDKProxy";
	/**
	 * Set by onCreate and read by every other method; before that call both are null and any
	 * method here throws NullPointerException.
	 */
	private static SandglassActivity activity;
	private static PlatformSDKInterface sdkPlat;

	/**
	 * Called from SandglassActivity.setSdkPlatform; it replaces any earlier activity and SDK, then
	 * hands the activity to the SDK's own onCreate.
	 */
	public static void onCreate(SandglassActivity sandglassActivity,
			PlatformSDKInterface sdk) {
		activity = sandglassActivity;
		sdkPlat = sdk;
		sdkPlat.onCreate(activity);
	}

	/**
	 * Each lifecycle forward below logs and passes the event to the SDK on the calling thread,
	 * with no posting to the UI thread.
	 */
	public static void onStart(Activity sandglassActivity) {
		Log.d(TAG, "onStart");
		sdkPlat.onStart();
	}

	public static void onResume(Activity sandglassActivity) {
		Log.d(TAG, "onResumeSDK");
		sdkPlat.onResume();
	}

	public static void onPause(Activity sandglassActivity) {
		Log.d(TAG, "onPause");
		sdkPlat.onPause();
	}

	public static void onStop(Activity sandglassActivity) {
		Log.d(TAG, "onStop");
		sdkPlat.onStop();
	}

	public static void onDestroy(Activity sandglassActivity) {
		Log.d(TAG, "onDestroy");
		sdkPlat.onDestroy();
	}

	public static void onRestart(Activity sandglassActivity) {
		Log.d(TAG, "onRestart");
		sdkPlat.onRestart();
	}

	public static void onActivityResult(Activity sandglassActivity, int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult");
		sdkPlat.onActivityResult(requestCode, resultCode, data);

	}

	public static void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		sdkPlat.onNewIntent(intent);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "onConfigurationChanged");
		sdkPlat.onConfigurationChanged(newConfig);
	}

	/**
	 * Runs r at once on the GL thread when the activity is resumed, or queues it in
	 * SandglassActivity.glThreadRunableList for onResume to run in order. The list must already
	 * exist, so setSdkPlatform has to have been called.
	 */
	public static void addRunable(Runnable r) {
		// Locked because onResume drains the same list and sets isFourcous under it.
		synchronized (SandglassActivity.glThreadRunableList) {
			if (activity.isFourcous) {
				activity.runOnGLThread(r);
			} else {
				SandglassActivity.glThreadRunableList.add(r);
			}
		}
	}

	/**
	 * value is pasted into the script unquoted, so it must be a JavaScript expression such as JSON
	 * text, while callFunName is wrapped in single quotes; for example onInitResult with
	 * {"code":0} yields cc.shalou.Java2CCCallback('onInitResult',{"code":0});
	 */
	public static void callCCFunctionWithString(String callFunName,
			String value) {
		Log.d(callFunName, "callFunName");
		final String jsExcute = new StringBuilder()
				.append("cc.shalou.Java2CCCallback('").append(callFunName)
				.append("',").append(value).append(");").toString();
		addRunable(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(jsExcute);
			}
		});
	}

	/**
	 * Script requests are posted to the UI thread so the SDK is called there, whatever thread the
	 * bridge calls from; login, logout, exitGame, submitData, pay and showAccountCenter follow the
	 * same pattern.
	 */
	public static void initSDK(final String params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "开始初始化sdk啦==初始化SDK(CC->JAVA)");
				sdkPlat.initSDK(params);
				
			}
		});
	}

	/**
	 * Reports init status as {"code":code}, for example {"code":0} for ResultCode.CODE_SUCCESS.
	 */
	public static void onInitSDKResult(int code) {
		try {
			JSONObject json = new JSONObject();
			json.put("code", code);
			callCCFunctionWithString("onInitResult", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void login(final String params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.login(params);
			}
		});
	}

	/**
	 * The SDK's info string is passed on as is, so it must already be a valid script expression.
	 */
	public static void onLoginResult(String info) {
		callCCFunctionWithString("onLoginResult", info.toString());
	}

	public static void onSwitchAccountResult(String info) {
		callCCFunctionWithString("onSwitchResult", info.toString());
	}

	public static void logout(final String params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.logout(params);
			}
		});
	}

	public static void onLogoutResult(int code) {
		try {
			JSONObject json = new JSONObject();
			json.put("code", code);
			json.put("msg", "退出登录");
			callCCFunctionWithString("onLogoutResult", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * exitGame takes no arguments, so params is not passed on.
	 */
	public static void exitGame(final String params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.exitGame();
			}
		});
	}

	public static void onExitGameResult(int code) {
		try {
			JSONObject json = new JSONObject();
			json.put("code", code);
			json.put("msg", "游戏完全退出");
			callCCFunctionWithString("onEixtResult", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void submitData(final String params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.submitData(params);
			}
		});
	}

	public static void pay(final String params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.pay(params);
			}
		});
	}

	/**
	 * Called from SandglassActivity.dispatchKeyEvent once per back-key release.
	 */
	public static void onBackPressed() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.onBackPressed("");
			}
		});
	}

	public static void showAccountCenter(final String params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.showAccountCenter(params);
			}
		});
	}

	/**
	 * Sends nothing until the SDK reports it is initialized. The orientation listener has already
	 * stored the new orientation, so a change dropped here is not sent again until the device
	 * leaves and re-enters that angle range.
	 */
	public static void changeOrientation(int orientationType) {
		if(!sdkPlat.sdkIsInit()){
			return;
		}
		try {
			JSONObject orientationInfo = new JSONObject();
			orientationInfo.put("code", ResultCode.CODE_SUCCESS);
			orientationInfo.put("orientation", orientationType);
			callCCFunctionWithString("onChangeOrientationResult", orientationInfo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the platform configuration JSON that SandglassActivity loaded from assets in
	 * onCreate, or the field's initial value if that load failed.
	 */
	public static String getPlatConfig(String params) {
		return activity.getPlatConfig();
	}

	public static void copyToClipboard(final String contentString) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Below API 11 only the older text-only clipboard service exists; newer versions
				// store a plain-text ClipData instead.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager cmb = (ClipboardManager) activity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(contentString);
				} else {
					android.content.ClipboardManager cmb = (android.content.ClipboardManager) activity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("", contentString);
					cmb.setPrimaryClip(clip);
				}
				JSONObject json = new JSONObject();
				try {
					json.put("code", ResultCode.CODE_SUCCESS);
				} catch (JSONException e) {
					e.printStackTrace();
					try {
						json.put("code", ResultCode.CODE_FAIL);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				// The result is built on the UI thread, but callCCFunctionWithString still routes
				// the script call onto the GL thread.
				callCCFunctionWithString("onCopyToClipboardResult",
						json.toString());

			}
		});
	}

	public static void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		sdkPlat.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

	public static void setPayCbUrl(String payCbUrl) {
		sdkPlat.setPayCbUrl(payCbUrl);
	}

	// 加载手机信息并且统计
	public static void loadPhoneInfo(String info) {
		Log.i(TAG, "收集设备信息");
		// Also starts the orientation listener and CommonUtil on the UI thread, so device facts
		// are gathered only after CommonUtil.init has run.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DorsaZo.initSDK(activity, "YOUR_BUGLY_APP_ID");
				activity.openOrientoinListener();
				CommonUtil.init(SandglassActivity.getContext());

				try {

					JSONObject phoneInfo = new JSONObject();
					// imei and deviceId both carry the value of CommonUtil.getDeviceID.
					phoneInfo.put("imei",
							CommonUtil.getDeviceID(activity));
					phoneInfo.put("deviceId", CommonUtil.getDeviceID(activity));
					phoneInfo.put("mac", CommonUtil.getMacID(activity));
					phoneInfo.put("resolution",
							CommonUtil.getResolution(activity));
					phoneInfo.put("os", "android");
					phoneInfo.put("osVersion", android.os.Build.VERSION.RELEASE);
					phoneInfo.put("model", android.os.Build.MODEL);
					phoneInfo.put("telecomOper",
							CommonUtil.getSimOperator(activity));
					phoneInfo.put("network", CommonUtil.getNetwork(activity));
					phoneInfo.put("density", CommonUtil.getDensity(activity));
					callCCFunctionWithString("onPhoneInfoResult",
							phoneInfo.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

		});
	}

}
