/*
 * Runs the whole launch chain and reads what each stage logs under its tag. These are the
 * application's init message, the HomeActivity's ad SDK init result, and the 'appdev' lifecycle
 * lines. The lifecycle lines show HomeActivity stopped and destroyed before the game activity
 * resumed. The second test blanks Constant.AppId, which makes the ad SDK init report failure, and
 * the launch must still hand on to AppActivity, which Game.start asserts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.mi.Constant;
import org.cocos2dx.javascript.mi.HomeActivity;
import org.cocos2dx.javascript.mi.MyApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Starts the app as Android does: MyApplication, the launcher HomeActivity, then AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Saved before any test changes it. Constant.AppId is static, so a blanked value could
     * otherwise carry into later tests.
     */
    private final String appId = Constant.AppId;

    @After
    public void restoreAppId() {
        Constant.AppId = appId;
    }

    @Test
    public void startsMyApplicationThenHomeThenGame() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        AppActivity game = Game.start();
        assertEquals("Init success", ShadowLog.getLogsForTag("MyApplication").get(0).msg);
        assertEquals("mediation config init success", ShadowLog.getLogsForTag(HomeActivity.TAG).get(0).msg);
        List<ShadowLog.LogItem> lifecycle = ShadowLog.getLogsForTag("appdev");
        // Lifecycle entries are read by position, so a new lifecycle log line written earlier in
        // the launch would shift these checks.
        assertTrue(lifecycle.get(1).msg.contains("onActivityStopped -- activity:org.cocos2dx.javascript.mi.HomeActivity"));
        assertTrue(lifecycle.get(2).msg.contains("onActivityDestroyed -- activity:org.cocos2dx.javascript.mi.HomeActivity"));
        // Ends with the activity's toString, so this matches the very instance Game.start
        // returned, not just its class.
        assertTrue(lifecycle.get(3).msg.endsWith("onActivityResumed -- activity:" + game));
    }

    @Test
    public void failedAdSdkInitStillStartsTheGame() throws Exception {
        // An empty app id makes the ad SDK init used here call its failure callback instead of
        // success.
        Constant.AppId = "";
        Game.start();
        assertEquals("mediation config init failed", ShadowLog.getLogsForTag(HomeActivity.TAG).get(0).msg);
    }
}
