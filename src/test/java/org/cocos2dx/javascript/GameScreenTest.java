/*
 * Checks the game screen started through Game.start. AppActivity adds two ad containers to the
 * content view, one anchored at the bottom and one centred. Once the main looper idles, each ad
 * format's preload answer reaches the script. A script from MiAdMgr reaches the engine only after
 * the main looper runs, not during the call that sends it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.mi.MiAdMgr;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Test
    public void gameScreenAddsAdContainersAndPreloadsEveryFormat() throws Exception {
        AppActivity game = Game.start();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Index 0 is the bottom container and index 1 the centred one; AdsTest relies on this
        // order, showing banners in 0 and native ads in 1.
        assertEquals(2, content.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).gravity);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);
        // The preload answers are queued on the main looper, so no load script reaches the engine
        // until it idles.
        Game.idle();
        assertEquals(Arrays.asList("MiAdMgr.ins.onBannerLoad()", "MiAdMgr.ins.onRewardLoad()",
                "MiAdMgr.ins.onNativeLoad()", "MiAdMgr.ins.onInterstitialLoad()"), Game.scripts());
    }

    @Test
    public void executeJsHandsTheScriptToTheEngineAfterItReturns() throws Exception {
        Game.start();
        Game.idle();
        // Drains the preload scripts so only the reward result is left to compare.
        Game.scripts();
        MiAdMgr.onRewardResult(true);
        // Nothing has been handed over yet when onRewardResult returns, because the hand-off waits
        // on the main looper.
        assertTrue(Game.scripts().isEmpty());
        Game.idle();
        assertEquals(Collections.singletonList("MiAdMgr.ins.onRewardResult(true);"), Game.scripts());
    }
}
