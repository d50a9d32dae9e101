// Stand-in for the host's MLog: writes to Android's log.
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {
    public static boolean isLogLevelAboveDebug() { return true; }

    public static void debug(Object tag, String msg) { Log.d(tag(tag), msg); }

    public static void info(Object tag, String msg) { Log.i(tag(tag), msg); }

    public static void error(Object tag, String msg) { Log.e(tag(tag), msg); }

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getName();
    }
}
