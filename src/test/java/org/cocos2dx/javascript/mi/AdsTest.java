/*
 * Drives each ad format through MiAdMgr's static calls. Ads appear as labelled boxes with a Close
 * button, and load answers arrive on the main looper. Each test first starts the game and drains
 * the preload scripts, then shows, closes or destroys an ad, idles the looper and compares the
 * scripts the engine received. After a close the manager loads that format again, so each close
 * script is followed by that format's load script. Blank ad ids make every load fail, which covers
 * the error scripts.
 */
package org.cocos2dx.javascript.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The ad jobs, run through MiAdMgr as the game script calls it, once the game screen is up. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Copies of the static ad ids, taken before a test blanks them, so restoreIds can put them
     * back for later tests.
     */
    private final String[] ids = {Constant.bannerId, Constant.H_interstitialId, Constant.H_rewardId, Constant.nativeId};
    private AppActivity game;

    @After
    public void restoreIds() {
        Constant.bannerId = ids[0];
        Constant.H_interstitialId = ids[1];
        Constant.H_rewardId = ids[2];
        Constant.nativeId = ids[3];
    }

    /**
     * Starts the game, lets the four preload answers arrive and discards their scripts, so each
     * test compares only what its own steps produce.
     */
    private void startPreloaded() throws Exception {
        game = Game.start();
        Game.idle();
        Game.scripts();
    }

    /**
     * Index 0 is the bottom banner container and 1 the centred native container, in the order
     * AppActivity adds them.
     */
    private ViewGroup container(int index) {
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(index);
    }

    private void click(String text) {
        // Idling after the click lets the reload answers and script hand-offs queued on the main
        // looper run before the scripts are read.
        Game.find(game, text).performClick();
        Game.idle();
    }

    @Test
    public void bannerShowsClosesAndIsDestroyed() throws Exception {
        startPreloaded();
        MiAdMgr.showBanner();
        assertNotNull(Game.find(container(0), "Banner ad"));
        click("Close");
        assertNull(Game.find(game, "Banner ad"));
        // Closing sends onBannerClose, then the banner is loaded again, which gives a fresh
        // onBannerLoad.
        assertEquals(Arrays.asList("MiAdMgr.ins.onBannerClose()", "MiAdMgr.ins.onBannerLoad()"), Game.scripts());
        MiAdMgr.showBanner();
        // Destroying right after the show removes the shown banner without a close script. The
        // single onBannerLoad that follows shows that a new load is started by this show or
        // destroy.
        MiAdMgr.destroyBanner();
        Game.idle();
        assertNull(Game.find(game, "Banner ad"));
        assertEquals(Collections.singletonList("MiAdMgr.ins.onBannerLoad()"), Game.scripts());
    }

    @Test
    public void bannerShownWithNothingCachedShowsOnceItsLoadArrives() throws Exception {
        startPreloaded();
        MiAdMgr.showBanner();
        Game.find(game, "Close").performClick();
        // The close above was clicked without idling, so its reload has not answered yet. This
        // show finds nothing cached, and the container stays empty until the looper runs and the
        // load arrives, which then shows the banner.
        MiAdMgr.showBanner();
        assertEquals(0, container(0).getChildCount());
        Game.idle();
        assertTrue(container(0).getChildCount() > 0);
    }

    @Test
    public void interstitialShowsOverTheGameAndCloses() throws Exception {
        startPreloaded();
        MiAdMgr.showInterstitial();
        // The interstitial is laid over the activity's content view, so it is searched for in the
        // whole window rather than in a container.
        assertNotNull(Game.find(game, "Interstitial ad"));
        click("Close");
        assertNull(Game.find(game, "Interstitial ad"));
        assertEquals(Arrays.asList("MiAdMgr.ins.onInterstitialClosed()", "MiAdMgr.ins.onInterstitialLoad()"), Game.scripts());
        // The reload's script was already read above. The one onInterstitialLoad after this call
        // comes from a fresh load, and destroy itself sends no script.
        MiAdMgr.destroyInterstitial();
        Game.idle();
        assertEquals(Collections.singletonList("MiAdMgr.ins.onInterstitialLoad()"), Game.scripts());
    }

    @Test
    public void rewardWatchedToTheEndRewards() throws Exception {
        startPreloaded();
        MiAdMgr.showReward();
        // Idles the full 15000 ms play time so the video's play-end task runs and grants the
        // reward before Close is clicked.
        Game.idleFor(MMRewardVideoAd.VIDEO_MILLIS);
        click("Close");
        // The reward result comes between the show and the reload, and is true because the video
        // played to its end.
        assertEquals(Arrays.asList("MiAdMgr.ins.onRewardShow()", "MiAdMgr.ins.onRewardResult(true);",
                "MiAdMgr.ins.onRewardLoad()"), Game.scripts());
    }

    @Test
    public void rewardClosedEarlyGivesNoReward() throws Exception {
        startPreloaded();
        MiAdMgr.showReward();
        // Closes at 14000 ms, 1000 ms short of the play time. The close cancels the play-end task,
        // so idling another 15000 ms afterwards must not grant a reward.
        Game.idleFor(MMRewardVideoAd.VIDEO_MILLIS - 1000);
        click("Close");
        Game.idleFor(MMRewardVideoAd.VIDEO_MILLIS);
        assertEquals(Arrays.asList("MiAdMgr.ins.onRewardShow()", "MiAdMgr.ins.onRewardResult(false);",
                "MiAdMgr.ins.onRewardLoad()"), Game.scripts());
    }

    @Test
    public void nativeAdShowsClosesAndIsDestroyed() throws Exception {
        startPreloaded();
        MiAdMgr.showNativeAd();
        // The native ad goes into the centred container at index 1.
        assertNotNull(Game.find(container(1), "Native ad"));
        click("Close");
        assertNull(Game.find(game, "Native ad"));
        assertEquals(Arrays.asList("MiAdMgr.ins.onNativeClosed()", "MiAdMgr.ins.onNativeLoad()"), Game.scripts());
        MiAdMgr.showNativeAd();
        // After destroyNativeAd the shown ad is gone; its scripts are then drained unread before
        // the next show.
        MiAds.getInstance().destroyNativeAd();
        Game.idle();
        assertNull(Game.find(game, "Native ad"));
        Game.scripts();
        // With nothing cached after the destroy, this show loads first. Only onNativeLoad reaches
        // the script, and the ad appears in container 1 once the looper has run.
        MiAdMgr.showNativeAd();
        Game.idle();
        assertEquals(Collections.singletonList("MiAdMgr.ins.onNativeLoad()"), Game.scripts());
        assertNotNull(Game.find(container(1), "Native ad"));
    }

    @Test
    public void loadErrorsReachTheScriptAndShowNothing() throws Exception {
        // Blank ids make every load answer with an error instead of an ad; restoreIds puts them
        // back after the test.
        Constant.bannerId = "";
        Constant.H_interstitialId = "";
        Constant.H_rewardId = "";
        Constant.nativeId = "";
        startPreloaded();
        MiAdMgr.showBanner();
        MiAdMgr.showInterstitial();
        MiAdMgr.showReward();
        MiAdMgr.showNativeAd();
        Game.idle();
        // ' ad' matches the banner, interstitial and native labels at once. Game.find also asserts
        // there is at most one match. The reward box, labelled 'Reward video', is checked on its
        // own.
        assertNull(Game.find(game, " ad"));
        assertNull(Game.find(game, "Reward video"));
        // The preload errors were drained in startPreloaded, so these four come from loads the
        // shows start, one per format in show order. A reward failure is reported as
        // onRewardLoadFail.
        assertEquals(Arrays.asList("MiAdMgr.ins.onBannerError()", "MiAdMgr.ins.onInterstitialError()",
                "MiAdMgr.ins.onRewardLoadFail()", "MiAdMgr.ins.onNativeError()"), Game.scripts());
    }
}
