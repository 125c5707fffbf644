/*
 * Hosts the Cocos2d-x game. It keeps the screen on and in immersive full screen, writes local
 * storage entries, reads the platform config from assets, and forwards lifecycle, activity result,
 * permission, key and configuration events to GameSDKProxy. It owns the GL-thread queue: onResume
 * runs queued script callbacks and marks the activity focused, and onPause clears that mark so
 * GameSDKProxy.addRunable queues again. Static helpers schedule and cancel local notifications
 * through AlarmManager, keyed by a string id. An orientation listener reports landscape turns to
 * the script.
 */
package com.game.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.game.AlarmReceiver;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.json.JSONObject;

public class SandglassActivity extends Cocos2dxActivity
{

    /**
     * One day in milliseconds, the interval between firings of a repeating notification.
     */
    private static int Day = 86400000;
    public static final String TAG = SandglassActivity.class.getName();
    /**
     * Created by setSdkPlatform and guarded by its own monitor; holds script callbacks that arrive
     * while the activity is not resumed.
     */
    public static List<Runnable> glThreadRunableList;
    /**
     * True from the end of onResume until onPause; GameSDKProxy.addRunable reads it while holding
     * the list lock.
     */
    public          boolean      isFourcous = false;
    private             MyOrientoinListener myOrientoinListener;
    /**
     * Keeps this initial value unless loadPlatConfig parses the asset file.
     */
    private             String              platConfig = "";

