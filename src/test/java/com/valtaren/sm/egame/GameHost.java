/*
 * Replays a script of calls against the activity under Robolectric and reports each outcome on
 * standard output. Each line is echoed and then acted on. After that the main looper is drained,
 * and any newly shown dialog and a finishing activity are printed. The activity is torn down after
 * the last line.
 */
package com.valtaren.sm.egame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the part of the game's Unity scripts, which can't run here. It launches the
 * activity, then, for each line "Method arg..." of the file -Dcalls names, calls that public method
 * and prints what it returned and any dialog shown; "dialog positive|negative" presses that button.
 * Run: mvn -q test -Dtest=GameHost -Dcalls=examples/calls.txt [-Dimei=...]
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    @Test
    public void run() throws Exception {
        // Sends the Log output of UnityPlayer, StatService and the other logging classes to
        // standard output, so their calls appear between the echoed lines and returned values.
        ShadowLog.stream = System.out;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ActivityController<UnityPlayerNativeActivity> controller =
                Robolectric.buildActivity(UnityPlayerNativeActivity.class);
        // The IMEI has to be set on the uncreated activity's TelephonyManager shadow, before
        // setup() creates it.
        if (System.getProperty("imei") != null) {
            shadowOf(controller.get().getSystemService(TelephonyManager.class))
                    .setDeviceId(System.getProperty("imei"));
        }
        UnityPlayerNativeActivity activity = controller.setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits on runs of whitespace, so "MissionChallenge  2 5" gives the name and two
            // arguments. An empty line gives one empty word, which matches no method.
            String[] words = line.trim().split("\\s+");
            System.out.println("> " + line);
            // Remembered before the step, so that only a dialog which appears during this line is
            // reported.
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            if (words[0].equals("dialog")) {
                // Any word other than "positive" presses the negative button.
                shown.getButton(words[1].equals("positive")
                        ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            } else {
                for (Method method : UnityPlayerNativeActivity.class.getMethods()) {
                    // Every public method with this name and argument count is invoked, inherited
                    // ones included.
                    if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                        Object[] args = new Object[words.length - 1];
                        for (int i = 0; i < args.length; i++) {
                            // An int parameter gets the word parsed by Integer.valueOf, and any
                            // other parameter gets the raw word. For example, "PayInfo 3" passes
                            // the Integer 3.
                            args[i] = method.getParameterTypes()[i] == int.class
                                    ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
                        }
                        // An exception thrown by the method arrives wrapped in
                        // InvocationTargetException and ends the run.
                        Object result = method.invoke(activity, args);
                        if (method.getReturnType() != void.class) {
                            System.out.println("returned " + result);
                        }
                    }
                }
            }
            // Lets work posted to the main looper, such as a dialog shown from a callback, happen
            // before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The reference comparison skips a dialog that was already the latest before this line
            // ran.
            if (dialog != shown && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getMessage());
            }
            if (activity.isFinishing()) {
                System.out.println("activity finishing");
            }
        }
        // Drives the remaining lifecycle, so the teardown calls are logged too.
        controller.pause().stop().destroy();
    }
}
