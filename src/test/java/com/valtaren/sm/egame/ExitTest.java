/*
 * Drives the exit and more-games dialogs, which the activity raises through CheckTool.
 * exitAnswering opens the exit confirm, clicks one button and drains the main looper; the tests
 * then check whether the activity is finishing. The more-games test checks that CheckTool's notice
 * is showing with its exact text.
 */
package com.valtaren.sm.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final UnityPlayerNativeActivity activity =
            Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();

    private void exitAnswering(int button) {
        activity.exitGame();
        // The latest dialog is the one CheckTool.exit just showed: its positive button runs
        // callback.exit and its negative button runs callback.cancel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs any work the callback posted to the main looper, so isFinishing reflects the
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedExitFinishesTheActivity() {
        exitAnswering(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledExitKeepsTheGame() {
        exitAnswering(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreGamesShowsTheNotice() {
        activity.moreGame();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // The text must match CheckTool.more's message exactly.
        assertEquals("More games are not available here.", shadowOf(notice).getMessage().toString());
    }
}
