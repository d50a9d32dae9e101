package com.yy.mobile.channelpk.utils;

import com.yy.mobile.util.ScreenUtil;

public class VideoUtils {
    /**
     * The portrait video's top margin: it starts below the live room's 80dp top bar.
     */
    public static int getMarginTop() {
        return ScreenUtil.getInstance().dip2px(80);
    }
}
