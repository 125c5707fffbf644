/*
 * Checks under Robolectric that the DorsaZo calls reach Bugly's CrashReport. User data, user id,
 * scene tag and channel must read back from CrashReport. postException must pass its arguments
 * through, with the set prefix added to the name and message but not to the stack.
 */
package com.DorsaZo;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockStatic;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DorsaZoTest {

    @Test
    public void userDataIdSceneAndChannelReachBugly() {
        Context app = RuntimeEnvironment.getApplication();
        DorsaZo.initSDK(app, "test-app");
        DorsaZo.putUserData("server", "s1");
        DorsaZo.setUserId("u-42");
        DorsaZo.setUserSceneTag(7);
        DorsaZo.setAppChannel("and4");
        assertEquals("s1", CrashReport.getUserData(app, "server"));
        assertEquals("u-42", CrashReport.getUserId());
        assertEquals(7, CrashReport.getUserSceneTagId(app));
        assertEquals("and4", CrashReport.getAppChannel());
    }

    @Test
    public void exceptionsReachBuglyWithThePrefixOnceOrNone() {
        // mockStatic swaps in a mock for every static CrashReport method only inside this try, so
        // calls are recorded instead of run; each verify also expects null as the last argument.
        try (MockedStatic<CrashReport> bugly = mockStatic(CrashReport.class)) {
            DorsaZo.postException(4, "TypeError", "x is undefined", "at main.js:1");
            bugly.verify(() -> CrashReport.postException(4, "TypeError", "x is undefined", "at main.js:1", null));

            DorsaZo.setPrefix("[s1] ");
            DorsaZo.postException(4, "TypeError", "x is undefined", "at main.js:1");
            bugly.verify(() -> CrashReport.postException(4, "[s1] TypeError", "[s1] x is undefined",
                    "at main.js:1", null));
        } finally {
            // The prefix is static and outlives the test, so it is reset even when a verify fails.
            DorsaZo.setPrefix("");
        }
    }
}
