/*
 * A small replacement of Tencent's MTA stats client: instead of sending reports, it writes each
 * one, with the event's properties, to the log.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
    static final String TAG = "StatService";

    public static void startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        if (appKey == null || appKey.isEmpty()) {
            throw new MtaSDkException("no app key");
        }
        Log.i(TAG, "start " + appKey + " " + sdkVersion + " debug=" + StatConfig.debugEnable
                + " autoExceptionCaught=" + StatConfig.autoExceptionCaught
                + " strategy=" + StatConfig.strategy);
    }

    public static void trackCustomKVEvent(Context context, String event, Properties prop) {
        Log.i(TAG, "event " + event + " " + prop);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onStop(Context context) {
        Log.i(TAG, "onStop");
    }
}
