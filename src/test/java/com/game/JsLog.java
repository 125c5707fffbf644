/*
 * Reads Robolectric's ShadowLog for the tests. messages gives every message under a tag in log
 * order, and scripts gives those under the JS bridge's tag. results parses the JSON argument out
 * of each script that calls the named callback.
 */
package com.game;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads the log: what the JS side received through the bridge stand-in, and what a stand-in logged. */
final class JsLog {
    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> scripts() {
        return messages("Cocos2dxJavascriptJavaBridge");
    }

    /** The JSON of each call of the JS callback named name, in order. */
    static List<JSONObject> results(String name) throws JSONException {
        String head = "cc.shalou.Java2CCCallback('" + name + "',";
        List<JSONObject> results = new ArrayList<>();
        for (String script : scripts()) {
            if (script.startsWith(head)) {
                // Removes the head and the closing ")" and ";". For example,
                // cc.shalou.Java2CCCallback('x',{"code":0}); gives {"code":0}.
                results.add(new JSONObject(script.substring(head.length(), script.length() - 2)));
            }
        }
        return results;
    }
}
