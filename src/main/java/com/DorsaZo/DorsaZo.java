/*
 * Static wrapper over the Bugly CrashReport API. initSDK stores the context and starts crash
 * reporting. After that, the other methods forward the user id, user data, scene tag, channel and
 * caught exceptions to Bugly, and the five-argument exception form prepends the optional prefix.
 */
package com.DorsaZo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class DorsaZo {
    /**
     * Null until initSDK runs. putUserData, setUserSceneTag and setAppChannel pass it to Bugly, so
     * initSDK must come first.
     */
    private static Context context;
    private static String prefix="";

    public static void initSDK(Context ctx, String appId){
        context = ctx;
        Log.d("Bugly", "init " + appId);
        // The false argument leaves Bugly's debug mode off.
        CrashReport.initCrashReport(context.getApplicationContext(), appId, false);
    }

    /**
     * The five-argument form applies the prefix, so it is passed through unchanged here.
     */
    public static void postException(int category, String errorType, String errorMsg, String stack){
        postException(category, errorType, errorMsg, stack, null);
    }
    public static void postException(int category, String errorType, String errorMsg, String stack, Map<String, String> extraInfo){
        // A null or empty prefix leaves both strings unchanged; otherwise prefix "a_" turns type
        // "NPE" into "a_NPE", and the message likewise.
        if(TextUtils.isEmpty(prefix)) {
            CrashReport.postException(category, errorType, errorMsg, stack, extraInfo);
        } else{
            CrashReport.postException(category, prefix + errorType, prefix + errorMsg, stack, extraInfo);
        }
    }

    public static void setUserId(String uid){
        CrashReport.setUserId(uid);
    }

    public static void putUserData(String key, String value){
        Log.d("Bugly", key + value);
        CrashReport.putUserData(context, key, value);
    }

    public static void postException(String str){
        // Posts category 0 with an empty type and uses the text as both message and stack; the
        // prefix is not applied.
        CrashReport.postException(0, "", str, str, null);
    }

    public static void setUserSceneTag(int tag){
        CrashReport.setUserSceneTag(context, tag);
    }

    public static void setPrefix(String newPrefix){
        prefix = newPrefix;
    }

    public static void setAppChannel(String channel){
        CrashReport.setAppChannel(context, channel);
    }
}
