// Stand-in for the Tencent YSDK login and anti-addiction SDK. The real SDK is not
// available here and its sign-in service is not rebuilt; only the members the game calls exist.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None, WX, QQ, Guest
}