    /**
     * The id kept for notificationId is its hash code, so the same alarm is found again after the
     * process restarts. It is both the alarm's request code and AlarmReceiver's notification id.
     */
    public static void registerNotification(String notificationId, String title, String content, int second, boolean isRepeat)
    {
        int id = notificationId.hashCode();
        notificationPool.put(notificationId, id);
        Intent intent = new Intent(getContext(), AlarmReceiver.class);
        intent.putExtra("id", id);
        intent.putExtra("contentText", content);
        intent.putExtra("tickerText", title);
        PendingIntent pi = PendingIntent.getBroadcast(getContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The long literal keeps the multiplication from overflowing: 3,000,000 seconds is
        // 3,000,000,000 ms, beyond the int range.
        long triggerAt = System.currentTimeMillis() + second * 1000L;
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // A repeating alarm fires first at triggerAt and then every Day. Registering the same id
        // again replaces the earlier alarm, because FLAG_UPDATE_CURRENT reuses the PendingIntent
        // with the same request code.
        if (isRepeat) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, Day, pi);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pi);
        }
    }



    /**
     * Cancels the alarm but keeps the pool entry, as unRegisterNotificationAll walks the pool.
     */
    public static void unRegisterNotification(String notificationId)
    {
        if(notificationPool.containsKey(notificationId)){
            // The new Intent has no extras, yet it matches the registered one, because
            // PendingIntent matching ignores extras and compares the request code and target
            // component. Ids never registered are skipped.
            PendingIntent pi = PendingIntent.getBroadcast(getContext(), notificationPool.get(notificationId),
                    new Intent(getContext(), AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            ((AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE)).cancel(pi);
        }
    }

    public static void unRegisterNotificationAll()
    {
        // Because unRegisterNotification never removes entries, the map does not change while it
        // is being iterated.
        for(Map.Entry<String,Integer> entry: notificationPool.entrySet()){
            unRegisterNotification(entry.getKey());
        }
    }

    private static HashMap<String,Integer> notificationPool = new HashMap<String,Integer>();



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Storage must be opened before savePackageName and saveAppVersion write to it.
        Cocos2dxLocalStorage.init("jsb.sqlite", "data");

        hideBottomUIMenu();
        // Whenever the system UI visibility changes, the bars are hidden again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
        {
            @Override
            public void onSystemUiVisibilityChange(int visibility)
            {
                hideBottomUIMenu();
            }
        });
        Log.i("sandglass", "*************p8 start*************");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        savePackageName();
        saveAppVersion();
        loadPlatConfig();
    }
    /**
     * Tracks screen orientation from sensor angles and tells the script when it turns to landscape
     * (code 3) or reverse landscape (code 4); portrait turns only update the stored value.
     */
    class  MyOrientoinListener extends OrientationEventListener {
        private int screenOrientation;

        public MyOrientoinListener(Context context) {
            super(context);
            // Starting from the current configuration means the first landscape reading sends
            // nothing if the screen is already landscape.
            screenOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        public MyOrientoinListener(Context context, int rate) {
            super(context, rate);
            screenOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        public void onOrientationChanged(int rotation) {
            // Angles of exactly 45, 135, 225 or 315, and the -1 reading for a device lying flat,
            // match no branch and leave the state unchanged. Example: a reading of 270 while
            // portrait stores LANDSCAPE and calls changeOrientation(3); further readings from 226
            // to 314 send nothing.
            if(((rotation >=0) && (rotation < 45)) || (rotation > 315)){//设置竖屏
                if ((screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)&&(rotation!=9))
                {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            }else if(((rotation >225) && (rotation < 315))) { //设置横屏
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    GameSDKProxy.changeOrientation(3);
                }
            }else if(((rotation >45) && (rotation < 135))) { //设置反向横屏

                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    GameSDKProxy.changeOrientation(4);
                }
            }else if(((rotation > 135) && (rotation < 225))) { //设置反向竖屏
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
            }
        }
    }

    public void openOrientoinListener() {
        Cocos2dxHelper.init(this);
        Cocos2dxHelper.enableAccelerometer();
        myOrientoinListener = new MyOrientoinListener(this);

        int value = Settings.System.getInt(getContentResolver() ,
                Settings.System.ACCELEROMETER_ROTATION, 0);
        // The listener is enabled only when system auto-rotate is on (setting 1); otherwise it is
        // created but receives no readings.
        if(value == 1){//自动翻转开启了
            Log.d(TAG,"autoRotateOn");
            myOrientoinListener.enable();
        }
    }
    private void savePackageName(){

        try{
            Log.d(TAG,"PACKAGE_NAME:"+this.getPackageName());
            Cocos2dxLocalStorage.setItem("PACKAGE_NAME",this.getPackageName());
            // The proxy class is stored in slash-separated form for the script side to read.
            Cocos2dxLocalStorage.setItem("CLASS_NAME","com/game/sdk/GameSDKProxy");
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    private void saveAppVersion(){

        try{
            // Reads the version field of the version.manifest asset; if the file is missing or the
            // JSON is bad, the exception is printed and AppVersion is not written.
            String json = getJson("version.manifest");
            JSONObject jsonObject = new JSONObject(json);
            String appVer = jsonObject.getString("version");
            Log.d(TAG, "java: appVer"+appVer);
            Cocos2dxLocalStorage.setItem("AppVersion", appVer);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void loadPlatConfig() {

        try {

            String json = getJson("plat_info_dc_and4.json");
            JSONObject jsonObject = new JSONObject(json);
            // Parsing and re-serializing checks that the asset is valid JSON; on failure
            // platConfig keeps its earlier value.
            platConfig = jsonObject.toString();
            Log.d(TAG, "platParams:" + platConfig);
        } catch (Exception e) {

            e.printStackTrace();

        }

    }
    /**
     * Joins all lines without separators, which does not matter for JSON, and trims the result.
     */
    private String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = getAssets();

        BufferedReader bf = null;

        try {

            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));

            String line;

            while ((line = bf.readLine()) != null) {

                stringBuilder.append(line);

            }

        } catch (IOException e) {

            e.printStackTrace();

            // A failed read returns an empty result rather than partial text, so a caller that
            // parses it gets a JSONException instead of truncated data.
            stringBuilder.delete(0,stringBuilder.length());

        } finally {

            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return stringBuilder.toString().trim();

    }
    public String getPlatConfig(){

        return platConfig;
    }

    /**
     * Must run before the first onResume, since onResume locks on glThreadRunableList and locking
     * on a null list throws NullPointerException. Each call starts a new, empty queue.
     */
    public void setSdkPlatform(PlatformSDKInterface sdkPlatform)
    {
        GameSDKProxy.onCreate(this, sdkPlatform);
        glThreadRunableList = new ArrayList<Runnable>();

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView()
    {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        hideBottomUIMenu();
        GameSDKProxy.onRestart(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        hideBottomUIMenu();
        GameSDKProxy.onResume(this);
        // Queued callbacks go to the GL thread in arrival order. The flag is set inside the same
        // lock, so addRunable cannot queue a callback after the drain but before the flag changes.
        synchronized (glThreadRunableList)
        {
            for (Runnable r : glThreadRunableList)
            {
                runOnGLThread(r);
            }
            glThreadRunableList.clear();
            isFourcous = true;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        GameSDKProxy.onPause(this);
        // From here on, addRunable queues callbacks until the next onResume.
        isFourcous = false;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        GameSDKProxy.onStop(this);
    }

    @Override
    protected void onStart()
    {
        // Unlike the other forwards, the SDK is told of onStart before the superclass runs.
        GameSDKProxy.onStart(this);
        super.onStart();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (myOrientoinListener!=null) {
            myOrientoinListener.disable();
        }
        GameSDKProxy.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDKProxy.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        GameSDKProxy.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        GameSDKProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Back presses are always consumed, so the default handling never closes the activity.
        // Only the key release is forwarded, which gives one call per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
                GameSDKProxy.onBackPressed();
            }
            return true;
        } else
        {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        GameSDKProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void hideBottomUIMenu()
    {
        // Hides the navigation and status bars; it runs again on restart, on resume and on each
        // system UI visibility change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

}
