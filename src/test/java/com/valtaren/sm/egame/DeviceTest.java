/*
 * Checks the device ID and build code the activity hands out. The ID is expected to be the
 * telephony IMEI when one is set and otherwise the secure ANDROID_ID, and the build code is
 * expected to be the text "2".
 */
package com.valtaren.sm.egame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * The controller is built but not created, so each test can change the environment before its
     * own setup() call. JUnit makes a fresh instance per test, so no controller is shared between
     * tests.
     */
    private final ActivityController<UnityPlayerNativeActivity> controller =
            Robolectric.buildActivity(UnityPlayerNativeActivity.class);

    @Before
    public void giveAndroidId() {
        // Runs before every test, so the fallback test always sees the known ID "a1b2c3".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    @Test
    public void deviceIdIsTheImei() {
        // The IMEI is put on the uncreated activity's TelephonyManager shadow before setup(), so
        // it is in place before the activity is created and asked.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals("356938035643809", controller.setup().get().GetDeviceID());
    }

    @Test
    public void deviceIdFallsBackToAndroidId() {
        // No IMEI is set here, so the expected answer is the ANDROID_ID seeded in giveAndroidId.
        assertEquals("a1b2c3", controller.setup().get().GetDeviceID());
    }

    @Test
    public void buildCodeIsTheManifestVersionCode() {
        assertEquals("2", controller.setup().get().GetBuildCode());
    }
}
