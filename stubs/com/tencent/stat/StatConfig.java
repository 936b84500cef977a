/* Part of the small replacement of Tencent's MTA client: keeps the settings that it is given. */
package com.tencent.stat;

public class StatConfig {
    static boolean debugEnable, autoExceptionCaught;
    static String preferencesFileName;
    static StatReportStrategy strategy = StatReportStrategy.APP_LAUNCH;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static void setMTAPreferencesFileName(String name) {
        preferencesFileName = name;
    }

    public static void setStatSendStrategy(StatReportStrategy sendStrategy) {
        strategy = sendStrategy;
    }
}
