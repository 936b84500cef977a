/*
 * Launches the activity once and checks its start: the Unity view is the first child of the
 * content frame, the window is full screen, and stats were started with the APP_LAUNCH strategy.
 */
package com.valtaren.sm.egame;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsUnityFullScreenAndStartsStats() {
        UnityPlayerNativeActivity activity =
                Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The first StatService line is the start report, which includes StatConfig's strategy.
        // APP_LAUNCH is also the default that StatConfig holds.
        assertTrue(ShadowLog.getLogsForTag("StatService").get(0).msg.contains("strategy=APP_LAUNCH"));
    }
}
