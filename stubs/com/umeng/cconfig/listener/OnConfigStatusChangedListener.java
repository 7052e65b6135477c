// Stand-in for the Umeng analytics/remote-config SDK. The real SDK is not
// available here and its service is not rebuilt; only the members the game calls exist.
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onFetchComplete();

    void onActiveComplete();
}
