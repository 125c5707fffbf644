/*
 * Tests GameActivity's side of the bridge under Robolectric. The tests cover the settings written
 * on creation and full screen, and SDK lifecycle forwarding. They also cover the queuing of
 * scripts while paused, clipboard, phone info, orientation reports and the platform config. Device
 * facts are planted through Android shadows where CommonUtil reads them, and answers are read back
 * through JsLog. The turn helper turns a wanted screen angle into accelerometer values.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.game.sdk.GameSDKProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void gameScreenFillsLocalStorageAndInstallsPlatform() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        // Creating the activity writes bridge settings into the "jsb.sqlite.data" preferences, all
        // as strings: package name, the slash-separated proxy class, app version and two "false"
        // flags.
        SharedPreferences storage = game.getSharedPreferences("jsb.sqlite.data", Context.MODE_PRIVATE);
        assertEquals("com.sl.p23.dc4", storage.getString("PACKAGE_NAME", null));
        assertEquals("com/game/sdk/GameSDKProxy", storage.getString("CLASS_NAME", null));
        assertEquals("1.13.22", storage.getString("AppVersion", null));
        assertEquals("false", storage.getString("support_back", null));
        assertEquals("false", storage.getString("support_account_center", null));
        assertTrue(JsLog.messages("Sdk").contains("onCreate"));
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The mask keeps only these three flags, so other visibility bits may be set without
        // failing the test.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, game.getWindow().getDecorView().getSystemUiVisibility() & hidden);
    }

    @Test
    public void lifecycleReachesTheSdkAndScriptsSentWhilePausedRunOnResumeInOrder() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        controller.pause();
        // While paused, scripts are held back rather than run. The value is spliced in unquoted,
        // so ("first", "1") becomes cc.shalou.Java2CCCallback('first',1); on resume, in call
        // order.
        GameSDKProxy.callCCFunctionWithString("first", "1");
        GameSDKProxy.callCCFunctionWithString("second", "2");
        assertTrue(JsLog.scripts().isEmpty());
        controller.resume();
        assertEquals(Arrays.asList("cc.shalou.Java2CCCallback('first',1);",
                "cc.shalou.Java2CCCallback('second',2);"), JsLog.scripts());

        Intent request = new Intent(game, GameActivity.class);
        game.startActivityForResult(request, 7);
        // Request code 7 and result code 3 must reach the SDK as "onActivityResult 7 3".
        shadowOf(game).receiveResult(request, 3, null);
        controller.newIntent(new Intent("again"));
        Configuration turned = new Configuration(game.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // ORIENTATION_LANDSCAPE is 2, hence the expected "onConfigurationChanged 2".
        controller.configurationChange(turned);
        // Running the rest of the lifecycle makes every callback log under "Sdk" before the
        // checks.
        controller.pause().stop().restart().destroy();
        List<String> sdk = JsLog.messages("Sdk");
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onDestroy", "onActivityResult 7 3", "onConfigurationChanged 2"}) {
            assertTrue(call, sdk.contains(call));
        }
        // The new intent is matched by its start only, since Intent's toString continues after the
        // action.
        assertTrue(sdk.toString(), sdk.toString().contains("onNewIntent Intent { act=again"));
    }

    @Test
    public void copyToClipboardPutsTheTextThereAndAnswers() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameSDKProxy.copyToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clipboard gets the text as the first item of the primary clip, and JS is answered
        // with code 0.
        assertEquals(0, JsLog.results("onCopyToClipboardResult").get(0).getInt("code"));
    }

    @Test
    public void phoneInfoIsReadFromTheDevice() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Each value is planted where CommonUtil reads it. The WifiManager is taken from the
        // application context because getMacID goes through appContext.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("0a:1b:2c:3d:4e:5f");
        shadowOf((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));

        GameSDKProxy.loadPhoneInfo("");
        JSONObject info = JsLog.results("onPhoneInfoResult").get(0);
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        // Both imei and deviceId carry the ANDROID_ID.
        assertEquals("a1b2c3d4", info.getString("imei"));
        assertEquals("a1b2c3d4", info.getString("deviceId"));
        assertEquals("0a:1b:2c:3d:4e:5f", info.getString("mac"));
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, info.getString("resolution"));
        assertEquals("android", info.getString("os"));
        assertEquals(android.os.Build.VERSION.RELEASE, info.getString("osVersion"));
        assertEquals(android.os.Build.MODEL, info.getString("model"));
        assertEquals("46001", info.getString("telecomOper"));
        assertEquals("wifi", info.getString("network"));
        // Density travels through JSON as a double, so it is compared with the float within 1e-6.
        assertEquals(metrics.density, info.getDouble("density"), 1e-6);
        // Loading phone info also leads to a Bugly init, logged under "Bugly".
        assertTrue(JsLog.messages("Bugly").contains("init YOUR_BUGLY_APP_ID"));
    }

    @Test
    public void landscapeTurnsReachJsOnceEachAfterInit() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The sensor and enabled auto-rotation are put in place before the activity is built, so
        // anything it registers on creation finds them.
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameSDKProxy.loadPhoneInfo("");

        turn(shadowSensors, accelerometer, 270);
        // A turn before init has completed sends nothing.
        assertTrue(JsLog.results("onChangeOrientationResult").isEmpty());
        GameSDKProxy.initSDK("");
        // The permission result completes the init; from then on each change of reported
        // orientation is sent once.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        turn(shadowSensors, accelerometer, 90);
        turn(shadowSensors, accelerometer, 270);
        turn(shadowSensors, accelerometer, 280);
        List<JSONObject> turns = JsLog.results("onChangeOrientationResult");
        assertEquals(2, turns.size());
        assertEquals("{\"code\":0,\"orientation\":4}", turns.get(0).toString());
        // 90 degrees reports orientation 4 and 270 reports 3; 280 stays in the same band as 270,
        // so it adds no third answer.
        assertEquals("{\"code\":0,\"orientation\":3}", turns.get(1).toString());
    }

    /** An accelerometer reading that OrientationEventListener reads as the given degrees. */
    private static void turn(ShadowSensorManager sensors, Sensor accelerometer, int degrees) {
        // OrientationEventListener uses X = -values[0] and Y = -values[1] and reports 90 minus
        // atan2(-Y, X) in degrees. These values make that angle 90 - degrees, so the listener
        // reports degrees; Z = 0 passes its tilt check. Example: 90 gives values (-9.8, 0, 0), so
        // X = 9.8 and Y = 0, atan2 is 0, and 90 is reported.
        double radians = Math.toRadians(90 - degrees);
        float[] values = {(float) (-9.8 * Math.cos(radians)), (float) (9.8 * Math.sin(radians)), 0f};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
    }

    @Test
    public void platConfigIsTheCompactJsonOfTheAsset() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        InputStream asset = game.getAssets().open("plat_info_dc_and4.json");
        String text = new String(asset.readAllBytes(), StandardCharsets.UTF_8);
        // The asset is pretty-printed with line breaks, yet getPlatConfig returns it as
        // JSONObject's compact one-line text.
        assertEquals(new JSONObject(text).toString(), GameSDKProxy.getPlatConfig(""));
        assertTrue(text.contains("\n"));
    }
}
