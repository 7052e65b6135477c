// Stand-in for the Tencent YSDK login and anti-addiction SDK. The real SDK is not
// available here and its sign-in service is not rebuilt; only the members the game calls exist.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public int type;
    public int modal;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + ", modal=" + modal
                + ", title=" + title + ", content=" + content + "}";
    }
}
