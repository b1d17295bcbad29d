/*
 * Builds the two splash activities directly, without the launcher, and checks that each hands on
 * to AppActivity. SplashActivity shows its ad in R.id.splash_container, ignores back and goes on
 * when Skip is clicked. SplashHorActivity goes on by itself once the splash countdown has run out
 * on the main looper.
 */
package org.cocos2dx.javascript.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import jalrilia.mi.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Going on to the game means the splash is finishing and its last started intent targets
     * AppActivity.
     */
    private static void assertWentOnToTheGame(Activity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippedSplashIgnoresBackAndGoesOnToTheGame() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles so the queued splash ad answer can run before the ad is looked for.
        Game.idle();
        assertNotNull(Game.find(splash.findViewById(R.id.splash_container), "Splash ad"));
        splash.onBackPressed();
        // Back is ignored while the splash is up: the activity does not finish.
        assertFalse(splash.isFinishing());
        Game.find(splash, "Skip").performClick();
        assertWentOnToTheGame(splash);
    }

    @Test
    public void horizontalSplashGoesOnToTheGameWhenItEnds() {
        Activity splash = Robolectric.buildActivity(SplashHorActivity.class).setup().get();
        Game.idle();
        // Right after the ad shows the activity has not finished; it goes on only once
        // COUNTDOWN_MILLIS has passed on the looper.
        assertFalse(splash.isFinishing());
        Game.idleFor(MMAdSplash.COUNTDOWN_MILLIS);
        assertWentOnToTheGame(splash);
    }
}
