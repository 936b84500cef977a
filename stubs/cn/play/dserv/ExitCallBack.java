/* CheckTool's exit callback, as its stand-in calls it. */
package cn.play.dserv;

public interface ExitCallBack {
    void exit();

    void cancel();
}
