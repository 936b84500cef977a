/* Part of the small replacement of Tencent's MTA client: when reports are sent. */
package com.tencent.stat;

public enum StatReportStrategy {
    INSTANT, APP_LAUNCH
}
