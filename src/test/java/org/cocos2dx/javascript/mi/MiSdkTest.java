/*
 * Tests MiSdk's consent, login and back-key calls on a started game screen. Dialogs are reached
 * through Robolectric's latest-dialog shadow, and results are read from the scripts the engine
 * receives. Permission requests are read from the activity's shadow. The back test checks the
 * process kill through ShadowProcess, so no real process ends.
 */
package org.cocos2dx.javascript.mi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.EditText;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

/** The account jobs, run through MiSdk as the game script calls it, once the game screen is up. */
@RunWith(RobolectricTestRunner.class)
public class MiSdkTest {

    /**
     * Starts the game and drains the preload scripts, so each test sees only the scripts MiSdk
     * sends.
     */
    private AppActivity startGame() throws Exception {
        AppActivity game = Game.start();
        Game.idle();
        Game.scripts();
        return game;
    }

    /**
     * Only the most recently shown dialog is reachable this way, so each press acts on whichever
     * dialog the last call opened.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Idles after the click so the script hand-off queued on the main looper runs before the
     * scripts are read.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        Game.idle();
    }

    @Test
    public void consentRequestsEveryPermissionNotYetGrantedAtOnce() throws Exception {
        AppActivity game = startGame();
        MiSdk.onUserAgreed();
        // With no permission granted, one request carries all three, in this order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE}, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        // After two are granted, a second consent asks only for the one still missing.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MiSdk.onUserAgreed();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(game).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void loginResultsReachTheScript() throws Exception {
        startGame();
        MiSdk.login();
        AlertDialog login = dialog();
        // Calling login again while its dialog is open must neither close that dialog nor send a
        // script.
        MiSdk.login();
        Game.idle();
        assertTrue(login.isShowing());
        assertTrue(Game.scripts().isEmpty());
        ((EditText) shadowOf(login).getView()).setText("1234567");
        press(DialogInterface.BUTTON_POSITIVE);
        // The number typed into the dialog's text field is passed as the argument of the success
        // script.
        assertEquals(Collections.singletonList("MiSdk.ins.onLoginSuccess(1234567)"), Game.scripts());

        MiSdk.login();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList("MiSdk.ins.onLoginCancel()"), Game.scripts());

        MiSdk.login();
        // A positive press with nothing typed in this step reports failure rather than success.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("MiSdk.ins.onLoginFail()"), Game.scripts());
    }

    @Test
    public void backAsksBeforeEndingTheProcess() throws Exception {
        startGame();
        MiSdk.onKeyBack();
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button dismisses the question and leaves the process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        MiSdk.onKeyBack();
        press(DialogInterface.BUTTON_POSITIVE);
        // Only the positive button ends the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
