package com.DorsaZo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class DorsaZo {
    private static Context context;
    private static String prefix="";

    /**
     * Must run before putUserData, setUserSceneTag or setAppChannel, because those pass the
     * context stored here.
     */
    public static void initSDK(Context ctx, String appId){
        context = ctx;
        Log.d("Bugly", "init " + appId);
        CrashReport.initCrashReport(context.getApplicationContext(), appId, false);
    }

    /**
     * The five-argument form applies the prefix, so it is passed through unchanged here.
     */
    public static void postException(int i, String s, String s1, String s2){
        postException(i, s, s1, s2, null);
    }
    /**
     * TextUtils.isEmpty treats a null prefix like an empty one, so the arguments are then passed
     * through unchanged.
     */
    public static void postException(int i, String s, String s1, String s2, Map<String, String> map){
        if(TextUtils.isEmpty(prefix)) {
            CrashReport.postException(i, s, s1, s2, map);
        } else{
            CrashReport.postException(i, prefix + s, prefix + s1, s2, map);
        }
    }

    public static void setUserId(String uid){
        CrashReport.setUserId(uid);
    }

    public static void putUserData(String key, String value){
        Log.d("Bugly", key + value);
        CrashReport.putUserData(context, key, value);
    }

    /**
     * Reports with category 0 and an empty name, using str as both message and stack text.
     */
    public static void postException(String str){
        CrashReport.postException(0, "", str, str, null);
    }

    public static void setUserSceneTag(int tag){
        CrashReport.setUserSceneTag(context, tag);
    }

    public static void setPrefix(String s){
        prefix = s;
    }

    public static void setAppChannel(String channel){
        CrashReport.setAppChannel(context, channel);
    }
}
