// Stand-in for the host's ScreenUtil.
package com.yy.mobile.util;

import android.content.res.Resources;

public class ScreenUtil {
    private static final ScreenUtil sInstance = new ScreenUtil();

    public static ScreenUtil getInstance() { return sInstance; }

    public int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
