// Stand-in for the Tencent YSDK login and anti-addiction SDK. The real SDK is not
// available here and its sign-in service is not rebuilt; only the members the game calls exist.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int ret;
    public int flag;

    @Override
    public String toString() {
        return "UserRelationRet{ret=" + ret + ", flag=" + flag + "}";
    }
}
