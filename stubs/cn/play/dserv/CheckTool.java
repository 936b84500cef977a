/*
 * Plain stand-in for CheckTool: exit asks with a plain confirm dialog; more stands in for the
 * store's more-games page, which can't be had here, with a plain notice.
 */
package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;

public class CheckTool {
    public static void exit(Context context, ExitCallBack callback) {
        new AlertDialog.Builder(context).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.exit())
                .setNegativeButton("Cancel", (dialog, which) -> callback.cancel())
                .show();
    }

    public static void more(Context context) {
        new AlertDialog.Builder(context).setMessage("More games are not available here.").show();
    }
}
