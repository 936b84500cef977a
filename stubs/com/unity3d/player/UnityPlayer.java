/*
 * Plain stand-in for the Unity engine, which can't run here: the view the activity shows, writing
 * each call that it gets to the log.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public Bundle getSettings() {
        return new Bundle();
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    /** Reports every event as handled. */
    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + object + " " + method + " " + message);
    }
}
