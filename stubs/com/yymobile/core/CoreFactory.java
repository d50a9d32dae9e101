// Stand-in for the host's CoreFactory.
package com.yymobile.core;

import java.util.HashMap;
import java.util.Map;

public class CoreFactory {
    private static final Map<Class<?>, Object> sCores = new HashMap<>();

    public static <T> void registerCore(Class<T> type, T core) { sCores.put(type, core); }

    public static <T> T getCore(Class<T> type) { return type.cast(sCores.get(type)); }
}
