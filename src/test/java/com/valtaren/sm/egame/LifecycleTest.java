/*
 * Checks that lifecycle callbacks and input events reach the Unity view and the SDK classes in a
 * fixed order. Each of these classes logs its calls under its own tag. calls() turns that log into
 * "tag firstword" entries and clears it, so each assertion sees only what happened since the
 * previous call.
 */
package com.valtaren.sm.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    private final ActivityController<UnityPlayerNativeActivity> controller =
            Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();

    /** What Unity and the SDKs were told since the last call, in order. */
    private List<String> calls() {
        List<String> calls = new ArrayList<>();
        // matches tests the whole tag, and the first word of a message is the method. For example,
        // "configurationChanged {...}" becomes "UnityPlayer configurationChanged".
        ShadowLog.getLogs().stream().filter(item -> item.tag.matches("UnityPlayer|EgameAgent|StatService"))
                .forEach(item -> calls.add(item.tag + " " + item.msg.split(" ")[0]));
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void lifecycleReachesUnityAndTheSdksInOrder() {
        UnityPlayerNativeActivity activity = controller.get();
        // Discards the calls made during setup().
        calls();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.pause().resume().configurationChange(landscape).windowFocusChanged(false).destroy();
        // Checks that the configuration change kept the same activity instance rather than
        // recreating it.
        assertSame(activity, controller.get());
        // Destroy is expected to give UnityPlayer quit and then StatService onStop, with no
        // EgameAgent call.
        assertEquals(Arrays.asList("UnityPlayer pause", "EgameAgent onPause", "StatService onPause",
                "UnityPlayer resume", "EgameAgent onResume", "StatService onResume",
                "UnityPlayer configurationChanged", "UnityPlayer windowFocusChanged",
                "UnityPlayer quit", "StatService onStop"), calls());
    }

    @Test
    public void inputGoesToUnity() {
        UnityPlayerNativeActivity activity = controller.get();
        calls();
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // This constructor builds a multiple-character key event for the text "ab". Like the other
        // two events, it counts as handled only because injectEvent returns true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // One injectEvent is expected for each dispatched event.
        assertEquals(Arrays.asList("UnityPlayer injectEvent", "UnityPlayer injectEvent",
                "UnityPlayer injectEvent"), calls());
    }
}
