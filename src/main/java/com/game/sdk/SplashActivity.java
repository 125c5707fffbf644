/*
 * Splash screen that, once the base splash stops, opens GameActivity and finishes itself so the
 * back key cannot return to it. The background is white.
 */
package com.game.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.game.GameActivity;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        Log.d("SplashActivity", "我是闪屏界面");
        startActivity(new Intent(this, GameActivity.class));
        finish();//销毁启动界面
    }


    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }


}
