// Stand-in for the Tencent YSDK login and anti-addiction SDK. The real SDK is not
// available here and its sign-in service is not rebuilt; only the members the game calls exist.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int ret;
    public int flag;

    @Override
    public String toString() {
        return "WakeupRet{ret=" + ret + ", flag=" + flag + "}";
    }
}
