/*
 * Fills one shared, mutable map with default flags when the class first loads. The values are the
 * strings "0" and "1", not booleans.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote config's defaults, answered until a fetched config is activated.
 */
public class RemoteConfigDefaults {
    public static final Map<String, String> values = new HashMap<>();

    static {
        values.put("isShowOtherModules", "0");
        values.put("isFestival", "0");
        values.put("isAd", "1");
    }
}
