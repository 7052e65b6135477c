// Stand-in for the Umeng analytics/remote-config SDK. The real SDK is not
// available here and its service is not rebuilt; only the members the game calls exist.
// There is no server here: a test calls deliverFetchedConfig() as the server would.
package com.umeng.cconfig;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private RemoteConfigSettings settings;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();
    private OnConfigStatusChangedListener listener;

    private UMRemoteConfig() {
    }

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(Map<String, String> defaults) {
        this.defaults.clear();
        if (defaults != null) {
            this.defaults.putAll(defaults);
        }
    }

    public String getConfigValue(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.get(key);
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    public void activeFetchConfig() {
        makeFetchedActive();
        if (listener != null) {
            listener.onActiveComplete();
        }
    }

    /** Called by a test in place of the server: delivers a freshly fetched config. */
    public void deliverFetchedConfig(Map<String, String> values) {
        fetched = values == null ? new HashMap<>() : new HashMap<>(values);
        if (listener != null) {
            listener.onFetchComplete();
        }
        if (settings != null && settings.isAutoUpdateModeEnabled()) {
            makeFetchedActive();
        }
    }

    private void makeFetchedActive() {
        if (fetched != null) {
            active.clear();
            active.putAll(fetched);
        }
    }
}
