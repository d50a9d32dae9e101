// Stand-in for the host's CoreApiManager.
package com.yy.mobile.ylink.bridge;

import java.util.HashMap;
import java.util.Map;

public class CoreApiManager {
    private static final CoreApiManager sInstance = new CoreApiManager();
    private final Map<Class<?>, Object> mApis = new HashMap<>();

    public static CoreApiManager getInstance() { return sInstance; }

    public <T> void registerApi(Class<T> type, T api) { mApis.put(type, api); }

    public <T> T getApi(Class<T> type) { return type.cast(mApis.get(type)); }
}
