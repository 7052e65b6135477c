// Stand-in for the Tencent YSDK login and anti-addiction SDK. The real SDK is not
// available here and its sign-in service is not rebuilt; only the members the game calls exist.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {
    public int ret;
    public int flag;
    public String msg;
    public ePlatform platform;

    @Override
    public String toString() {
        return "UserLoginRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg
                + ", platform=" + platform + "}";
    }
}
