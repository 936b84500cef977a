/*
 * Checks purchases made through ButtonClick. EgamePay answers with the outcome the test chose
 * through setAnswer. The activity is expected to show that outcome in a dialog, and only on
 * success to send the code to Unity.
 */
package com.valtaren.sm.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final UnityPlayerNativeActivity activity =
            Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();

    @After
    public void answerUnpaidAgain() {
        // The answer is static state shared by all tests, so it is reset to UNPAID after each one.
        EgamePay.setAnswer(EgamePay.UNPAID);
    }

    /** Clicks the code's button, lets the main looper run, and gives the dialog's message. */
    private String pay(String code) {
        activity.ButtonClick(code);
        // No dialog exists before idling, so the result dialog is expected to be posted to the
        // main looper rather than shown during the call.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** What Unity was sent. */
    private String sentToUnity() {
        // Returns the first UnitySendMessage log line, or null when nothing was sent.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("UnitySendMessage")).findFirst().orElse(null);
    }

    @Test
    public void unpaidShowsTheErrorAndSendsNothing() {
        // -1 is EgamePay.UNPAID, which pay hands to payFailed.
        assertEquals("支付失败：错误代码：-1", pay("BuyCaptain"));
        assertNull(sentToUnity());
    }

    @Test
    public void successAnswersUnityWithTheCode() {
        EgamePay.setAnswer(EgamePay.SUCCESS);
        assertEquals("支付成功", pay("Buy70Diamond"));
        assertEquals("UnitySendMessage Boot BackInfo Buy70Diamond", sentToUnity());
    }

    @Test
    public void cancelShowsItAndSendsNothing() {
        EgamePay.setAnswer(EgamePay.CANCEL);
        assertEquals("支付已取消", pay("BuyCaptain"));
        assertNull(sentToUnity());
    }
}
