/*
 * Game activity that attaches a dqPlatform to SandglassActivity through setSdkPlatform, only after
 * the base onCreate has run.
 */
package com.game;

import android.os.Bundle;
import android.util.Log;

import com.game.sdk.SandglassActivity;

public class GameActivity extends SandglassActivity {
    private dqPlatform myPlat = new dqPlatform();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("GameActivity","在这里设置sdk dqPlatForm");
        super.onCreate(savedInstanceState);
        super.setSdkPlatform(this.myPlat);
    }

}
