/*
 * Checks the stats events the activity reports through StatService, which logs each event as
 * "event name properties". reports() returns and clears that tag's log, so each test first
 * discards the start report and then sees only its own events.
 */
package com.valtaren.sm.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private final UnityPlayerNativeActivity activity =
            Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();

    /** What the MTA replacement reported since the last call. */
    private List<String> reports() {
        List<String> reports = new ArrayList<>();
        ShadowLog.getLogsForTag("StatService").forEach(item -> reports.add(item.msg));
        ShadowLog.clear();
        return reports;
    }

    @Test
    public void levelStatsNameSceneLevelAndSuffix() {
        reports();
        activity.MissionChallenge(2, 5);
        activity.MissionPassCount(2, 5);
        activity.MissionReviveCount(2, 5);
        activity.MissionThreeStars(2, 5);
        activity.MissionChallengeGuys(2, 5);
        activity.MissionPassGuysCount(2, 5);
        // The arguments (2, 5) are expected to appear as "Level2-5" followed by each suffix. Empty
        // Properties print as {}.
        assertEquals(Arrays.asList("event Level2-5ChallengeCount {}", "event Level2-5PassCount {}",
                "event Level2-5ReviveCount {}", "event Level2-5ThreeStars {}",
                "event Level2-5ChallengeGuysCount {}", "event Level2-5PassGuysCount {}"), reports());
    }

    @Test
    public void purchaseStatsNameThePurchaseAndTheRecharge() {
        // The ANDROID_ID is set after the activity was created, so the expected uid must be read
        // when the report is made.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        reports();
        // PayInfo(3) is expected to report the BuyCaptain event, and onPaySuccess(3, "6") the
        // recharge event for the same purchase with amount 6.
        activity.PayInfo(3);
        assertEquals(Arrays.asList("event BuyCaptain {}"), reports());
        activity.onPaySuccess(3, "6");
        String recharge = reports().get(0);
        assertTrue(recharge.startsWith("event onGameRecharge {"));
        // The order of Properties.toString is not fixed, so each key=value pair is checked with
        // contains rather than matching the whole line.
        for (String property : new String[] {"scene=解锁船长波派", "amount=6", "uid=a1b2c3",
                "wid=Server", "ulv=xxx", "getgold=0", "holdgold=0"}) {
            assertTrue(recharge, recharge.contains(property));
        }
    }

    @Test
    public void playerStatsCarryTheAmount() {
        reports();
        activity.PlayerGoldInfo("1200");
        activity.PlayerDiamondInfo("35");
        activity.EndlessPlayCount();
        // The amounts are passed as strings and are expected as property values under the keys
        // shown.
        assertEquals(Arrays.asList("event PlayerGold {玩家金币数量=1200}",
                "event PlayerDiamond {玩家钻石数量=35}", "event EndlessPlayCount {}"), reports());
    }
}
