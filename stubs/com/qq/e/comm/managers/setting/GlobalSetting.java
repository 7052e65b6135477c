// Stand-in for the Tencent ad network (GDT) SDK, which is not available here.
// It serves no real ads; it only lets the project's code run.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {

    private static Map<String, Boolean> agreeReadPrivacyInfo = new HashMap<>();
    private static Map<String, Boolean> convOptimizeInfo = new HashMap<>();
    private static int personalizedState;

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        agreeReadPrivacyInfo = info == null ? new HashMap<>() : new HashMap<>(info);
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo = info == null ? new HashMap<>() : new HashMap<>(info);
    }

    /** 0 = personalised ads on, 1 = off. */
    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
