package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.cocos2dx.javascript.mi.HomeActivity;
import org.cocos2dx.javascript.mi.MiAds;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: starts the game as Android does and reads what the game script received. */
public class Game {

    private static int scriptsRead;

    /**
     * Runs the launcher HomeActivity to its end, then starts the AppActivity it hands on to, in a
     * fresh process as far as the ads singleton goes.
     */
    public static AppActivity start() throws Exception {
        Field ads = MiAds.class.getDeclaredField("_instance");
        ads.setAccessible(true);
        ads.set(null, null);
        scriptsRead = 0;
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertTrue(home.get().isFinishing());
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        home.pause().stop().destroy();
        return Robolectric.buildActivity(AppActivity.class, next).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The scripts the engine was handed since the last call. */
    public static List<String> scripts() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : logs.subList(scriptsRead, logs.size())) scripts.add(item.msg);
        scriptsRead = logs.size();
        return scripts;
    }

    /** The one view under root that shows the text, or null. */
    public static View find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(views.size() <= 1);
        return views.isEmpty() ? null : views.get(0);
    }

    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }
}
