/*
 * Plain billing stand-in for the telecom pay SDK, which can't be had here. Every purchase answers
 * unpaid; only a test's own call to setAnswer makes it answer success or cancel.
 */
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    static final String TAG = "EgamePay";
    public static final int UNPAID = -1, SUCCESS = 0, CANCEL = 1;
    private static int answer = UNPAID;

    /** For tests only. */
    public static void setAnswer(int outcome) {
        answer = outcome;
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
        Log.i(TAG, "pay " + params);
        if (answer == SUCCESS) {
            listener.paySuccess(params);
        } else if (answer == CANCEL) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, UNPAID);
        }
    }
}
