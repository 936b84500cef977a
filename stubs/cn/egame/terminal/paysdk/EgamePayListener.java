/* The telecom pay SDK's callback, as its billing stand-in EgamePay calls it. */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map<String, String> params);

    void payFailed(Map<String, String> params, int errorInt);

    void payCancel(Map<String, String> params);
}
